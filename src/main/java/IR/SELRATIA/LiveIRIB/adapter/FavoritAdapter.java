/*
 * Lists favourite channels, each row with a name button, a logo and a remove button, reading rows
 * from the shared Var.FavChannels. A tap on the name opens the TV or radio player according to
 * Var.FAVTYPE, and a tap on the logo opens MyActivity; both first set Var.ChannelID. The remove
 * button sets Var.ChannelID and shows a confirm dialog. Confirming deletes the id from the
 * TVFavorits or RadioFavorits preference, rebuilds Var.FavChannels by scanning the category lists
 * and calls notifyDataSetChanged.
 */
package IR.SELRATIA.LiveIRIB.adapter;

import IR.SELRATIA.LiveIRIB.MyActivity;
import IR.SELRATIA.LiveIRIB.R;
import IR.SELRATIA.LiveIRIB.Radioplay;
import IR.SELRATIA.LiveIRIB.Tvplay;
import IR.SELRATIA.LiveIRIB.helper.Var;
import IR.SELRATIA.LiveIRIB.model.ChannelItem;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;

import java.io.File;
import java.util.ArrayList;

public class FavoritAdapter extends BaseAdapter implements View.OnClickListener{
    /**
     * Only its size is used, for getCount; rows read Var.FavChannels by position.
     */
    ArrayList<ChannelItem> favChanel;
    private Activity activity;
    /**
     * Context for the remove dialog and for reaching the preferences; activity inflates rows and
     * starts players.
     */
    private Activity parentActivity;
    public FavoritAdapter(Activity activity,ArrayList<ChannelItem> favChannels,Activity ParentActivity) {
        this.favChanel = favChannels;
        this.activity=activity;
        this.parentActivity=ParentActivity;

    }

