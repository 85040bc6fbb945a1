/*
 * Loads the TV and radio channel catalogues at launch, then either opens the channel list or shows
 * a blocking error. onCreate records network availability and today's yyyyMMdd string, then starts
 * DataLoader. DataLoader downloads both catalogues, or reads the cached copies from
 * SharedPreferences when offline, and parses them into the shared Var lists through the two Load
 * methods. It reports success or failure through Var.Status, which onPostExecute reads on the UI
 * thread to choose the next screen. The Load methods depend on Today, so onCreate must fill it
 * before check runs.
 */
package IR.SELRATIA.LiveIRIB;

import IR.SELRATIA.LiveIRIB.helper.Var;
import IR.SELRATIA.LiveIRIB.model.ChannelItem;
import IR.SELRATIA.LiveIRIB.model.EPG;
import IR.SELRATIA.LiveIRIB.model.categoryItem;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class start extends Activity {
	
	String TVCategory = "";
	String RadioCategory = "";
	public boolean CheckNetwork = false;
	/**
	 * Parsed roots of the two catalogues, set in doInBackground just before the Load methods read
	 * them.
	 */
	JSONObject TVObject, RadioObject;
	String Today;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.main); // define main.xml
		
		// Checked only once, here; DataLoader reads this flag to choose between downloading and
		// the cached copy, so a connection change after launch is not seen.
		CheckNetwork = Var.isNetworkAvailable(this);
		// today's date as yyyyMMdd, used to filter EPG entries
		int Year = Calendar.getInstance().get(Calendar.YEAR);
		// Calendar.MONTH counts from zero, hence the +1; month 3 and day 5 are then padded to "03"
		// and "05", so eight digits always follow the four-digit year.
		int Month = Calendar.getInstance().get(Calendar.MONTH) + 1;
		int Day = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
		Today = String.valueOf(Year);
		if (Month >= 10)
			Today += String.valueOf(Month);
		else
			Today += "0" + String.valueOf(Month);
		if (Day >= 10)
			Today += String.valueOf(Day);
		else
			Today += "0" + String.valueOf(Day);

		// Runs last so that Today is set before the background parse filters EPG entries by it.
		check();
	}

	private void check() {
		DataLoader dl = new DataLoader();
		dl.execute();
	}

	public void alert(String Error) {

		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
		alertDialogBuilder.setTitle("خطا");
		alertDialogBuilder.setMessage(Error).setCancelable(false)
				.setPositiveButton("تایید", new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int id) {
						// Confirming the dialog ends the whole process, not just this activity;
						// setCancelable(false) above leaves this button as the only way out.
						System.exit(0);
						android.os.Process.killProcess(android.os.Process.myPid());
					}
				});
		AlertDialog alertDialog = alertDialogBuilder.create();
		alertDialog.show();
	}

	/**
	 * Turns each JSON category into a categoryItem with its channels, appends it to
	 * Var.TVCategories and every channel to Var.AllChannels, then sorts the categories. A
	 * JSONException inside one category drops that category, though channels already added to
	 * Var.AllChannels stay. A missing categories array leaves the list unchanged and unsorted.
	 */
	public void LoadTVCategoryArray(JSONObject parent) {
		JSONArray jArray;
		try {
			jArray = parent.getJSONArray("categories");
			for (int i = 0; i <= jArray.length() - 1; i++) {
				try {
					ArrayList<ChannelItem> Channels = new ArrayList<ChannelItem>();
					JSONObject oneObject = jArray.getJSONObject(i);
					// Pulling items from the array
					String categoryId = oneObject.getString("categoryId");
					String categoryName = oneObject.getString("categoryName");
					int categoryOrderId = oneObject.getInt("categoryOrderId");
					JSONArray ChannelArray = oneObject.getJSONArray("channels");

					for (int j = 0; j <= ChannelArray.length() - 1; j++) {
						JSONObject channelobject = ChannelArray.getJSONObject(j);
						ChannelItem CH = new ChannelItem();
						CH.setChannelName(channelobject.getString("channelName"));
						CH.setdescription(channelobject.getString("description"));
						CH.setId(channelobject.getString("channelId"));
						CH.setImage(channelobject.getString("image"));
						CH.setchannelOrderId(channelobject.getInt("channelOrderId"));
						CH.setvfile(channelobject.getString("vfile"));
						ArrayList<EPG> EPGS = new ArrayList<EPG>();
						if (channelobject.has("EPG")) {
							JSONArray EPGArray = channelobject.getJSONArray("EPG");
							for (int z = 0; z < EPGArray.length(); z++) {
								JSONObject EPGobject = EPGArray.getJSONObject(z);
								// Only EPG entries whose dateTime text contains today's yyyyMMdd
								// are kept, so a channel carries today's programme only; a channel
								// with no EPG key gets an empty list.
								if (EPGobject.getString("dateTime") != "") {
									if (EPGobject.getString("dateTime").contains(Today)) {
										EPG EP = new EPG(EPGobject.getString("dateTime"), EPGobject.getString("name"));
										EPGS.add(EP);
									}
								}
							}
						}
						CH.setEPG(EPGS);
						Channels.add(CH);
						// Var.AllChannels gathers channels from every category of both catalogues,
						// TV first, because this loader runs before the radio one.
						Var.AllChannels.add(CH);
					}
					categoryItem CI = new categoryItem(categoryId, categoryName, Channels, categoryOrderId);
					Var.TVCategories.add(CI);
				} catch (JSONException e) {
				}
			}
			Collections.sort(Var.TVCategories, new CategoryOrder());
		} catch (JSONException e) {
		}
	}

	/**
	 * Same parse as the TV loader, filling Var.RadioCategories, except that JSON errors are shown
	 * as a toast instead of being dropped silently.
	 */
	public void LoadRadioCategoryArray(JSONObject parent) {
		JSONArray jArray;
		try {
			jArray = parent.getJSONArray("categories");
			for (int i = 0; i <= jArray.length() - 1; i++) {
				try {
					ArrayList<ChannelItem> Channels = new ArrayList<ChannelItem>();
					JSONObject oneObject = jArray.getJSONObject(i);
					// Pulling items from the array
					String categoryId = oneObject.getString("categoryId");
					String categoryName = oneObject.getString("categoryName");
					int categoryOrderId = oneObject.getInt("categoryOrderId");
					JSONArray ChannelArray = oneObject.getJSONArray("channels");

					for (int j = 0; j <= ChannelArray.length() - 1; j++) {
						JSONObject channelobject = ChannelArray.getJSONObject(j);

						ChannelItem CH = new ChannelItem();
						CH.setChannelName(channelobject.getString("channelName"));
						CH.setdescription(channelobject.getString("description"));
						CH.setId(channelobject.getString("channelId"));
						CH.setImage(channelobject.getString("image"));
						CH.setvfile(channelobject.getString("vfile"));
						CH.setchannelOrderId(channelobject.getInt("channelOrderId"));

						ArrayList<EPG> EPGS = new ArrayList<EPG>();
						if (channelobject.has("EPG")) {
							JSONArray EPGArray = channelobject.getJSONArray("EPG");
							for (int z = 0; z < EPGArray.length(); z++) {
								JSONObject EPGobject = EPGArray.getJSONObject(z);
								if (EPGobject.getString("dateTime") != "") {
									if (EPGobject.getString("dateTime").contains(Today)) {
										EPG EP = new EPG(EPGobject.getString("dateTime"), EPGobject.getString("name"));
										EPGS.add(EP);
									}
								}
							}
						}
						CH.setEPG(EPGS);
						Channels.add(CH);
						Var.AllChannels.add(CH);
					}
					categoryItem CI = new categoryItem(categoryId, categoryName, Channels, categoryOrderId);
					Var.RadioCategories.add(CI);
				} catch (JSONException e) {
					// This runs on the DataLoader background thread, so the toast is posted to the
					// UI thread.
					runOnUiThread(() -> Toast.makeText(this, e.getMessage(), 20).show());
				}
			}
			Collections.sort(Var.RadioCategories, new CategoryOrder());
		} catch (JSONException e) {
			runOnUiThread(() -> Toast.makeText(this, e.getMessage(), 20).show());
		}
	}

	public class CategoryOrder implements Comparator<categoryItem> {
		// sort all array of categories
		@Override
		public int compare(categoryItem C1, categoryItem C2) {
			// Sorts ascending by categoryOrderId; Collections.sort is stable, so equal ids keep
			// their JSON order.
			return Integer.compare(C1.getCategoryOrderId(), C2.getCategoryOrderId());
		}
	}

	/**
	 * The interface is named in full because this inner class shares its simple name.
	 */
	class DataLoader extends AsyncTask<Void, Void, Void> implements IR.SELRATIA.LiveIRIB.DataLoader {
		ProgressDialog progress;

		@Override
		protected void onPreExecute() {
			// Before
			super.onPreExecute();
			// Runs on the UI thread before doInBackground, showing the loading views that
			// onPostExecute hides again.
			ProgressBar pb = (ProgressBar) findViewById(R.id.progressBar);
			pb.setVisibility(View.VISIBLE);
			TextView tx = (TextView) findViewById(R.id.loading);
			tx.setVisibility(View.VISIBLE);
		}

		@Override
		protected Void doInBackground(Void... params) {
			// Both catalogues are kept in the IRIB preferences file under the TVChannels and
			// RadioChannels keys.
			SharedPreferences pref = getApplicationContext().getSharedPreferences("IRIB", MODE_PRIVATE);
			SharedPreferences.Editor editor = pref.edit();
			if (CheckNetwork) {
				Var.Status = "1";
				BufferedReader reader = null;
				try {
					URL url = new URL("Http://live.irib.ir/api/jsonws/channelcategory/get-child");
					reader = new BufferedReader(new InputStreamReader(url.openStream()));
					StringBuffer buffer = new StringBuffer();
					// The clear is committed with the new catalogues, so a failed download keeps the cache.
					editor.clear();
					int read;
					char[] chars = new char[1024];
					// Only the read count of characters is appended, so a short last chunk adds no
					// leftover characters from the previous fill.
					while ((read = reader.read(chars)) != -1)
						buffer.append(chars, 0, read);
					reader.close();
					TVCategory = buffer.toString();
					editor.putString("TVChannels", TVCategory);
					// The radio catalogue comes from a second request with a parentCategory
					// filter; an IOException in either request skips commit, so neither catalogue
					// string is saved.
					url = new URL("Http://live.irib.ir/api/jsonws/channelcategory/get-child?parentCategory=12495");
					reader = new BufferedReader(new InputStreamReader(url.openStream()));
					buffer = new StringBuffer();
					chars = new char[1024];
					while ((read = reader.read(chars)) != -1)
						buffer.append(chars, 0, read);
					reader.close();
					RadioCategory = buffer.toString();
					editor.putString("RadioChannels", RadioCategory);
					editor.commit();
				} catch (MalformedURLException e) {
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
					Var.Status = "-1";
				}

			} else {
				// offline: fall back to the cached channel lists
				TVCategory = pref.getString("TVChannels", null);
				// Only the TV entry is tested against the cache; the radio entry is read only when
				// a TV copy exists.
				if (TVCategory == null) {
					Var.Status = "-1";
				} else {
					RadioCategory = pref.getString("RadioChannels", null);
				}
			}
			if (Var.Status != "-1") {
				try {
					// The category lists are emptied before parsing so that a repeat run doesn't
					// duplicate them.
					Var.RadioCategories.clear();
					Var.TVCategories.clear();
					TVObject = new JSONObject(TVCategory);
					RadioObject = new JSONObject(RadioCategory);
					LoadTVCategoryArray(TVObject);
					LoadRadioCategoryArray(RadioObject);
					
					// The service is started only after both catalogues parse without a
					// JSONException.
					Intent mIntent = new Intent(getApplicationContext(), saveimageservice.class);
					startService(mIntent);

				} catch (JSONException e) {
					e.printStackTrace();
					Var.Status = "-1";
				}
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void aVoid) {
			// After
			super.onPostExecute(aVoid);
			ProgressBar pb = (ProgressBar) findViewById(R.id.progressBar);
			pb.setVisibility(View.GONE);
			TextView tx = (TextView) findViewById(R.id.loading);
			tx.setVisibility(View.GONE);

			// Runs on the UI thread after doInBackground; any "-1" set there shows the blocking
			// alert instead of the list.
			if (Var.Status == "-1") {
				alert("شما برای ورود نیاز به اینترنت دارید");
			} else {
				// NEW_TASK with CLEAR_TOP starts list afresh; this activity itself is not finished
				// here.
				Intent i = new Intent(start.this, list.class)
						.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(i);
			}
		}

		@Override
		protected void onProgressUpdate(Void... values) {
			// During
			super.onProgressUpdate(values);
		}
	}
}
