/*
 * Shows the saved favourite channels in two groups chosen from a two-row list: the first row
 * selects the TV set and the second the radio set. The choice is stored in the shared Var.FAVTYPE.
 * Fill_Channels reads it and walks every category in Var.TVCategories or Var.RadioCategories. It
 * keeps the channels whose ids Var.hasId finds in the matching string from the "Favorit"
 * preferences, rebuilds Var.FavChannels and binds it to the second list. Var.FAVTYPE must be set
 * before each Fill_Channels call, and each way back sets Var.PageType to "1" and finishes.
 */
package IR.SELRATIA.LiveIRIB;

import IR.SELRATIA.LiveIRIB.adapter.CategoryAdapter;
import IR.SELRATIA.LiveIRIB.adapter.FavoritAdapter;
import IR.SELRATIA.LiveIRIB.helper.Var;
import IR.SELRATIA.LiveIRIB.model.ChannelItem;

import android.app.Activity;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Display;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;

public class favoritlist extends Activity implements View.OnClickListener {
    /**
     * Cached favourite id strings; Fill_Channels rereads them from preferences, so values read in
     * onCreate only last until the next refill.
     */
    public String TVFavorits = "", RadioFavorits = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.favoritlist);

        final SharedPreferences pref = getApplicationContext().getSharedPreferences("Favorit", MODE_PRIVATE);
        // With a null default, a key that was never saved makes the field null, not the empty
        // initial value.
        TVFavorits = pref.getString("TVFavorits", null);
        RadioFavorits = pref.getString("RadioFavorits", null);

        // Row order matters: the click handler maps position 0 to FAVTYPE "1" (TV) and position 1
        // to "2" (radio).
        final ArrayList<String> FavoritList = new ArrayList<String>();
        FavoritList.add("تلویزیون");
        FavoritList.add("رادیو");


        Display display = getWindowManager().getDefaultDisplay();
        int height = display.getHeight();

        final ListView lv = (ListView) findViewById(R.id.lst_category);
        lv.setDivider(null);


        ImageButton IMGBack = (ImageButton) findViewById(R.id.imgback);
        // Integer division sizes the button from screen height: a 1280-pixel display gives
        // 1280/10/2 = 64 high and 64*3 = 192 wide.
        IMGBack.getLayoutParams().height = height / 10 / 2;
        IMGBack.getLayoutParams().width = height / 10 / 2 * 3;
        IMGBack.setOnClickListener(this);

        TextView title = (TextView) findViewById(R.id.pagename);
        Typeface tf = Typeface.createFromAsset(getAssets(), "font/KOODAKB.TTF");
        title.setTypeface(tf);
        // Title size is three halves of Var.textsize, so 20 becomes 30.
        title.setTextSize((Var.textsize(favoritlist.this) * 3) / 2);
        //set Category list
        CategoryAdapter CHa = new CategoryAdapter(favoritlist.this, FavoritList);
        lv.setAdapter(CHa);

        // TV is the default group, and FAVTYPE is set first because Fill_Channels reads it to pick
        // which categories to scan.
        Var.FAVTYPE = "1";
        Fill_Channels();

        // OnItem selected
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {

                if (position == 0) {
                    Var.FAVTYPE = "1";
                    // The tapped row gets the hover drawable and the other row is set transparent,
                    // so only one row looks selected.
                    lv.getChildAt(0).setBackgroundDrawable(
                            getResources().getDrawable(R.drawable.hover));
                    lv.getChildAt(1).setBackgroundColor(
                            getResources().getColor(R.color.Transparent));
                } else {
                    Var.FAVTYPE = "2";
                    lv.getChildAt(1).setBackgroundDrawable(
                            getResources().getDrawable(R.drawable.hover));
                    lv.getChildAt(0).setBackgroundColor(
                            getResources().getColor(R.color.Transparent));
                }
                // Refills after FAVTYPE changes so the channel list matches the highlighted row.
                Fill_Channels();
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Only the first back-key event is handled, so a held key does not run this repeatedly; it
        // sets PageType like onBackPressed.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {
            Var.PageType = "1";
            finish();
            return true;
        } else
            return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onBackPressed() {
        Var.PageType = "1";
        finish();
    }

    public void Fill_Channels() {
        // Clearing first makes each call rebuild Var.FavChannels from scratch instead of appending
        // to the last result.
        Var.FavChannels.clear();

        // Holds each accepted id followed by "-"; checking it with Var.hasId lists a channel once
        // even when several categories contain it. It is local, so duplicates are only filtered
        // within one call.
        String Added = "";
        // "1" scans TV categories and "2" radio ones; any other number leaves the list empty but
        // still rebinds it below.
        switch (Integer.valueOf(Var.FAVTYPE)) {
            case 1:
                for (int i = 0; i < Var.TVCategories.size(); i++) {

                    ArrayList<ChannelItem> CH = Var.TVCategories.get(i).getChannels();


                    // Preferences are reread for each category, so the scan uses the currently
                    // saved TV ids, including changes made since onCreate.
                    final SharedPreferences pref = getApplicationContext().getSharedPreferences("Favorit", MODE_PRIVATE);
                    TVFavorits = pref.getString("TVFavorits", null);


                    for (int j = 0; j < CH.size(); j++) {


                        if (Var.hasId(TVFavorits, CH.get(j).getId())) {

                            if (!Var.hasId(Added, CH.get(j).getId())) {
                                Var.FavChannels.add(CH.get(j));
                                Added = Added + CH.get(j).getId() + "-";
                            }
                        }

                    }

                }
                break;
            case 2:
                for (int i = 0; i < Var.RadioCategories.size(); i++) {

                    ArrayList<ChannelItem> CH = Var.RadioCategories.get(i).getChannels();


                    final SharedPreferences pref = getApplicationContext().getSharedPreferences("Favorit", MODE_PRIVATE);
                    RadioFavorits = pref.getString("RadioFavorits", null);


                    for (int j = 0; j < CH.size(); j++) {


                        // Same two checks as the TV branch, but against the saved radio ids.
                        if (Var.hasId(RadioFavorits, CH.get(j).getId())) {

                            if (!Var.hasId(Added, CH.get(j).getId())) {
                                Var.FavChannels.add(CH.get(j));
                                Added = Added + CH.get(j).getId() + "-";
                            }
                        }

                    }

                }
                break;

            default:
                break;
        }


        try {
            final ListView lv2 = (ListView) findViewById(R.id.lst_Channels);
            // The adapter gets the same Var.FavChannels instance that was just rebuilt, plus this
            // activity as context and as a third argument.
            FavoritAdapter CHa2 = new FavoritAdapter(favoritlist.this, Var.FavChannels,favoritlist.this);
            lv2.setAdapter(CHa2);
        } catch (Exception e) {
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {


            case R.id.imgback:
                // finish only schedules the close, so the PageType assignment after it still runs.
                finish();
                Var.PageType = "1";
                break;

        }
    }
}
