/*
 * Plays one live TV channel in a VideoView and shows that channel's description and programme
 * schedule as HTML in two WebViews under the video. onCreate finds the channel whose id equals
 * Var.ChannelID across all categories in Var.TVCategories, takes its stream path, name,
 * description and schedule, and reads its favourite state from shared preferences. Playback starts
 * when the stream is prepared, and later through onResume and the play and stop buttons. The
 * visibility of the stop button serves as the shared "should be playing" flag that those paths
 * test. Rotation swaps between a full-screen video layout and a split layout built from the screen
 * height measured in onCreate.
 */
package IR.SELRATIA.LiveIRIB;

import IR.SELRATIA.LiveIRIB.helper.Var;
import IR.SELRATIA.LiveIRIB.model.ChannelItem;
import IR.SELRATIA.LiveIRIB.model.EPG;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.PixelFormat;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.Display;
import android.view.Menu;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.URLUtil;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.MediaController;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import java.util.ArrayList;

public class Tvplay extends Activity  implements SurfaceHolder.Callback,
		View.OnClickListener {

	public String PageSwitch = "";


	private VideoView video_view_;
	private SurfaceHolder holder;
	FrameLayout container;
	private MediaController mediactl;
	private ImageButton play;
	private ImageButton stop;
	private String path = "";
	public int Textsize;
	/**
	 * Static, so the favourite state survives across instances; "1" means the current channel is
	 * in the TV favourites list and "0" means it is not. onClick reads it to choose between adding
	 * and removing.
	 */
	public static String FavStatus = "0";
	/**
	 * Set to "1" when the channel has schedule entries and "0" when it has none; this class only
	 * writes it.
	 */
	public static String EPGCount = "";
	  /**
	   * The active tab button gets selectedbg and the inactive one gets bg, in onCreate and in the
	   * tab handlers of onClick.
	   */
	  public  int selectedbg =R.drawable.title;
		public  int bg =R.drawable.title_selected;

	/**
	 * Static dialog that spans the wait for the stream; it is hidden by onPrepared, by stop, and
	 * by the no-network branches, and dismissed in onDestroy.
	 */
	public static ProgressDialog barProgressDialog;
	
	private RelativeLayout dataLayout =null;
	private LinearLayout  PlayLayout ,TopLayout,BottomLayout;
	/**
	 * Screen size captured once in onCreate; later layout math, including rotation, reuses these
	 * numbers rather than measuring again.
	 */
	private int width=0,height=0;
	
	
    @Override
     protected void onCreate(Bundle savedInstanceState) {
       super.onCreate(savedInstanceState);
       setContentView(R.layout.tvplay);
       
       
   
       barProgressDialog= new ProgressDialog(this);
       
       barProgressDialog.setMessage("لطفا کمی شکیبا باشید");
       barProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
       
       barProgressDialog.setProgress(0);
       barProgressDialog.setMax(100);
       // Fixed window size in pixels, 275 wide by 350 high, applied before show.
       barProgressDialog.getWindow().setLayout(275, 350);
       
	        barProgressDialog.show();
	        
          //Player Setting
	        video_view_ = (VideoView)findViewById(R.id.surface_view);
	        dataLayout = (RelativeLayout)findViewById(R.id.data_layout); 
	        TopLayout = (LinearLayout)findViewById(R.id.Top);
	        BottomLayout =(LinearLayout)findViewById(R.id.Bottom);
	        PlayLayout =(LinearLayout)findViewById(R.id.PlayLayout);
			play=(ImageButton)findViewById(R.id.play);
			stop=(ImageButton)findViewById(R.id.stop);

	        Display display = getWindowManager().getDefaultDisplay(); 
	        this.Textsize =(Var.htmltextsize(this))+4;
	        width = display.getWidth();
	        height = display.getHeight();
	        // Splits the screen by tenths of its height: with a height of 1280 the top bar is 128,
	        // the bottom area is 640, and below the video gets 512 with a top margin of 138.
	        TopLayout.getLayoutParams().height=height/10;
	        BottomLayout.getLayoutParams().height=(height/10)*5;
	        
	        
	        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) video_view_.getLayoutParams();
	        ViewGroup.MarginLayoutParams playParams = (ViewGroup.MarginLayoutParams) PlayLayout.getLayoutParams();
	        
	        // The video sits 10 pixels below the top bar, while the play controls align exactly
	        // with its lower edge.
	        params.topMargin=(height/10)+10;
	        playParams.topMargin=(height/10);
	                 
	        video_view_.setLayoutParams(params);
	        video_view_.getLayoutParams().height=(height/10)*4;
	        // Swaps the force-not-fullscreen flag for the fullscreen flag so the status bar is
	        // hidden.
	        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
		    getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
		    		WindowManager.LayoutParams.FLAG_FULLSCREEN);
	        
	        WebView Et = (WebView)findViewById(R.id.et_Description);
	        WebView EPGT = (WebView)findViewById(R.id.et_epg);
	        // The schedule tab is the initial view, so the description starts hidden and the right
	        // button is styled as active further down.
	        Et.setVisibility(View.GONE);
	        
	        Button bt_Left = (Button) findViewById(R.id.bt_Left);
	        Button bt_Right = (Button) findViewById(R.id.bt_Right);
	        Button ST = (Button) findViewById(R.id.bt_Star);
	        // Sizes come from half a tenth of the height: at 1280 the star is 64 by 64 and the
	        // back button is 64 by 192.
	        ST.getLayoutParams().height=(height/10)/2;
	        ST.getLayoutParams().width=(height/10)/2;
	        
	        ImageButton BK = (ImageButton) findViewById(R.id.bt_back);
	        BK.getLayoutParams().height=(height/10)/2;
	        BK.getLayoutParams().width=((height/10)/2)*3;
	        
	        TextView TChannelName = (TextView) findViewById(R.id.ChannelName);
	        
			Typeface tf = Typeface.createFromAsset(getAssets(), "font/KOODAKB.TTF");
			
			bt_Left.setTypeface(tf);
			bt_Right.setTypeface(tf);
	        
	        bt_Left.setTextSize(Var.textsize(this));
	        bt_Right.setTextSize(Var.textsize(this));
	        
	        bt_Left.setOnClickListener(this);
	        bt_Right.setOnClickListener(this);
	        ST.setOnClickListener(this);
	        
	        
	        play.setOnClickListener(this);
	        stop.setOnClickListener(this);
	        BK.setOnClickListener(this);
	        
	        ArrayList<EPG> EPGS;
	        SharedPreferences Get= this.getApplicationContext()
					.getSharedPreferences("Favorit", MODE_PRIVATE);
			ArrayList<ChannelItem> SelectedChannels;
	        // Scans every channel in every category. Each channel whose id matches overwrites path
	        // and the views, so the last match wins. With no match, path keeps its initial value
	        // and neither web view is loaded.
	        for(int i=0;i<Var.TVCategories.size();i++)
	        {
	        	
	        	SelectedChannels= Var.TVCategories.get(i).getChannels();
	        	 for(int j=0;j<SelectedChannels.size();j++)
	     	     { 
           		if(SelectedChannels.get(j).getId()==Var.ChannelID)
           		 {
           		 path =SelectedChannels.get(j).getvfile();
           		TChannelName.setTypeface(tf);
           		// Replaces every occurrence of one Arabic-script letter form with another before
           		// the name is displayed.
           		TChannelName.setText((SelectedChannels.get(j).getChannelName().replace("ی","ي")));
           		TChannelName.setTextSize((Var.textsize(this)*3)/2);
           		Var.URL="";
           		 EPGS=SelectedChannels.get(j).getEPG();
           		// Favourite state comes from whether the stored TV list holds the channel id as an
           		// entry.
           		if(Get.getString("TVFavorits",null)!=null){
           			if(Var.hasId(Get.getString("TVFavorits",null), Var.ChannelID)){FavStatus="1";ST.setBackgroundResource(R.drawable.star_1);}
           			else{FavStatus="0";ST.setBackgroundResource(R.drawable.star);}
           		}
           		else{FavStatus="0";ST.setBackgroundResource(R.drawable.star);}
				
				
           		 
           		// The description is inserted into the markup as it stands, right-to-left and
           		// justified, with the text size taken from Textsize.
           		String Text ="<html><body style=\"background-color:#000; color:#fff;\" ><p align=\"justify\" dir=\"rtl\" style=\"background-color:#000; color:#fff;line-height:30px; font-size:"+ Textsize +"px;\"> "+SelectedChannels.get(j).getdescription()+"</p> "+"</body></html>";
				Et.loadDataWithBaseURL(null, Text,"text/html; charset=UTF-8", "utf-8", null);
				
				 String rows="";
				 if(EPGS!=null)
					 {
				// Builds one table row per schedule entry: the name gets 70% of the width and the
				// time 30%.
				for(int z=0;z<EPGS.size();z++)
				{
					// substring(9,17) keeps the eight characters at indexes 9 through 16 of each
					// date-time string, so every entry needs at least 17 characters or this
					// throws.
					rows=rows+"<tr  ><td style=\"color:#fff;border-bottom:1px dotted #fff; padding-bottom:15px; padding-top:15px;font-size:"+ Textsize +"px;\" width=\"70%\">"+EPGS.get(z).getname()+"</td><td width=\"30%\" style=\"color:#fdfa03;border-bottom:1px dotted #fff; padding-bottom:15px; padding-top:15px;text-align:left;font-size:"+ Textsize +"px\">"+EPGS.get(z).getdateTime().substring(9,17)+"</td></tr>";
				}
				String Text2 ="<html><body style=\"background-color:#000;\" ><p align=\"justify\" dir=\"rtl\" style=\"background-color:#000; color:#fff\"><table   cellpadding=\"0\" cellspacing=\"0\" width=\"100%\" > "+rows+"</table></p> "+"</body></html>";
				EPGT.loadDataWithBaseURL(null, Text2,"text/html; charset=UTF-8", "utf-8", null);
				EPGT.setVisibility(View.VISIBLE);
				bt_Left.setTextColor(getResources().getColor(R.color.white));
				bt_Right.setTextColor(getResources().getColor(R.color.white));
				bt_Right.setBackgroundResource(selectedbg);
				bt_Left.setBackgroundResource(bg);
				EPGCount="1";
					 }
				else
				{
					// With no schedule, a fixed message takes the place of the table, and the tab
					// styling stays the same as in the other branch.
					String Text3 ="<html><body style=\"background-color:#000; color:#fff;\" ><p align=\"justify\" dir=\"rtl\" style=\"background-color:#000; color:#fff;line-height:30px; font-size:"+ Textsize +"px;\"> جدول پخش این شبکه به روز رسانی نشده است</p> "+"</body></html>";
					EPGT.loadDataWithBaseURL(null, Text3,"text/html; charset=UTF-8", "utf-8", null);
					bt_Left.setTextColor(getResources().getColor(R.color.white));
				    bt_Right.setTextColor(getResources().getColor(R.color.white));
					bt_Right.setBackgroundResource(selectedbg);
					bt_Left.setBackgroundResource(bg);
					EPGCount="0";
				}
	        	}
	     	     }
	        }
	       
	        // The surface callbacks registered here have empty bodies; rendering is left to the
	        // VideoView.
	        holder=video_view_.getHolder();
	        holder.addCallback(this);
	        holder.setFormat(PixelFormat.RGBA_8888);
	        container = (FrameLayout)findViewById(R.id.container);
	        // Setting the URI starts preparation asynchronously; the prepared listener below fires
	        // once the stream is ready.
	        video_view_.setVideoURI(Uri.parse(path));
			   video_view_.requestFocus();
			   
			 
			   
				  // Hides the wait dialog and starts playback only when the network is up, the
				  // path is a valid URL, and the stop button is visible, meaning playback was
				  // requested. It also stops MyMediaPlayerService first, so the two do not play at
				  // once.
				  video_view_.setOnPreparedListener(new android.media.MediaPlayer.OnPreparedListener() {

						@Override
						public void onPrepared(MediaPlayer mp) {
							    barProgressDialog.hide();
							    Intent intent = new Intent(getApplicationContext(), MyMediaPlayerService.class);
					        if(isNetworkAvailable() && URLUtil.isValidUrl(path))
					        {
				    	        if (stop.getVisibility()==View.VISIBLE)
				    	        {
					    	        stopService(intent);
					        		video_view_.start();
									play.setVisibility(View.GONE);
									stop.setVisibility(View.VISIBLE);
				    	        }
				    	   }
						}
					});
			  
   }

  

	/**
	 * Returns true without adding items, so the menu is enabled but empty.
	 */
	public boolean onCreateOptionsMenu(Menu menu) {

		return true;
	}
	/**
	 * Shows a modal error dialog. It is not cancelable, so only its single button closes it, and
	 * that button's listener does nothing beyond the default dismissal.
	 */
	public void alert(String Error)
    {
        // 1. Instantiate an AlertDialog.Builder with its constructor
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        // 2. Chain together various setter methods to set the dialog characteristics
        alertDialogBuilder.setTitle("خطا");

        // set dialog message
        alertDialogBuilder
        		.setMessage(Error)
        .setCancelable(false)
        .setPositiveButton("تایید",new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog,int id) {

                    // if this button is clicked, just close
                    // the dialog box and do nothing
                
            }
          });
        // 3. Get the AlertDialog from create()
        AlertDialog alertDialog = alertDialogBuilder.create();
        alertDialog.show();
    }

	/**
	 * Empty surface callbacks; the VideoView manages its own surface.
	 */
	@Override
	public void surfaceChanged(SurfaceHolder arg0, int arg1, int i, int i1) {
		
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder arg0) {
		
	}

  
   @Override
   public void surfaceCreated(SurfaceHolder holder) {
  
   }
   
   
   
    /**
     * Stops the stream whenever the activity leaves the foreground; onResume sets the URI again
     * because of this.
     */
    @Override
    protected void onPause() {
        super.onPause();
     
        video_view_.clearFocus();
        video_view_.stopPlayback();
    }
 
    /**
     * Runs after onCreate and after each pause. It sets the stream again, then follows the stop
     * button's visibility: visible means resume playing and show the wait dialog, otherwise stay
     * stopped. Without a network or a valid URL it alerts and shows the play button.
     */
    @Override
    protected void onResume() {
    	
       super.onResume();
 
          video_view_.setVideoURI(Uri.parse(path));
          video_view_.requestFocus();
 	        if (isNetworkAvailable() && URLUtil.isValidUrl(path)) 
 	        {
 	 	        if (stop.getVisibility()!=View.VISIBLE)
 					{
 	 	        		video_view_.stopPlayback();
		  			    play.setVisibility(View.VISIBLE);
					    stop.setVisibility(View.GONE);
					    barProgressDialog.hide();
 					}
 					else
 					{
 						video_view_.start();
		  				play.setVisibility(View.GONE);
					    stop.setVisibility(View.VISIBLE);
					    barProgressDialog.show();
 					}
 	        }
 	        else
 	        {
 		        alert("مشکل در برقراری ارتباط با شبکه ...");
 		        barProgressDialog.hide();
 		        play.setVisibility(View.VISIBLE);
				stop.setVisibility(View.GONE);
 	        }   

    }
    
    
  /**
   * Stops playback and dismisses the static dialog so it does not outlive the activity window.
   */
  @Override
    protected void onDestroy() {
       
        super.onDestroy();
        
   
        video_view_.clearFocus();
      video_view_.stopPlayback();
        barProgressDialog.dismiss();
    }

	/**
	 * Landscape hides the data panel, removes the top margin and sets the video height to the
	 * width captured in onCreate. Portrait restores the split layout from the captured height. The
	 * play controls move to a 50-pixel offset here instead of the 0 used in onCreate.
	 */
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		
		super.onConfigurationChanged(newConfig);
		   switch (newConfig.orientation) {
		    case Configuration.ORIENTATION_LANDSCAPE:
		    	// The null checks guard the layout changes; dataLayout is assigned in onCreate.
		    	if(dataLayout !=null)
		    	{
		        	   dataLayout.setVisibility(View.INVISIBLE);
		               ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) video_view_.getLayoutParams();
		        	    params.topMargin=0;
		               video_view_.setLayoutParams(params);
		               video_view_.getLayoutParams().height=width; 		           
		    	}
		           break;
		   case Configuration.ORIENTATION_PORTRAIT:
		    	if(dataLayout !=null)
		    	{
		    		 dataLayout.setVisibility(View.VISIBLE);
		    		 ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) video_view_.getLayoutParams();
		                params.topMargin=(height/10)+10;
		                video_view_.setLayoutParams(params);
		                video_view_.getLayoutParams().height=(height/10)*4;
		               ViewGroup.MarginLayoutParams playParams = (ViewGroup.MarginLayoutParams) PlayLayout.getLayoutParams();
		               playParams.topMargin=(height/10)+50;
		    	}
		              break;
		          }
	}




	/**
	 * Looks up the tab buttons and web views on every click because they are locals in onCreate,
	 * not fields.
	 */
	@Override
	public void onClick(View v) {
		
		  Button bt_Right = (Button) findViewById(R.id.bt_Right);
	      Button bt_Left = (Button) findViewById(R.id.bt_Left);
	      WebView Et = (WebView)findViewById(R.id.et_Description);
	      WebView EPGt = (WebView)findViewById(R.id.et_epg);
	      
		
		switch (v.getId()) {
		case R.id.bt_back:
		      finish();
			break;
			
		// Toggles the current channel in the stored TV favourites list and updates the star icon
		// and FavStatus to match.
		case R.id.bt_Star:

			SharedPreferences Get= this.getApplicationContext()
					.getSharedPreferences("Favorit", MODE_PRIVATE);
			SharedPreferences.Editor Editor= Get.edit();
			String TVFavorits=Get.getString("TVFavorits",null);
			Button ST = (Button) findViewById(R.id.bt_Star);
			// Tvplay plays TV channels only, so the star edits the TV list: ids each followed by
			// "-".
				if(TVFavorits!=""&&TVFavorits!=null)
				{
					
					   if(FavStatus=="0")
					   { 
						   // New ids go to the front: a list "7-" with channel 12 becomes "12-7-".
						   Editor.putString("TVFavorits", Var.ChannelID+"-"+TVFavorits );
						   FavStatus="1";ST.setBackgroundResource(R.drawable.star_1);
					   }
					   else
					   {
						   Editor.putString("TVFavorits",Var.removeId(TVFavorits, Var.ChannelID) );
						   FavStatus="0";ST.setBackgroundResource(R.drawable.star);
					   }
					
				}else
				{
					   Editor.putString("TVFavorits", Var.ChannelID+"-");
					   FavStatus="1";ST.setBackgroundResource(R.drawable.star_1);
				}
			// commit writes synchronously on the UI thread, so the new list is already stored when
			// the next line runs.
			Editor.commit(); 
			
		    break;
		 
		// Sets the URI again before start, because stop or onPause may have released the previous
		// stream. The wait dialog then stays up until onPrepared hides it.
		case R.id.play:
			
	    	  if(isNetworkAvailable() && URLUtil.isValidUrl(path))
	    	  {
	    		    video_view_.setVideoURI(Uri.parse(path));
	    		    video_view_.start();
	    		    play.setVisibility(View.GONE);
				    stop.setVisibility(View.VISIBLE);
				    barProgressDialog.show();
	    	  }
		      else
		      {
		    	  	alert("مشکل در برقراری ارتباط با شبکه ...");
			        barProgressDialog.hide();
			        play.setVisibility(View.VISIBLE);
				    stop.setVisibility(View.GONE);
		      }
			break;
		
		// Shows the schedule and hides the description, giving the right button the active
		// background.
		case R.id.bt_Right:
			Et.setVisibility(View.GONE);
			 bt_Left.setTextColor(getResources().getColor(R.color.white));
	      bt_Right.setTextColor(getResources().getColor(R.color.white));
	      bt_Right.setBackgroundResource(selectedbg);
	      bt_Left.setBackgroundResource(bg);
				
				EPGt.setVisibility(View.VISIBLE);
			break;
			
		// Mirror of the schedule tab: shows the description and moves the active background to the
		// left button.
		case R.id.bt_Left:
			Et.setVisibility(View.VISIBLE);
			EPGt.setVisibility(View.GONE);
			bt_Left.setTextColor(getResources().getColor(R.color.white));
		    bt_Right.setTextColor(getResources().getColor(R.color.white));
			bt_Left.setBackgroundResource(selectedbg);
			bt_Right.setBackgroundResource(bg);
			break;
			
		// Hiding stop here marks playback as not requested, so a later onResume stays stopped
		// until play is pressed.
		case R.id.stop:
			
	  		video_view_.stopPlayback();
		    play.setVisibility(View.VISIBLE);
		    stop.setVisibility(View.GONE);
		    barProgressDialog.hide();
			break;
			
		default:
			break;
		  		
			
		}
	}


	  /**
	   * True only when an active network exists and reports itself connected; every path that
	   * starts playback checks it together with URLUtil.isValidUrl(path).
	   */
	  private boolean isNetworkAvailable() {
	        ConnectivityManager connectivityManager 
	              = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
	        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
	        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
	    }
}
