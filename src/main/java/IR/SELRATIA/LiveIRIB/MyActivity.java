/*
 * Shows one TV or radio channel. The screen finds the channel whose id equals Var.ChannelID in the
 * shared category lists, then fills its name, description and program guide into two WebViews,
 * sets the favorites star and prepares its stream in a VideoView. Clicks toggle the favorite in
 * the "Favorit" preferences and switch between the description and guide panels. Play starts only
 * with a connected network, opening the landscape activity for TV or playing inline for radio.
 * onCreate must run first, since onClick reads the PageSwitch, FavStatus and EPGCount values it
 * sets.
 */
package IR.SELRATIA.LiveIRIB;

import IR.SELRATIA.LiveIRIB.helper.Var;
import IR.SELRATIA.LiveIRIB.model.ChannelItem;
import IR.SELRATIA.LiveIRIB.model.EPG;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.MediaController;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import java.util.ArrayList;

public class MyActivity extends Activity implements View.OnClickListener {
       /**
        * Holds "1" for TV and "2" for radio, set once in onCreate. onClick reads it to pick both
        * the favorites key and the play path.
        */
       public  String PageSwitch="";
    /**
     * Holds "1" when the shown channel has a guide list and "0" otherwise, and only the bt_Right
     * handler reads it. Being static, it is shared by every instance and keeps the last channel's
     * value.
     */
    public static String EPGCount="";
    /**
     * Holds "1" when the current channel is in its favorites list. onCreate sets it from
     * preferences and each star click flips it, so the next click knows whether to add or remove.
     */
    public static String FavStatus="0";
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.play);
        String LINK="";
        WebView Et=(WebView)findViewById(R.id.et_Description);
        WebView EPGT=(WebView)findViewById(R.id.et_epg);
        // The guide panel starts hidden; only the bt_Right handler can make it visible.
        EPGT.setVisibility(View.GONE);
        Button  bt_Left=(Button)findViewById(R.id.bt_Left);
        Button bt_Right=(Button)findViewById(R.id.bt_Right);
        ImageButton IM=(ImageButton)findViewById(R.id.play);
        Button  ST=(Button)findViewById(R.id.bt_Star);
        ImageButton BK=(ImageButton)findViewById(R.id.bt_back);
        TextView TChannelName=(TextView)findViewById(R.id.ChannelName);

        ImageView RadioImage=(ImageView)findViewById(R.id.RadioImage);


        // All five controls share this activity as listener, and onClick tells them apart by view
        // id.
        bt_Left.setOnClickListener(this);
        bt_Right.setOnClickListener(this);
        ST.setOnClickListener(this);
        IM.setOnClickListener(this);
        BK.setOnClickListener(this);

        // The "Favorit" file keeps two keys, "TVFavorits" and "RadioFavorits", each a run of
        // dash-terminated ids such as "12-5-".
        SharedPreferences  pref2 = getApplicationContext().getSharedPreferences("Favorit", MODE_PRIVATE);

        String Descriptions="";

        ArrayList<EPG>EPGS;
        ArrayList<ChannelItem>SelectedChannels;

     // A browse page (PageType "1") is decided by TYPE and a favorites page (PageType "2") by
     // FAVTYPE, with "1" meaning TV and "2" radio. For example, PageType "2" with FAVTYPE "2"
     // gives PageSwitch "2".
     if((Var.PageType=="1" && Var.TYPE=="1") || ((Var.PageType=="2"&& Var.FAVTYPE=="1")))

     {
         PageSwitch="1";

     }

     if((Var.PageType=="1" && Var.TYPE=="2") || ((Var.PageType=="2"&& Var.FAVTYPE=="2")))

     {
         PageSwitch="2";

     }

        // Case 1 searches the TV categories and case 2 the radio categories; the two bodies run in
        // parallel and differ only in the image, the favorites key and the description fallback.
        switch (Integer.valueOf(PageSwitch))
        {



         case 1:
         //TV
             RadioImage.setVisibility(View.GONE);

            // The scan visits every category and every channel without stopping at a match. If the
            // same id appears in several categories, the last match's link, name, star and panels
            // are the ones left on screen.
            for (int i=0;i<Var.TVCategories.size();i++){

                 SelectedChannels=Var.TVCategories.get(i).getChannels();
                 for (int j=0;j<SelectedChannels.size();j++){

                     if(SelectedChannels.get(j).getId()==Var.ChannelID){

                         LINK= SelectedChannels.get(j).getvfile();
                         TChannelName.setText(SelectedChannels.get(j).getChannelName());
                         // Var.URL is the shared stream address, which MyMediaPlayerService reads
                         // when it starts playing.
                         Var.URL=LINK;
                         EPGS=SelectedChannels.get(j).getEPG();

                         // With no stored TV list the channel counts as not favorite, and the star
                         // keeps the background given by the layout.
                         if(pref2.getString("TVFavorits",null)!=null)
                         {

                             // The match is on whole entries of the stored id string.
                             if(Var.hasId(pref2.getString("TVFavorits",null), Var.ChannelID))
                             {
                                 FavStatus="1";
                                 ST.setBackgroundResource(R.drawable.star_1);

                             }
                             else
                             {
                                 FavStatus="0";
                                 ST.setBackgroundResource(R.drawable.star);

                             }
                         }
                         else
                         {
                              FavStatus="0";
                         }


                         if(SelectedChannels.get(j).getdescription()!="") {
                             Descriptions = SelectedChannels.get(j).getdescription();

                         }

                         // The description is wrapped as white, justified, right-to-left text on a
                         // black page.
                         String Text = "<html><body style=\"background-color:#000; color:#fff;\" >"
                                 + "<p align=\"justify\" dir=\"rtl\" style=\"background-color:#000; color:#fff\"> "
                                 + SelectedChannels.get(j).getdescription()
                                 + "</p> "
                                 + "</body></html>";


                         // A null base URL with UTF-8 encoding renders the built string directly
                         // as HTML.
                         Et.loadDataWithBaseURL(null, Text,"text/html; charset=UTF-8", "utf-8", null);


                         // These colors match what the bt_Right handler sets. They are overwritten
                         // just below, depending on whether a guide exists.
                         bt_Left.setTextColor(getResources().getColor(R.color.white));

                         bt_Right.setTextColor(getResources().getColor(R.color.label));

                         String t="";
                         if(EPGS!=null)
                         {

                             // Each guide entry becomes one table row, with the program name in a
                             // 70% cell and substring(9,17) of its date-time in a yellow 30% cell.
                             // That substring is the eight characters at indices 9 through 16, so
                             // each date-time must be at least 17 characters long.
                             for (int z=0;z<EPGS.size();z++){
                                 t+= "<tr  >" +
                                 "<td style=\"color:#fff;border-bottom:1px dotted #fff; padding-bottom:15px; padding-top:15px;\" width=\"70%\">"+
                                 EPGS.get(z).getname()+
                                 "</td><td width=\"30%\" style=\"color:#fdfa03;border-bottom:1px dotted #fff; padding-bottom:15px; padding-top:15px;text-align:left;\">" +
                         EPGS.get(z).getdateTime().substring(9,17 )+
                                     "</td>"  +
                                  "</tr>";
                             }

                             String text2 = "<html><body style=\"background-color:#000;\" >"
                                     + "<p align=\"justify\" dir=\"rtl\" style=\"background-color:#000; color:#fff\">"
                                     +"<table   cellpadding=\"0\" cellspacing=\"0\" width=\"100%\" > "
                                     + t

                                     + "</table></p> "
                                     + "</body></html>";

                             // With a guide, EPGCount becomes "1" and the buttons take the colors
                             // the bt_Left handler sets.
                             EPGT.loadDataWithBaseURL(null, text2,"text/html; charset=UTF-8", "utf-8", null);
                             bt_Left.setTextColor(getResources().getColor(R.color.label));

                             bt_Right.setTextColor(getResources().getColor(R.color.white));
                             EPGCount="1";
                         }

                         else
                         {
                             bt_Left.setTextColor(getResources().getColor(R.color.white));

                             bt_Right.setTextColor(getResources().getColor(R.color.label));
                             // Without a guide, EPGCount "0" keeps the bt_Right handler from
                             // showing the guide panel.
                             EPGCount="0";
                         }



                     }
                 }


             }
             break;
         case 2:
             //Radio
            for (int i=0;i<Var.RadioCategories.size();i++){

                 SelectedChannels=Var.RadioCategories.get(i).getChannels();
                 for (int j=0;j<SelectedChannels.size();j++){

                     if(SelectedChannels.get(j).getId()==Var.ChannelID){
                         // Only radio shows RadioImage; the TV case hides it.
                         RadioImage.setVisibility(View.VISIBLE);
                         LINK= SelectedChannels.get(j).getvfile();
                         TChannelName.setText(SelectedChannels.get(j).getChannelName());
                         Var.URL=LINK;
                         EPGS=SelectedChannels.get(j).getEPG();

                         if(pref2.getString("RadioFavorits",null)!=null)
                         {
                             if(Var.hasId(pref2.getString("RadioFavorits",null), Var.ChannelID))
                             {
                                 FavStatus="1";
                                 ST.setBackgroundResource(R.drawable.star_1);

                             }
                             else
                             {
                                 FavStatus="0";
                                 ST.setBackgroundResource(R.drawable.star);

                             }
                         }
                         else
                         {
                             FavStatus="0";

                         }


                         // An empty description is replaced by a fixed placeholder message before
                         // the page is built.
                         if(SelectedChannels.get(j).getdescription()=="") {
                             Descriptions = "\u0627\u0637\u0644\u0627\u0639\u0627\u062a \u0627\u06cc\u0646 \u0642\u0633\u0645\u062a \u062f\u0631 \u062d\u0627\u0644 \u0628\u0647 \u0631\u0648\u0632 \u0631\u0633\u0627\u0646\u06cc \u0627\u0633\u062a";

                         }
                         else
                         {
                             Descriptions = SelectedChannels.get(j).getdescription();
                         }
                         String Text = "<html><body style=\"background-color:#000;\" >"
                                 +"<p align=\"justify\" dir=\"rtl\" style=\"background-color:#000; color:#fff\"> "
                                 + Descriptions
                                 + "</p> "
                                 +"</body></html>";



                         Et.loadDataWithBaseURL(null, Text,"text/html; charset=UTF-8", "utf-8", null);

                         bt_Left.setTextColor(getResources().getColor(R.color.white));
                         bt_Right.setTextColor(getResources().getColor(R.color.label));

                         String t="";
                         if(EPGS!=null)
                         {
                             for (int z=0;z<EPGS.size();z++){


                                 t+= "<tr  >" +
                                         "<td style=\"color:#fff;border-bottom:1px dotted #fff; padding-bottom:15px; padding-top:15px;\" width=\"70%\">"+
                                         EPGS.get(z).getname()+
                                         "</td><td width=\"30%\" style=\"color:#fdfa03;border-bottom:1px dotted #fff; padding-bottom:15px; padding-top:15px; text-align:left;\">" +
                                         EPGS.get(z).getdateTime().substring(9,17 )+
                                         "</td>"  +
                                         "</tr>";
                             }



                             String text2 = "<html><body style=\"background-color:#000;\" >"
                                     + "<p align=\"justify\" dir=\"rtl\" style=\"background-color:#000; color:#fff\">"
                                     +"<table width=\"100%\"  cellpadding=\"0\" cellspacing=\"0\" > "
                                     + t

                                     + "</table></p> "
                                     + "</body></html>";

                             EPGT.loadDataWithBaseURL(null, text2,"text/html; charset=UTF-8", "utf-8", null);

                             bt_Left.setTextColor(getResources().getColor(R.color.label));

                             bt_Right.setTextColor(getResources().getColor(R.color.white));
                             EPGCount="1";
                         }
                         else
                         {
                             bt_Left.setTextColor(getResources().getColor(R.color.white));

                             bt_Right.setTextColor(getResources().getColor(R.color.label));
                             EPGCount="0";
                         }

                     }
                 }


             }

             break;

     }


        // This only attaches a MediaController and the stream address to the VideoView. Radio
        // playback starts later through videoView.start() in onClick, while TV hands off to the
        // landscape activity.
        try
        {
           VideoView videoView = (VideoView) findViewById(R.id.Video);

            MediaController mc = new MediaController(this);
            mc.setAnchorView(videoView);
            mc.setMediaPlayer(videoView);
            Uri video = Uri.parse(LINK);
            videoView.setMediaController(mc);
            videoView.setVideoURI(video);
        }
        catch (Exception e)
        {
            // Any failure while setting up the player is shown as a toast carrying the exception
            // message.
            Toast.makeText(MyActivity.this, e.getMessage(), 1500).show();
        }


    }
    @Override
    public void onConfigurationChanged(Configuration newConfig)
    {
        super.onConfigurationChanged(newConfig);


    }




    @Override
    public void onClick(View v) {

        // The handler looks its views up again on every click instead of keeping them in fields.
        VideoView videoView = (VideoView) findViewById(R.id.Video);
        Button  bt_Right=(Button)findViewById(R.id.bt_Right);
        Button  bt_Left=(Button)findViewById(R.id.bt_Left);
        WebView Et=(WebView)findViewById(R.id.et_Description);
        WebView EPGt=(WebView)findViewById(R.id.et_epg);
        ImageButton IM=(ImageButton)findViewById(R.id.play);
        switch(v.getId())
        {
            case R.id.bt_back:
                finish();
                break;

            case R.id.bt_Star:
                // This is the same preferences file onCreate reads, so the star set there agrees
                // with the list edited here.
                SharedPreferences  pref = getApplicationContext().getSharedPreferences("Favorit", MODE_PRIVATE);

                SharedPreferences.Editor editor = pref.edit();

                String TVFavorits=pref.getString("TVFavorits",null);
                String RadioFavorits=pref.getString("RadioFavorits",null);
                Button  ST=(Button)findViewById(R.id.bt_Star);


                // A TV channel (PageSwitch "1") edits the TV list; a radio channel edits the radio list.
                if(PageSwitch=="1")

                {
                    // A non-empty stored list gets the id prepended or removed, depending on
                    // FavStatus. For example, ChannelID 12, the list "5-" and FavStatus "0" give
                    // "12-5-".
                    if(TVFavorits!="" && TVFavorits!=null )
                    {
                        if(FavStatus=="0")
                        {
                            editor.putString("TVFavorits", Var.ChannelID + "-" + TVFavorits);
                            FavStatus="1";
                            ST.setBackgroundResource(R.drawable.star_1);
                        }
                        else
                        {
                            // removeId drops the whole "12-" entry, turning "12-5-" into "5-".
                            editor.putString("TVFavorits", Var.removeId(TVFavorits, Var.ChannelID));
                            FavStatus="0";
                            ST.setBackgroundResource(R.drawable.star);
                        }
                    }
                    else
                    {
                        // With no list yet, a new one holds just this id, for example "12-".
                        editor.putString("TVFavorits", Var.ChannelID+"-");
                        FavStatus="1";
                        ST.setBackgroundResource(R.drawable.star_1);
                    }
                }
                else
                {
                    if(RadioFavorits!="" && RadioFavorits!=null)
                    {
                        if(FavStatus=="0")
                        {
                            editor.putString("RadioFavorits", Var.ChannelID + "-" + RadioFavorits);
                            FavStatus="1";
                            ST.setBackgroundResource(R.drawable.star_1);
                        }
                        else
                        {
                            editor.putString("RadioFavorits", Var.removeId(RadioFavorits, Var.ChannelID));
                            FavStatus="0";
                            ST.setBackgroundResource(R.drawable.star);
                        }
                    }
                    else
                    {
                        editor.putString("RadioFavorits", Var.ChannelID+"-");
                        FavStatus="1";
                        ST.setBackgroundResource(R.drawable.star_1);
                    }
                }

                // commit writes the edit to storage before the handler returns; the star and
                // FavStatus were already updated above.
                editor.commit(); // commit changes



                break;
            case R.id.play:


                // TV opens the landscape activity. Radio plays inline in the VideoView prepared in
                // onCreate and hides the play button once started.
                if(PageSwitch=="1") {
                    // Both paths check connectivity first. Without a network, a fixed message is
                    // shown and nothing starts.
                    if (isNetworkAvailable() == false) {
                        Toast.makeText(MyActivity.this, "\u0627\u062a\u0635\u0627\u0644 \u0628\u0647 \u0627\u06cc\u0646\u062a\u0631\u0646\u062a \u0628\u0631\u0642\u0631\u0627\u0631 \u0646\u06cc\u0633\u062a", 20).show();

                    } else {

                        Intent i = new Intent(this, landscape.class);

                        startActivity(i);

                    }
                }
                else
                {
                    if (isNetworkAvailable() == false) {
                        Toast.makeText(MyActivity.this, "\u0627\u062a\u0635\u0627\u0644 \u0628\u0647 \u0627\u06cc\u0646\u062a\u0631\u0646\u062a \u0628\u0631\u0642\u0631\u0627\u0631 \u0646\u06cc\u0633\u062a", 20).show();

                    } else {

                        {
                            videoView.start();
                            IM.setVisibility(View.GONE);

                        }

                    }

                }


                break;


            // bt_Right hides the description and shows the guide only when EPGCount is "1".
            case R.id.bt_Right:

                  Et.setVisibility(WebView.GONE);
                bt_Left.setTextColor(getResources().getColor(R.color.white));

                bt_Right.setTextColor(getResources().getColor(R.color.label));
                if(EPGCount=="0")
                    {
                        EPGt.setVisibility(WebView.GONE);
                    }
                    else
                    EPGt.setVisibility(WebView.VISIBLE);

               break;
            // bt_Left always shows the description and hides the guide, whatever EPGCount holds.
            case R.id.bt_Left:


                      Et.setVisibility(WebView.VISIBLE);
                     EPGt.setVisibility(WebView.GONE);


                bt_Left.setTextColor(getResources().getColor(R.color.label));

                bt_Right.setTextColor(getResources().getColor(R.color.white));

                break;

        }

    }

    /**
     * Returns true only when there is an active network that reports itself connected. A null
     * active network yields false.
     */
    private boolean isNetworkAvailable() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo ni = cm.getActiveNetworkInfo();
        return ni != null && ni.isConnected();
    }


}
