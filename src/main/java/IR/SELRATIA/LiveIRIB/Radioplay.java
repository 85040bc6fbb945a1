/*
 * Plays one radio channel and shows its description and programme guide in two switchable web
 * views. onCreate lays out the screen, opens a spinner dialog and registers a network receiver.
 * After a 2.5 second wait it looks up the channel whose id equals Var.ChannelID in
 * Var.AllChannels, fills both views, sets the favourite star, stores the stream link in Var.URL
 * and starts MyMediaPlayerService. Clicks, the back key and loss of network start or stop that
 * same service. The static FavStatus and EPGCount hold the current channel's state, and onDestroy
 * releases what onCreate and the delayed run set up.
 */
package IR.SELRATIA.LiveIRIB;

import IR.SELRATIA.LiveIRIB.helper.Var;
import IR.SELRATIA.LiveIRIB.model.EPG;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.RemoteControlClient;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.Display;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.URLUtil;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

public class Radioplay extends Activity implements View.OnClickListener {

	public MyIntentReceiver activityMediaControlReceiver;
	public Button ST;
	public WebView Et, EPGT;
	public Button bt_Left, bt_Right;
	public TextView TChannelName;
	/**
	 * Static, so each new instance of this screen replaces it; the delayed run hides it and
	 * onDestroy dismisses it.
	 */
	public static ProgressDialog barProgressDialog;
	public ImageView RadioImage;
	public ImageButton play;
	private final int WAIT_TIME = 2500;
	public MediaPlayer mediaPlayer;
	public RemoteControlClient myRemoteControlClient;
	public static int TYPE_WIFI = 1;
	public static int TYPE_MOBILE = 2;
	public static int TYPE_NOT_CONNECTED = 0;
	/**
	 * Set once the first disconnection alert is shown; nothing in this class clears it, so later
	 * disconnections stop playback without a new alert.
	 */
	public boolean isalertvisible = false;
	private final Handler handler = new Handler();
	private BroadcastReceiver networkStateReceiver;
	public int Textsize;
	/**
	 * "1" when the current channel is in the stored favourites, "0" otherwise; the delayed run
	 * sets it and the star button flips it.
	 */
	public static String FavStatus = "0";
	public static String EPGCount = "";
	int width = 0;
	int	height = 0;
	String LINK = "";
	
