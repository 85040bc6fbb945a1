/*
 * Shows the main screen, which lists TV or radio categories and the channels of the chosen one,
 * all drawn from static lists held in Var. onCreate sizes the logo and buttons from the screen
 * height, builds a yyyyMMdd date string and loads the TV categories through LoadChannel.
 * LoadChannel fills Var.CategoryList, selects the first category and wires row clicks. Each row
 * click sets Var.Channels and calls LoadChannels, which sorts and shows them. The TV and radio
 * buttons switch Var.TYPE and reload; the other buttons open other screens or show a notice.
 */
package IR.SELRATIA.LiveIRIB;

import IR.SELRATIA.LiveIRIB.adapter.CategoryAdapter;
import IR.SELRATIA.LiveIRIB.adapter.ChannelAdapter;
import IR.SELRATIA.LiveIRIB.helper.Var;
import IR.SELRATIA.LiveIRIB.model.ChannelItem;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;

import org.json.JSONObject;

public class list extends Activity implements View.OnClickListener {

	/**
	 * Orders channels ascending by channel order id; it compares the values rather than
	 * subtracting them, so large or negative ids cannot overflow the result.
	 */
	public class ChannelOrder implements Comparator<ChannelItem> {
		@Override
		public int compare(ChannelItem C1, ChannelItem C2) {
			int C1OrderID = C1.getchannelOrderId();
			int C2OrderID = C2.getchannelOrderId();

			return C1OrderID > C2OrderID ? +1 : C1OrderID < C2OrderID ? -1
					: 0;
		}
	}

	JSONObject TVObject;
	JSONObject RadioObject;
	/**
	 * Screen size in pixels, read in onCreate and copied into Var.pagewidth and Var.pageheight.
	 */
	int width = 0;
	int height = 0;
	/**
	 * Current date as yyyyMMdd, built at the end of onCreate.
	 */
	String Today;
	String ModifyStatus = "";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		super.onStart();
		setContentView(R.layout.list);
		TextView CategoryTitle = (TextView) findViewById(R.id.CategoryTitle);
		ListView Lv = (ListView) findViewById(R.id.lst_category);
		Lv.setDivider(null);
		CategoryTitle.setTextSize(Var.textsize(list.this) * 3 / 2);
		final ImageButton bt_radio = (ImageButton) findViewById(R.id.radio);
		final ImageButton bt_tv = (ImageButton) findViewById(R.id.tv);
		final ImageButton bt_fav = (ImageButton) findViewById(R.id.favorits);
		final ImageButton bt_search = (ImageButton) findViewById(R.id.search);
		final ImageButton bt_new = (ImageButton) findViewById(R.id.news);
		final ImageButton bt_video = (ImageButton) findViewById(R.id.Video);
		final ImageButton bt_info = (ImageButton) findViewById(R.id.info);
		Display display = getWindowManager().getDefaultDisplay();
		width = display.getWidth();
		height = display.getHeight();
		Var.pagewidth = width;
		Var.pageheight = height;

		ImageView lg = (ImageView) findViewById(R.id.logo);
		// Sizes derive from the screen height: on a 1280-pixel-tall display the logo is 96 high
		// and 192 wide, twice its height, and each bottom button is 128 square.
		int Logowidth = (height / 10 * 3 / 4) * 2;
		int Logoheight = (height / 10 * 3 / 4);
		int bticonheight = (height / 10);
		int buttombt = (height / 10);

		lg.getLayoutParams().height = Logoheight;
		lg.getLayoutParams().width = Logowidth;

		bt_radio.getLayoutParams().height = buttombt;
		bt_radio.getLayoutParams().width = buttombt;
		bt_tv.getLayoutParams().height = buttombt;
		bt_tv.getLayoutParams().width = buttombt;
		bt_new.getLayoutParams().height = buttombt;
		bt_new.getLayoutParams().width = buttombt;
		bt_video.getLayoutParams().height = buttombt;
		bt_video.getLayoutParams().width = buttombt;
		bt_info.getLayoutParams().height = buttombt;
		bt_info.getLayoutParams().width = buttombt;
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		// Physical diagonal in inches, from pixels over dpi on each axis; a 720x1280 screen at 320
		// dpi gives sqrt(2.25² + 4²) ≈ 4.6, so it takes the else branch below.
		double x = Math.pow(dm.widthPixels / dm.xdpi, 2);
		double y = Math.pow(dm.heightPixels / dm.ydpi, 2);
		double screenInches = Math.sqrt(x + y); // Size of screen

		// Small screens get larger search and favourite icons: with a 128-pixel base they are 85
		// pixels here and 64 otherwise.
		if (screenInches <= 4) {
			bt_search.getLayoutParams().height = (bticonheight) * 2 / 3;
			bt_search.getLayoutParams().width = (bticonheight) * 2 / 3;
			bt_fav.getLayoutParams().height = (bticonheight) * 2 / 3;
			bt_fav.getLayoutParams().width = (bticonheight) * 2 / 3;
		} else {
			bt_search.getLayoutParams().height = (bticonheight) / 2;
			bt_search.getLayoutParams().width = (bticonheight) / 2;
			bt_fav.getLayoutParams().height = (bticonheight) / 2;
			bt_fav.getLayoutParams().width = (bticonheight) / 2;
		}

