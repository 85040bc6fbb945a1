/*
 * Builds channel rows, each with a logo and a name button, for the TV or radio channel lists. Each
 * getView makes sure the image folder exists and starts a download for a channel id not yet
 * recorded in Var.ImageLoads. It then decodes whatever PNG is on disk for that id. Row data comes
 * from the shared Var.Channels by position, while getCount uses the constructor's list. A tap on
 * the name or the logo stores the id in Var.ChannelID and opens Tvplay or Radioplay, chosen from
 * Var.PageType, Var.TYPE and Var.FAVTYPE.
 */
package IR.SELRATIA.LiveIRIB.adapter;

import IR.SELRATIA.LiveIRIB.R;
import IR.SELRATIA.LiveIRIB.Radioplay;
import IR.SELRATIA.LiveIRIB.Tvplay;
import IR.SELRATIA.LiveIRIB.helper.DownloadAndReadImage;
import IR.SELRATIA.LiveIRIB.helper.Var;
import IR.SELRATIA.LiveIRIB.model.ChannelItem;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.io.File;
import java.util.ArrayList;

public class ChannelAdapter extends BaseAdapter {
    /**
     * Only its size is used, in getCount; rows take their data from Var.Channels at the same
     * position, so the two lists must match in length and order.
     */
    ArrayList<ChannelItem> Chanel;
    Activity activity;
    /**
     * Set while a row is inflated and used only for that row's sizing.
     */
    int Imagewidth;
    class ViewHolder {
        FrameLayout FL;
        Button ChannelName;
        ImageView channelphoto;
        LinearLayout LN;
    }
    public ChannelAdapter(Activity activity,ArrayList<ChannelItem> Channels) {
        this.Chanel = Channels;
        this.activity=activity;

    }

    @Override
    public int getCount() {
        return this.Chanel.size();

    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        Typeface tf = Typeface.createFromAsset(this.activity.getAssets(),"font/KOODAKB.TTF");
        if (convertView == null) {

            holder = new ViewHolder();
            LayoutInflater vi;
            vi = (LayoutInflater) this.activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = vi.inflate(R.layout.channels, null);
            holder.ChannelName= (Button) convertView.findViewById(R.id.ChannelName);
            holder.FL = (FrameLayout) convertView.findViewById(R.id.ph);
            holder.channelphoto = (ImageView) convertView.findViewById(R.id.channelphoto);
            holder.LN=(LinearLayout)convertView.findViewById(R.id.ln);
            // Pixel sizes derived from Var.pagewidth with integer division; for pagewidth 900:
            // Layoutwidth 600, Imagewidth 60*3 = 180, image frame 180 wide and 120 high, name
            // button 360 wide, row 140 high.
            int Layoutwidth=Var.pagewidth*2/3;
            Imagewidth=(Layoutwidth/10)*3;
            holder.FL.getLayoutParams().height=Imagewidth/3*2;
            holder.FL.getLayoutParams().width=Imagewidth;
            holder.ChannelName.getLayoutParams().width=(Layoutwidth/10)*6;
            holder.LN.getLayoutParams().height=(Imagewidth*2/3)+20;
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // mkdir creates only this last directory level, and its result is not checked.
        File folder = new File("/data/data/IR.SELRATIA.LiveIRIB/IRIBTV/");
        if(!folder.exists()) {
            folder.mkdir();
        }

        // download each channel's image only once
        if(!Var.hasId(Var.ImageLoads, Var.Channels.get(position).getId())){
            Var.ImageLoads+=Var.Channels.get(position).getId()+"-";
            // Integer.valueOf throws NumberFormatException for a non-numeric id.
            DownloadAndReadImage RIM = new DownloadAndReadImage(Var.Channels.get(position).getImage(),Integer.valueOf(Var.Channels.get(position).getId()));
            RIM.downloadBitmapImage();
        }

        File imageFile = new File(folder, Var.Channels.get(position).getId()+".png");
        // decodeFile returns null when the PNG is not on disk yet, which leaves the logo empty
        // until the row is bound again.
        Bitmap myBitmap = BitmapFactory.decodeFile(imageFile.getAbsolutePath());
        holder.channelphoto.setImageBitmap(myBitmap);
        holder.ChannelName.setText(Var.Channels.get(position).getChannelName().replace("ی","ي"));
        // Size, padding and font are reapplied on every bind, so recycled rows carry nothing over
        // from earlier rows.
        int txtsize = Var.textsize(this.activity) + 3;
        holder.ChannelName.setTextSize(txtsize);
        holder.LN.setPadding(0,Var.padding(this.activity),0,Var.padding(this.activity));
        holder.ChannelName.setTypeface(tf);
        // A new listener replaces the old one on each bind and captures this call's position. The
        // Intent carries no extras; the channel reaches the player only through Var.ChannelID, set
        // just before the start.
        holder.ChannelName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // & binds tighter than ||, so TV opens for PageType "1" with TYPE "1", or for
                // PageType "2" with FAVTYPE "1". Both checks run, and if neither holds nothing
                // opens.
                if(Var.PageType=="1" & Var.TYPE=="1" || Var.PageType=="2" & Var.FAVTYPE=="1"){
                    Intent i = new Intent(ChannelAdapter.this.activity, Tvplay.class);
                    Var.ChannelID=Var.Channels.get(position).getId();
                    ChannelAdapter.this.activity.startActivity(i);
                }
                if(Var.PageType=="1" & Var.TYPE=="2" || Var.PageType=="2" & Var.FAVTYPE=="2"){
                    Intent i = new Intent(ChannelAdapter.this.activity, Radioplay.class);
                    Var.ChannelID=Var.Channels.get(position).getId();
                    ChannelAdapter.this.activity.startActivity(i);
                }
            }
        });
        // The logo repeats the name button's checks, so either tap opens the same player.
        holder.channelphoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(Var.PageType=="1" & Var.TYPE=="1" || Var.PageType=="2" & Var.FAVTYPE=="1"){
                    Intent i = new Intent(ChannelAdapter.this.activity, Tvplay.class);
                    Var.ChannelID=Var.Channels.get(position).getId();
                    ChannelAdapter.this.activity.startActivity(i);
                }
                if(Var.PageType=="1" & Var.TYPE=="2" || Var.PageType=="2" & Var.FAVTYPE=="2"){
                    Intent i = new Intent(ChannelAdapter.this.activity, Radioplay.class);
                    Var.ChannelID=Var.Channels.get(position).getId();
                    ChannelAdapter.this.activity.startActivity(i);
                }
            }
        });


        return convertView;
    }
}