	/**
	 * Whichever tab is active gets selectedbg and the other gets bg, whatever the drawable names
	 * say.
	 */
	public int selectedbg = R.drawable.title , bg = R.drawable.title_selected;

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.radioplay);
		
		final ImageButton IM = (ImageButton) this.findViewById(R.id.stop);
		IM.setOnClickListener(this);
		Et = (WebView) this.findViewById(R.id.et_Description);
		EPGT = (WebView) this.findViewById(R.id.et_epg);
		Et.setVisibility(View.GONE);
		bt_Left = (Button) this.findViewById(R.id.bt_Left);
		bt_Right = (Button) this.findViewById(R.id.bt_Right);
		Typeface tf = Typeface.createFromAsset(this.getAssets(), "font/KOODAKB.TTF");
		bt_Left.setTypeface(tf);
		bt_Right.setTypeface(tf);
		bt_Left.setTextSize(Var.textsize(this));
		bt_Right.setTextSize(Var.textsize(this));

		Display display;
		display = this.getWindowManager().getDefaultDisplay();
		width = display.getWidth();
		height = display.getHeight();
		ST = (Button) this.findViewById(R.id.bt_Star);		
		// Integer division sizes both buttons from the screen height: at a height of 1280, the
		// star is 64 by 64 and the back button is 64 by 192.
		ST.getLayoutParams().height = height / 10 / 2;
		ST.getLayoutParams().width = height / 10 / 2;
		
		ImageButton BK = (ImageButton) this.findViewById(R.id.bt_back);	
		BK.getLayoutParams().height = height / 10 / 2;
		BK.getLayoutParams().width = (height / 10 / 2) * 3;
		
		TChannelName = (TextView) this.findViewById(R.id.ChannelName);
		RadioImage = (ImageView) this.findViewById(R.id.RadioImage);
		play = (ImageButton) this.findViewById(R.id.play);
		bt_Left.setOnClickListener(this);
		bt_Right.setOnClickListener(this);
		play.setOnClickListener(this);
		ST.setOnClickListener(this);
		TChannelName.setTypeface(tf);
		// Used as a pixel font size inside the generated HTML, not as a widget text size.
		Textsize = Var.htmltextsize(this) + 4 ;
		TChannelName.setTextSize(Var.textsize(this) * 3 / 2);
		

		BK.setOnClickListener(this);
		barProgressDialog = new ProgressDialog(Radioplay.this);
		barProgressDialog.setMessage("لطفا کمی شکیبا باشید");
		barProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		barProgressDialog.setProgress(0);
		barProgressDialog.setMax(100);
		barProgressDialog.getWindow().setLayout(275, 350);
		barProgressDialog.show();

		// Any network type other than Wi-Fi or mobile counts as not connected here, so it also
		// stops the player service and shows play again.
		networkStateReceiver = new BroadcastReceiver() {
			public void onReceive(Context context, Intent intent) {
				ImageButton stop = (ImageButton) findViewById(R.id.stop);
				ImageButton play = (ImageButton) findViewById(R.id.play);
				int conn = getConnectivityStatus(context);
				if (conn == TYPE_WIFI) {
				} else if (conn == TYPE_MOBILE) {
				} else if (conn == TYPE_NOT_CONNECTED) {
				if (isalertvisible == false) {
						alert("مشکل در برقراری ارتباط با شبکه ...");
						isalertvisible = true;
					}
					
					play.setVisibility(View.VISIBLE);
					stop.setVisibility(View.GONE);
					Intent playerIntent = new Intent(getApplicationContext(),MyMediaPlayerService.class);
					stopService(playerIntent);
				
				}
			}
		};
		 IntentFilter filters = new IntentFilter();
		        filters.addAction("android.net.wifi.WIFI_STATE_CHANGED");
		        filters.addAction("android.net.wifi.STATE_CHANGE");
		        filters.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
		        // Registered here and unregistered in onDestroy; the two calls must stay paired.
		        super.registerReceiver(networkStateReceiver, filters);
		// The spinner stays up for WAIT_TIME milliseconds; only then is the channel looked up and
		// playback started.
		handler.postDelayed(new Runnable() {

			
			public void run() {
				// A screen closed during the wait starts nothing.
				if (isFinishing()) return;
				final SharedPreferences pref2 = getApplicationContext()
						.getSharedPreferences("Favorit",Context.MODE_PRIVATE);
				// Only the channel whose id equals Var.ChannelID fills the views; if none matches,
				// LINK stays empty and Var.URL is set to the empty string.
				for (int j = 0; j < Var.AllChannels.size(); j++) {

					if (Var.AllChannels.get(j).getId() == Var.ChannelID) {
						RadioImage.setVisibility(View.VISIBLE);
						ArrayList<EPG> EPGS;
						LINK = Var.AllChannels.get(j).getvfile();
						TChannelName.setText(Var.AllChannels.get(j)
								.getChannelName().replace("ی", "ي"));
						EPGS = Var.AllChannels.get(j).getEPG();
						// A null value means no favourites have been stored yet, so the channel is
						// treated as not a favourite.
						if (pref2.getString("RadioFavorits", null) != null) {
							// This matches whole entries of the stored favourites string.
							if (Var.hasId(pref2.getString("RadioFavorits", null),
									Var.ChannelID)) {
								FavStatus = "1";
								ST.setBackgroundResource(R.drawable.star_1);
							} else {
								FavStatus = "0";
								ST.setBackgroundResource(R.drawable.star);
							}
						} else{
							FavStatus = "0";
							ST.setBackgroundResource(R.drawable.star);
						}

						String Desc = "";
						// An empty description is replaced with a fixed placeholder message.
						if ("".equals(Var.AllChannels.get(j).getdescription())) {
							Desc = "اطلاعات این قسمت در حال به روز رسانی است";
						} else {
							Desc = Var.AllChannels.get(j).getdescription();
						}

						String Text = "<html><body style=\"background-color:#000;\" >"
								+ "<p align=\"justify\" dir=\"rtl\" style=\"background-color:#000; color:#fff;line-height:30px; font-size:"
								+ Textsize
								+ "px;\"> "
								+ Desc
								+ "</p> </body></html>";

						Et.loadDataWithBaseURL(null, Text, "text/html; charset=UTF-8", "utf-8", null);
						bt_Left.setTextColor(getResources().getColor(
								R.color.white));
						bt_Right.setTextColor(getResources().getColor(
								R.color.white));
						bt_Right.setBackgroundResource(selectedbg);
						bt_Left.setBackgroundResource(bg);
						String rows = "";
						if (EPGS != null) {
							// Builds one table row per guide entry: the programme name in a 70%
							// cell and a time cut from its date string in a 30% cell.
							for (int z = 0; z < EPGS.size(); z++) {
								rows += "<tr  ><td style=\"color:#fff;border-bottom:1px dotted #fff; padding-bottom:15px; padding-top:15px;font-size:"
										+ Textsize
										+ "px;\" width=\"70%\">"
										+ EPGS.get(z).getname()
										+ "</td><td width=\"30%\" style=\"color:#fdfa03;border-bottom:1px dotted #fff; padding-bottom:15px; padding-top:15px;text-align:left;font-size:"
										+ Textsize
										+ "px\">"
										+ EPGS.get(z).getdateTime()
												.substring(9, 17) + "</td></tr>";

							}

							String Text2 = "<html><body style=\"background-color:#000;\" >"
									+ "<p align=\"justify\" dir=\"rtl\" style=\"background-color:#000; color:#fff\">"
									+ "<table width=\"100%\"  cellpadding=\"0\" cellspacing=\"0\" > "
									+ rows + "</table></p> </body></html>";

							EPGT.loadDataWithBaseURL(null, Text2, "text/html; charset=UTF-8",
									"utf-8", null);
							EPGT.setVisibility(View.VISIBLE);
							bt_Left.setTextColor(getResources().getColor(
									R.color.white));
							bt_Right.setTextColor(getResources().getColor(
									R.color.white));
							bt_Right.setBackgroundResource(selectedbg);
							bt_Left.setBackgroundResource(bg);
							// EPGCount is "1" when a guide list exists, even an empty one, and "0"
							// when it is null and a placeholder is shown instead.
							EPGCount = "1";
						} else {
							String Text3 = "<html><body style=\"background-color:#000; color:#fff;\" ><p align=\"justify\" dir=\"rtl\" style=\"background-color:#000; color:#fff;line-height:30px; font-size:"
									+ Textsize
									+ "px;\"> جدول پخش این شبکه به روز رسانی نشده است</p> </body></html>";
							EPGT.loadDataWithBaseURL(null, Text3, "text/html; charset=UTF-8",
									"utf-8", null);
							bt_Left.setTextColor(getResources().getColor(
									R.color.white));
							bt_Right.setTextColor(getResources().getColor(
									R.color.white));
							bt_Right.setBackgroundResource(selectedbg);
							bt_Left.setBackgroundResource(bg);
							EPGCount = "0";
						}

					}
				}	
				EPGT.setVisibility(View.VISIBLE);
				ImageButton stop = (ImageButton) findViewById(R.id.stop);
				stop.setVisibility(View.VISIBLE);
				
				// Registers a new media-button client on every run; onDestroy unregisters the last
				// one.
				registerRemoteControlClient();
				// Set before the service is started so Var.URL already holds this channel's link;
				// the play button checks this value later.
				Var.URL=LINK;
				// With no connected network, an error is shown instead of starting playback.
				boolean offline = !isNetworkAvailable();
					Intent intent = new Intent(getApplicationContext(),MyMediaPlayerService.class);
						if (offline) {
							alert("سیستم قادر به پخش شبکه مورد نظر نیست");
							play.setVisibility(View.VISIBLE);
							stop.setVisibility(View.GONE);
							barProgressDialog.hide();
						} else {
							// Unlike the play button, this path does not check Var.URL with
							// URLUtil before starting the service.
							startService(intent);
							barProgressDialog.hide();
						}
			}
		}, WAIT_TIME);
	}

	/**
	 * Returns 1 for Wi-Fi, 2 for mobile data and 0 for no active network or any other network
	 * type.
	 */
	public static int getConnectivityStatus(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);

		NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
		if (null != activeNetwork) {
			if (activeNetwork.getType() == ConnectivityManager.TYPE_WIFI)
				return TYPE_WIFI;

			if (activeNetwork.getType() == ConnectivityManager.TYPE_MOBILE)
				return TYPE_MOBILE;
		}
		return TYPE_NOT_CONNECTED;
	}

	/**
	 * The dialog cannot be cancelled by back or an outside touch; only its single button, which
	 * does nothing further, closes it.
	 */
	public void alert(String Error) {
		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
		alertDialogBuilder.setTitle("خطا");
		alertDialogBuilder
				.setMessage(Error)
				.setCancelable(false)

				.setPositiveButton("تایید",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int id) {

							}

						});

		AlertDialog alertDialog = alertDialogBuilder.create();
		alertDialog.show();
	}

	
	/**
	 * Views are fetched again here rather than taken from the fields; both refer to the same views
	 * in the layout.
	 */
	public void onClick(View v) {
		Button bt_Right = (Button) this.findViewById(R.id.bt_Right);
		Button bt_Left = (Button) this.findViewById(R.id.bt_Left);
		WebView Et = (WebView) this.findViewById(R.id.et_Description);
		WebView EPGt = (WebView) this.findViewById(R.id.et_epg);
		ImageButton play = (ImageButton) this.findViewById(R.id.play);
		ImageButton stop = (ImageButton) this.findViewById(R.id.stop);
		Intent intent;
		
		switch (v.getId()) {
		case R.id.bt_Star:
			SharedPreferences pref = getApplicationContext().getSharedPreferences("Favorit",
					Context.MODE_PRIVATE); 
			SharedPreferences.Editor editor = pref.edit(); 
			String RadioFavorits = pref.getString("RadioFavorits",null);
			Button ST = (Button) this.findViewById(R.id.bt_Star);
			
			// Favourites are stored as ids, each followed by "-". With channel 7 and a stored
			// "3-", adding gives "7-3-"; with nothing stored, the else branch writes "7-".
			if(RadioFavorits != "" && RadioFavorits != null)
			{
				if(FavStatus == "0"){
					editor.putString("RadioFavorits", Var.ChannelID+"-"+RadioFavorits); 
					FavStatus = "1";
					ST.setBackgroundResource(R.drawable.star_1);
				}
				else {
					// Removal is left to Var.removeId, and the result replaces the stored string.
					editor.putString("RadioFavorits", Var.removeId(RadioFavorits, Var.ChannelID));
					FavStatus = "0";
					ST.setBackgroundResource(R.drawable.star);
				}
			}
			else{
				editor.putString("RadioFavorits", Var.ChannelID+"-"); 
				FavStatus = "1";
				ST.setBackgroundResource(R.drawable.star_1);
			}
			// commit writes the change synchronously before the click handler returns.
			editor.commit();

			break;
		case R.id.bt_back:
			// Finishing the screen does not stop playback by itself, so the service is stopped
			// explicitly.
			this.finish();
			intent = new Intent(getApplicationContext(), MyMediaPlayerService.class);
			stopService(intent);
			break;
			
		case R.id.play:
			boolean offline = !isNetworkAvailable();
			// Play needs both a connected network and a URL that URLUtil accepts; otherwise the
			// error is shown and play stays visible.
			if (offline || !URLUtil.isValidUrl(Var.URL)) {
				alert("مشکل در برقراری ارتباط با شبکه ...");
				play.setVisibility(View.VISIBLE);
				stop.setVisibility(View.GONE);
			} else {
				 Intent intentplay = new Intent(getApplicationContext(), MyMediaPlayerService.class);
				 startService(intentplay);
				play.setVisibility(View.GONE);
				stop.setVisibility(View.VISIBLE);
			}
			break;

		// The right tab shows the programme guide and hides the description.
		case R.id.bt_Right:
			Et.setVisibility(View.GONE);
			bt_Left.setTextColor(getResources().getColor(R.color.white));
			bt_Right.setTextColor(getResources().getColor(R.color.white));
			bt_Right.setBackgroundResource(selectedbg);
			bt_Left.setBackgroundResource(bg);
			EPGt.setVisibility(View.VISIBLE);
			break;

		// The left tab shows the description and hides the programme guide.
		case R.id.bt_Left:
			Et.setVisibility(View.VISIBLE);
			EPGt.setVisibility(View.GONE);
			bt_Left.setTextColor(getResources().getColor(R.color.white));
			bt_Right.setTextColor(getResources().getColor(R.color.white));
			bt_Left.setBackgroundResource(selectedbg);
			bt_Right.setBackgroundResource(bg);
			break;

		case R.id.stop:
			 intent = new Intent(getApplicationContext(),MyMediaPlayerService.class);
			stopService(intent);
			play.setVisibility(View.VISIBLE);
			stop.setVisibility(View.GONE);
			break;
		}
	}

	public boolean onKeyDown(final int keyCode, final KeyEvent event) {
		boolean result;
		// Only the first back event of a press is handled; it closes the screen and stops the
		// service, and returning true keeps the default handling from also running. Repeats go to
		// the default handler.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {
			this.finish();
			Intent intent = new Intent(getApplicationContext(), MyMediaPlayerService.class);
			stopService(intent);
			result = true;
		} else {
			result = super.onKeyDown(keyCode, event);
		}
		return result;
	}
	
    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager 
              = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        // Unlike getConnectivityStatus, this requires the active network to be connected, not just
        // present.
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }
    
    @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
	private void registerRemoteControlClient() {
		AudioManager am = (AudioManager)getSystemService(AUDIO_SERVICE); 
		Intent mediaButtonIntent = new Intent(Intent.ACTION_MEDIA_BUTTON); 
		// Media-button presses are sent as a broadcast to MediaControlReceiver through the pending
		// intent.
		ComponentName component = new ComponentName(this,MediaControlReceiver.class); 
		mediaButtonIntent.setComponent(component); 
		PendingIntent mediaPendingIntent = PendingIntent.getBroadcast(getApplicationContext(), 0,mediaButtonIntent, 0); 
		myRemoteControlClient = new RemoteControlClient(mediaPendingIntent); 
		am.registerRemoteControlClient(myRemoteControlClient); 
		// Only play/pause and stop are advertised to the remote control.
		myRemoteControlClient.setTransportControlFlags(RemoteControlClient.FLAG_KEY_MEDIA_PLAY_PAUSE | RemoteControlClient.FLAG_KEY_MEDIA_STOP);
	}
	
	
   
	@Override
	protected void onResume() {
	
		super.onResume();
	}

	/**
	 * The wait, the network receiver, the media-button client and the dialog end with the screen.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		handler.removeCallbacksAndMessages(null);
		unregisterReceiver(networkStateReceiver);
		// The client is null if the delayed run never got as far as registering it.
		if (myRemoteControlClient != null)
			((AudioManager) getSystemService(AUDIO_SERVICE)).unregisterRemoteControlClient(myRemoteControlClient);
		// hide alone would leave the dialog attached to the destroyed screen.
		barProgressDialog.dismiss();
	}
	

}