		// TV is the type loaded first by LoadChannel("1") below, so its button starts highlighted.
		bt_tv.setBackgroundDrawable(getResources().getDrawable(
				R.drawable.bottom2));
		bt_radio.setOnClickListener(this);
		bt_tv.setOnClickListener(this);
		bt_fav.setOnClickListener(this);
		bt_search.setOnClickListener(this);
		bt_new.setOnClickListener(this);
		bt_video.setOnClickListener(this);
		bt_info.setOnClickListener(this);

		int Year;
		int Month;
		int Day;
		Year = Calendar.getInstance().get(Calendar.YEAR);
		// Calendar months are zero-based, hence the +1.
		Month = Calendar.getInstance().get(Calendar.MONTH) + 1;
		Day = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
		Today = String.valueOf(Year);
		// Month and day are zero-padded so each always takes two digits, e.g. month 3 and day 7
		// add "0307".
		if (Month < 10)
			Today = Today + "0" + String.valueOf(Month);
		else
			Today = Today + String.valueOf(Month);
		if (Day < 10)
			Today = Today + "0" + String.valueOf(Day);
		else
			Today = Today + String.valueOf(Day);
		LoadChannel("1");

	}

	/**
	 * Handles each button registered in onCreate; the TV and radio buttons are looked up again
	 * here because onCreate keeps them only as locals.
	 */
	@Override
	public void onClick(View v) {

		final ImageButton radio = (ImageButton) findViewById(R.id.radio);
		final ImageButton tv = (ImageButton) findViewById(R.id.tv);

		switch (v.getId()) {
		case R.id.Video:
			Toast.makeText(list.this, "این قسمت در حال به روز رسانی است", 20)
					.show();
			break;

		case R.id.favorits:
			Var.PageType = "2";
			Intent i = new Intent(this, favoritlist.class);
			startActivity(i);
			break;

		case R.id.search:
			Intent j = new Intent(this, Search.class);
			startActivity(j);

			break;
		// Switching type reloads categories and channels and moves the highlight from the other
		// type's button to this one.
		case R.id.tv:
			Var.TYPE = "1";
			LoadNewCategories();
			LoadChannel(Var.TYPE);
			tv.setBackgroundDrawable(getResources().getDrawable(
					R.drawable.bottom2));
			radio.setBackgroundColor(getResources().getColor(
					R.color.Transparent));
			break;

		case R.id.radio:

			Var.TYPE = "2";
			LoadNewCategories();
			LoadChannel(Var.TYPE);
			radio.setBackgroundDrawable(getResources().getDrawable(
					R.drawable.bottom2));
			tv.setBackgroundColor(getResources().getColor(R.color.Transparent));
			break;
		case R.id.news:
			Toast.makeText(list.this, "این قسمت در حال به روز رسانی است", 20)
					.show();
			break;
		case R.id.info:
			Intent z = new Intent(this, info.class);
			startActivity(z);
			break;
		}

	}

	@Override
	public boolean onKeyDown(final int keyCode, final KeyEvent event) {
		boolean keyHandled = false;
		switch (keyCode) {
		// A first back press only sends the task to the background, so the activity stays alive;
		// repeated back events fall through to the default handling because the break sits inside
		// the if.
		case KeyEvent.KEYCODE_BACK:
			if (event.getRepeatCount() == 0) {
				moveTaskToBack(true);
				keyHandled = true;
				break;
			}
		default:
			keyHandled = super.onKeyDown(keyCode, event);
			break;
		}
		return keyHandled;
	}

	public void LoadNewCategories() {

	}

	/**
	 * Clears and refills Var.CategoryList for the given type ("1" TV, "2" radio), binds it to the
	 * category list and selects the first category. Integer.valueOf throws on non-numeric input,
	 * and any other number leaves the list cleared with no adapter change. With no categories the
	 * loop does nothing, so Var.Channels and the title keep their previous values.
	 */
	public void LoadChannel(String TYPE) {
		Var.TYPE = TYPE;
		Var.CategoryList.clear();
		// Final so the click listener below can reach it.
		final ListView lv = (ListView) findViewById(R.id.lst_category);
		switch (Integer.valueOf(TYPE)) {
		case 1:// TV
			for (int i = 0; i < Var.TVCategories.size(); i++) {
				// The first category is shown on load: its channels become Var.Channels and its
				// name becomes the title. Var.CategoryID briefly holds that display name before it
				// is set to the id.
				if (i == 0) {
					Var.Channels = Var.TVCategories.get(0).getChannels();
					TextView TE = (TextView) findViewById(R.id.CategoryTitle);
					Var.CategoryID = Var.TVCategories.get(0).getCategoryName()
							.replace("\u06cc", "\u064a");
					TE.setText(Var.CategoryID);
					Typeface tf = Typeface.createFromAsset(getAssets(),
							"font/KOODAKB.TTF");
					TE.setTypeface(tf);
					Var.CategoryID = Var.TVCategories.get(0).getId();
					LoadChannels("1", Var.TVCategories.get(0).getId());
				}
				Var.CategoryList.add(Var.TVCategories.get(i).getCategoryName());
			}
			CategoryAdapter CHa = new CategoryAdapter(list.this,
					Var.CategoryList);
			lv.setAdapter(CHa);
			lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view,
										int position, long id) {

					// Highlights the clicked row and clears the background of other visible rows;
					// for the category whose id matches, it shows the title and channels.
					Var.CategoryID = Var.TVCategories.get(position).getId();

					for (int i = 0; i < Var.TVCategories.size(); i++) {
						if (i == position) {
							view.setBackgroundDrawable(getResources()
									.getDrawable(R.drawable.hover));
						} else {
							// rows scrolled out of view have no child view; children count from the
							// first visible row
							View child = lv.getChildAt(i - lv.getFirstVisiblePosition());
							if (child != null)
								child.setBackgroundColor(
										getResources().getColor(
												R.color.Transparent));
						}
						if (Var.TVCategories.get(i).getId() == Var.CategoryID) {
							Var.Channels = Var.TVCategories.get(i)
									.getChannels();
							TextView TE = (TextView) findViewById(R.id.CategoryTitle);
							TE.setText(Var.TVCategories.get(i).getCategoryName()
									.replace("\u06cc", "\u064a"));
							Typeface tf = Typeface.createFromAsset(getAssets(),
									"font/KOODAKB.TTF");
							TE.setTypeface(tf);
							LoadChannels("1", Var.CategoryID);
						}

					}
				}
			});
			break;
		// Same flow as the TV case, over Var.RadioCategories.
		case 2:// Radio
			for (int i = 0; i < Var.RadioCategories.size(); i++) {
				if (i == 0) {
					Var.Channels = Var.RadioCategories.get(0).getChannels();
					TextView TE = (TextView) findViewById(R.id.CategoryTitle);
					Var.CategoryID = Var.RadioCategories.get(0)
							.getCategoryName().replace("\u06cc", "\u064a");
					TE.setText(Var.CategoryID);
					Typeface tf = Typeface.createFromAsset(getAssets(),
							"font/KOODAKB.TTF");
					TE.setTypeface(tf);
					Var.CategoryID = Var.RadioCategories.get(0).getId();
					LoadChannels("2", Var.RadioCategories.get(0).getId());
				}
				Var.CategoryList.add(Var.RadioCategories.get(i)
						.getCategoryName());
			}
			CategoryAdapter CHa2 = new CategoryAdapter(list.this,
					Var.CategoryList);
			lv.setAdapter(CHa2);
			lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view,
										int position, long id) {

					Var.CategoryID = Var.RadioCategories.get(position).getId();

					for (int i = 0; i < Var.RadioCategories.size(); i++) {
						if (i == position) {
							view.setBackgroundDrawable(getResources()
									.getDrawable(R.drawable.hover));
						} else {
							// rows scrolled out of view have no child view; children count from the
							// first visible row
							View child = lv.getChildAt(i - lv.getFirstVisiblePosition());
							if (child != null)
								child.setBackgroundColor(
										getResources().getColor(
												R.color.Transparent));
						}
						if (Var.RadioCategories.get(i).getId() == Var.CategoryID) {
							Var.Channels = Var.RadioCategories.get(i)
									.getChannels();
							TextView TE = (TextView) findViewById(R.id.CategoryTitle);
							TE.setText(Var.RadioCategories.get(i)
									.getCategoryName().replace("\u06cc", "\u064a"));
							Typeface tf = Typeface.createFromAsset(getAssets(),
									"font/KOODAKB.TTF");
							TE.setTypeface(tf);
							LoadChannels("2", Var.CategoryID);
						}

					}
				}
			});
			break;
		}

	}

	public void LoadChannels(String TYPE, String CategoryID) {
			// The sort reorders Var.Channels itself, not a copy, before it is bound to the channel
			// list.
			Collections.sort(Var.Channels, new ChannelOrder());
			ListView lv2 = (ListView) findViewById(R.id.lst_Channels);
			ChannelAdapter CHa = new ChannelAdapter(list.this, Var.Channels);
			lv2.setAdapter(CHa);

	}

	@Override
	public void onBackPressed() {

		// Ends the whole process rather than only this activity.
		setResult(RESULT_OK);
		System.exit(0);
		finish();
	}

	@Override
	protected void onResume() {

		super.onResume();
		// An empty TV category list means the static data is not loaded, for example after the
		// process was restarted, so control returns to the start screen with the NEW_TASK and
		// CLEAR_TOP flags.
		if (Var.TVCategories.size() == 0)
			startActivity(new Intent(this, start.class)
					.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
							| Intent.FLAG_ACTIVITY_CLEAR_TOP));

	}

}