    @Override
    public int getCount() {
        return this.favChanel.size();
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
    class ViewHolder {
        Button ChannelName;
        ImageView Image;
        ImageButton Remove;
    }
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;

        if (convertView == null) {

            holder = new ViewHolder();
            LayoutInflater vi;
            vi = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = vi.inflate(R.layout.favorits, null);
            holder.ChannelName=(Button)convertView.findViewById(R.id.ChannelName);
            holder.Image=(ImageView)convertView.findViewById(R.id.ImageBTN);
            holder.Remove=(ImageButton)convertView.findViewById(R.id.ImageRemove);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        File folder = new File("/data/data/IR.SELRATIA.LiveIRIB/IRIBTV/");
        if(!folder.exists()) {
            folder.mkdir();
        }
        // Logos come from the same per-id PNG files that ChannelAdapter decodes, and no download
        // starts here.
        File imageFile = new File(folder, Var.FavChannels.get(position).getId()+".png");

        holder.Image.setImageURI(Uri.fromFile(imageFile));
        holder.ChannelName.setText(Var.FavChannels.get(position).getChannelName().replace("ی","ي"));
        // Font and text size are applied on every bind, whether the row is recycled or new.
        Typeface tf = Typeface.createFromAsset(this.activity.getAssets(),"font/KOODAKB.TTF");
        int txtsize = Var.textsize(this.activity) + 3;
        holder.ChannelName.setTextSize(txtsize);
        holder.ChannelName.setTypeface(tf);
        holder.ChannelName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Any FAVTYPE other than "1" opens the radio player.
                if(Var.FAVTYPE=="1") {
                    Intent i = new Intent(activity, Tvplay.class);
                    Var.ChannelID=Var.FavChannels.get(position).getId();
                    activity.startActivity(i);
                }
                else
                {
                    Intent i = new Intent(activity, Radioplay.class);
                    Var.ChannelID=Var.FavChannels.get(position).getId();
                    activity.startActivity(i);
                }
            }
        });
        // The logo opens MyActivity instead of a player, with the same Var.ChannelID hand-off.
        holder.Image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(activity, MyActivity.class);
                Var.ChannelID=Var.FavChannels.get(position).getId();
                activity.startActivity(i);
            }
        });
        holder.Remove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The confirm handler reads Var.ChannelID when the positive button is tapped, not
                // this position, so it must still hold this row's id at that time.
                Var.ChannelID=Var.FavChannels.get(position).getId();
                AlertDialog diaBox = AskRemove();
                diaBox.show();
            }
        });
        return convertView;
    }

    /**
     * Maps the two view ids to MyActivity without setting Var.ChannelID; any other id does
     * nothing.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ChannelName:

                Intent i = new Intent(activity, MyActivity.class);
                activity.startActivity(i);
                break;

            case R.id.ImageBTN:

                Intent i2 = new Intent(activity, MyActivity.class);
                activity.startActivity(i2);
                break;
            default:
                break;
        }
    }
    /**
     * Builds the confirm dialog but does not show it, so the caller calls show(). The negative
     * button only dismisses.
     */
    private AlertDialog AskRemove()
    {
        return new AlertDialog.Builder(parentActivity)
                .setTitle("حذف")

                .setMessage("آیا از حذف این مورد اطمینان دارید؟")


                .setNegativeButton("خیر",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {

                                dialog.dismiss();

                            }
                        })

                .setPositiveButton("بلی", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        Context context = parentActivity.getApplicationContext();
                        // Favorites are stored in "Favorit" as "-"-terminated id lists. For
                        // example, removing id 40 from "12-40-" leaves "12-".
                        SharedPreferences pref = context.getSharedPreferences("Favorit", Context.MODE_PRIVATE);
                        SharedPreferences.Editor editor = pref.edit();
                        // A missing key gives null.
                        String TVFavorits =pref.getString("TVFavorits", null) ;
                        String RadioFavorits =pref.getString("RadioFavorits", null) ;
                        // The key for the current type must already hold a string, because the entry
                        // is removed from it directly.
                        if(Var.FAVTYPE=="1") {
                            editor.putString("TVFavorits", Var.removeId(TVFavorits, Var.ChannelID));
                            // The local copy gets the same result, so the rebuild below filters
                            // with the list just saved rather than the old one.
                            TVFavorits=Var.removeId(TVFavorits, Var.ChannelID);
                        }
                        else
                        {
                            editor.putString("RadioFavorits", Var.removeId(RadioFavorits, Var.ChannelID));
                            RadioFavorits=Var.removeId(RadioFavorits, Var.ChannelID);
                        }
                        // commit writes the preferences synchronously on this thread, before the
                        // list is rebuilt.
                        editor.commit();
                        // rebuild the favorite list from the updated preferences
                        Var.FavChannels.clear();
                        // Ids already added, in the same "-"-terminated form, so a channel found
                        // in several categories is listed once. For example, id 7 in two TV
                        // categories is added at the first, Added becomes "7-", and the second is
                        // skipped.
                        String Added="";
                        // FAVTYPE values other than 1 or 2 leave the list empty, and a non-numeric
                        // value throws NumberFormatException.
                        switch (Integer.valueOf(Var.FAVTYPE))
                        {
                            case 1:
                                for(int i=0;i<Var.TVCategories.size();i++)
                                {
                                    // Favourites come out in category order and then channel
                                    // order, not in the order they were saved.
                                    ArrayList<ChannelItem> CH = Var.TVCategories.get(i).getChannels();
                                    for(int j=0;j<CH.size();j++) {
                                        if(Var.hasId(TVFavorits, CH.get(j).getId()) && !Var.hasId(Added, CH.get(j).getId())){
                                            Var.FavChannels.add(CH.get(j));
                                            Added+=CH.get(j).getId()+"-";
                                        }
                                    }
                                }
                                break;
                            case 2: for(int i=0;i<Var.RadioCategories.size();i++)
                            {
                                ArrayList<ChannelItem> CH = Var.RadioCategories.get(i).getChannels();
                                for(int j=0;j<CH.size();j++) {
                                    if(Var.hasId(RadioFavorits, CH.get(j).getId())&& !Var.hasId(Added, CH.get(j).getId())){
                                        Var.FavChannels.add(CH.get(j));
                                        Added+=CH.get(j).getId()+"-";
                                    }
                                }
                            }
                                break;
                        }

                        // The redraw takes its row count from favChanel, so the count drops only
                        // if the constructor was given Var.FavChannels itself.
                        notifyDataSetChanged();
                    }
                })




                .create();


    }

}
