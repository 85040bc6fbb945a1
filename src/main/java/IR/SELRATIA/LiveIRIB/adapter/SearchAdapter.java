/*
 * Shows search results, each row with a channel-name button and a type-label button, reading
 * Var.searchResult by position while getCount uses the constructor's list. Type 1 gets one fixed
 * label and type 2 another. Tapping either button stores the id in Var.ChannelID and opens Tvplay
 * for type 1 or Radioplay for any other type. Font and text size are set only when a row is first
 * inflated.
 */
package IR.SELRATIA.LiveIRIB.adapter;

import IR.SELRATIA.LiveIRIB.MyActivity;
import IR.SELRATIA.LiveIRIB.R;
import IR.SELRATIA.LiveIRIB.Radioplay;
import IR.SELRATIA.LiveIRIB.Tvplay;
import IR.SELRATIA.LiveIRIB.helper.Var;
import IR.SELRATIA.LiveIRIB.model.searchChannelItem;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;

import java.util.ArrayList;

public class SearchAdapter extends BaseAdapter implements View.OnClickListener{
    /**
     * Only its size is used, in getCount; the rows read Var.searchResult.
     */
    ArrayList<searchChannelItem> Search;
    Activity activity;
    class ViewHolder {
        Button ChannelName;
        Button TypeName;
    }
    public SearchAdapter(Activity activity,ArrayList<searchChannelItem> Searchs) {
        this.Search = Searchs;
        this.activity=activity;
    }

    @Override
    public int getCount() {
        return this.Search.size();
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;

        if (convertView == null) {

            holder = new ViewHolder();
            LayoutInflater vi;
            vi = (LayoutInflater)activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = vi.inflate(R.layout.searchs, null);
            holder.ChannelName=(Button)convertView.findViewById(R.id.ChannelName);
            holder.TypeName=(Button)convertView.findViewById(R.id.TypeName);
            // Set only at inflation, so recycled rows keep the font and size they were given then.
            Typeface tf = Typeface.createFromAsset(this.activity.getAssets(), "font/KOODAKB.TTF");
            holder.ChannelName.setTypeface(tf);
            holder.TypeName.setTypeface(tf);
            int txtsize = Var.textsize(this.activity) + 3;
            holder.ChannelName.setTextSize(txtsize);
            holder.TypeName.setTextSize(txtsize);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.ChannelName.setText(Var.searchResult.get(position).getChannelName().replace("ی","ي"));
        // Only types 1 and 2 set a label, so any other value leaves a recycled row showing its
        // previous label; a non-numeric type throws NumberFormatException.
        switch (Integer.valueOf(Var.searchResult.get(position).getType()))
        {
            // The yeh swap also runs on the fixed labels, so they use the same letter form as the
            // names.
            case 1: holder.TypeName.setText("تلویزیون".replace("ی","ي"));
                break;
            case 2: holder.TypeName.setText("رادیو".replace("ی","ي"));
                break;
        }
        // Listeners are replaced on each bind and read the type again when tapped. Type 1 opens
        // Tvplay and every other value opens Radioplay, after the id is stored in Var.ChannelID.
        holder.ChannelName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(Integer.valueOf(Var.searchResult.get(position).getType())==1) {
                    Intent i = new Intent(activity, Tvplay.class);
                    Var.ChannelID=Var.searchResult.get(position).getId();
                    activity.startActivity(i);
                }
                else
                {
                    Intent i = new Intent(activity, Radioplay.class);
                    Var.ChannelID=Var.searchResult.get(position).getId();
                    activity.startActivity(i);
                }
            }
        });
        // The type label behaves like the name button.
        holder.TypeName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(Integer.valueOf(Var.searchResult.get(position).getType())==1) {
                    Intent i = new Intent(activity, Tvplay.class);
                    Var.ChannelID=Var.searchResult.get(position).getId();
                    activity.startActivity(i);
                }
                else
                {
                    Intent i = new Intent(activity, Radioplay.class);
                    Var.ChannelID=Var.searchResult.get(position).getId();
                    activity.startActivity(i);
                }
            }
        });

        return convertView;
    }

    /**
     * Same id switch as in FavoritAdapter: both ids open MyActivity without setting Var.ChannelID,
     * and other ids do nothing.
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

}
