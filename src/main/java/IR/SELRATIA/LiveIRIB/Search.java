/*
 * Provides a search screen that looks up channels by name or programme-guide entries by title
 * across the shared TV and radio category lists in Var. Channel mode shows matches in a ListView
 * that refreshes on every keystroke, while guide mode builds an HTML table into a WebView only
 * when the search button is pressed. Which of the two views is visible is the mode flag that the
 * text watcher and onClick both read. Both search methods clear and refill the shared
 * Var.searchResult list, and filter also feeds it to SearchAdapter.
 */
package IR.SELRATIA.LiveIRIB;

import IR.SELRATIA.LiveIRIB.adapter.SearchAdapter;
import IR.SELRATIA.LiveIRIB.helper.Var;
import IR.SELRATIA.LiveIRIB.model.ChannelItem;
import IR.SELRATIA.LiveIRIB.model.EPG;
import IR.SELRATIA.LiveIRIB.model.searchChannelItem;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;

public class Search extends Activity implements View.OnClickListener{
	 /**
	  * Accumulated HTML table rows for the guide search; reset at the start of filter and
	  * SearchEPGs.
	  */
	 public String EPGs="";
	 /**
	  * Filled in onCreate as an eight-digit year, month, day string with month and day
	  * zero-padded.
	  */
	 String Today="";
	
	 /**
	  * Drawable for the active tab: the channel button gets it in channel mode and the guide
	  * button gets it in guide mode, with bg on the other.
	  */
	 public int selectedbg = R.drawable.title;
	 public int bg = R.drawable.title_selected;
	@Override
	public void onCreate(Bundle savedInstanceState) {	
		super.onCreate(savedInstanceState);
		setContentView(R.layout.searchpage);
		
		EditText txt_Search=(EditText)findViewById(R.id.edt_Search);
		ImageButton img_Search=(ImageButton)findViewById(R.id.imgsearch);
		LinearLayout titleLayout=(LinearLayout)findViewById(R.id.titlelayout);
		LinearLayout searchlayout=(LinearLayout)findViewById(R.id.searchlayout);
		LinearLayout ButtonLayout=(LinearLayout)findViewById(R.id.buttonlayout);
		LinearLayout ResultLayout=(LinearLayout)findViewById(R.id.Resultlayout);
		
		Button epgimagebutton=(Button)findViewById(R.id.bt_epgs);
		Button channelimagebutton=(Button)findViewById(R.id.bt_channels);
		EditText searchtext=(EditText)findViewById(R.id.edt_Search);
		
		// All sizes below are fractions of the screen height in units of height/10; with a
		// 1920-pixel height the unit is 192, so the search field is 144 by 1008 and the back
		// button is 96 by 288.
		Display display = getWindowManager().getDefaultDisplay(); 
		int height = display.getHeight();
		
		int searchheight = height / 10;
		txt_Search.getLayoutParams().height = (searchheight *3)/ 4;
		txt_Search.getLayoutParams().width = ((searchheight *3)/ 4)*7;
		ViewGroup.MarginLayoutParams searchParams = (ViewGroup.MarginLayoutParams) txt_Search.getLayoutParams();
		txt_Search.setLayoutParams (searchParams);
	
		TextView title =(TextView) findViewById(R.id.PageName);
		Typeface tf = Typeface.createFromAsset(getAssets(), "font/KOODAKB.TTF");
		channelimagebutton.setTypeface(tf);
		title.setTypeface(tf);
		epgimagebutton.setTypeface(tf);
		
		channelimagebutton.setTextSize(Var.textsize(this));
		epgimagebutton.setTextSize(Var.textsize(this));
		title.setTextSize(Var.textsize(this)*3/2);
		ImageButton back=(ImageButton)findViewById(R.id.imgback);
		back.getLayoutParams().height = (height/10) /2;
		back.getLayoutParams().width = ((height/10) /2)*3;
		
		// Title, search bar and button bar are stacked by top margin: title at 0, search bar at
		// one unit and buttons at two units.
		titleLayout.getLayoutParams().height = height / 10;
		
		searchlayout.getLayoutParams().height = height / 10;
		
		ButtonLayout.getLayoutParams().height = (height/10)*2/3;
	
		ViewGroup.MarginLayoutParams resultParams = (ViewGroup.MarginLayoutParams) ResultLayout.getLayoutParams();
	    // Results start below the button bar, which is two thirds of a unit tall; with unit 192
	    // this gives 384 + 128 = 512.
	    resultParams.topMargin = (height/10)*2 + (height/10)*2/3 ;
	    ResultLayout.setLayoutParams (resultParams);
		
		
		ViewGroup.MarginLayoutParams searchLayoutParams = (ViewGroup.MarginLayoutParams) searchlayout.getLayoutParams();
	    searchLayoutParams.topMargin = height/10 ;
	    searchlayout.setLayoutParams (searchLayoutParams);
	   
	    ViewGroup.MarginLayoutParams buttonLayoutParams = (ViewGroup.MarginLayoutParams) ButtonLayout.getLayoutParams();
	    buttonLayoutParams.topMargin = (height/10)*2 ;
	    ButtonLayout.setLayoutParams (buttonLayoutParams);
	   
	    epgimagebutton.setTextColor(getResources().getColor(R.color.white));
	    channelimagebutton.setTextColor(getResources().getColor(R.color.white));
	    // The screen opens in channel mode, so the channel tab is marked active.
	    channelimagebutton.setBackgroundResource(selectedbg);
		epgimagebutton.setBackgroundResource(bg);
		
	   img_Search.setOnClickListener(Search.this);
	   epgimagebutton.setOnClickListener(Search.this);
	   channelimagebutton.setOnClickListener(Search.this);
	   back.setOnClickListener(Search.this);
		
		
		// Keeps the keyboard from popping up on entry, since the search field would otherwise take
		// focus.
		this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
				
		int Year = Calendar.getInstance().get(Calendar.YEAR);
		int Month = Calendar.getInstance().get(Calendar.MONTH)+1;
		int Day = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
		// Month is shifted by one because Calendar months start at 0; a month of 3 is appended as
		// "03" and a day of 15 as "15".
		Today = String.valueOf(Year);
		
		if(Month<10){
			Today += "0" +  String.valueOf(Month);
		}
		else{
			Today +=  String.valueOf(Month);
		}
		if(Day<10){
			Today += "0" +  String.valueOf(Day);
		}
		else{
			Today +=  String.valueOf(Day);
		}


		// An initial filter with the empty field lists every channel, since contains("") is true
		// for any name.
		filter(txt_Search.getText().toString());
		
		WebView WV=(WebView)findViewById(R.id.epgsearchView);
		ListView lv=(ListView)findViewById(R.id.listSearch);
		// With no channels loaded at all, the screen falls back to guide mode and greys the guide
		// label instead of showing an empty list.
		if(Var.searchResult.size()==0){
			lv.setVisibility(View.GONE);
			WV.setVisibility(View.VISIBLE);
			epgimagebutton.setTextColor(getResources().getColor(R.color.label));
			channelimagebutton.setTextColor(getResources().getColor(R.color.white));
		}else{
			lv.setVisibility(View.VISIBLE);
			WV.setVisibility(View.GONE);
			epgimagebutton.setTextColor(getResources().getColor(R.color.white));
			channelimagebutton.setTextColor(getResources().getColor(R.color.white));
			channelimagebutton.setBackgroundResource(selectedbg);
			epgimagebutton.setBackgroundResource(bg);

		}
		
		searchtext.addTextChangedListener(new TextWatcher(){
		    public void afterTextChanged(Editable s) {}
		    public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
			public void onTextChanged(CharSequence s, int start, int before, int count) { 
				EditText txt_Search=(EditText)findViewById(R.id.edt_Search);
				WebView WV=(WebView)findViewById(R.id.epgsearchView);
				// The WebView being hidden means channel mode, so live filtering runs only there;
				// guide searches wait for the search button.
				if(WV.getVisibility()==View.GONE){
					filter(txt_Search.getText().toString());
				}
		     
		    }
		});
		
		
	}
	
	
	
	
	/**
	 * Orders channels ascending by channelOrderId; equal ids compare as 0 so a stable sort keeps
	 * their input order.
	 */
	public class ChannelOrder implements Comparator<ChannelItem> {
	    public int compare(ChannelItem C1, ChannelItem C2) {
	       int C1OrderID=C1.getchannelOrderId();
	       int C2OrderID=C2.getchannelOrderId();
	       
	       return C1OrderID>C2OrderID? 1:(C1OrderID<C2OrderID? -1:0);
	    }
	  }
	
	
	public void filter(String EXP1) {

		String ChannelsCheck="";
		// Persian yeh (U+06CC) is mapped to Arabic yeh (U+064A) in both the query and each name,
		// so either spelling of the letter matches the other.
		String EXP=EXP1.replace("\u06cc","\u064a");
		// Var.searchResult is shared, so it is cleared before refilling; the adapter built below
		// wraps this same list.
		Var.searchResult.clear();
		EPGs="";
		
		
		
		for(int i=0;i<Var.TVCategories.size();i++){
			ArrayList<ChannelItem> TVSearchsChannel = Var.TVCategories.get(i).getChannels();
			
			for(int j=0;j<TVSearchsChannel.size();j++){
				
				
				String ChannelName=TVSearchsChannel.get(j).getChannelName().replace("\u06cc","\u064a");
				
					// ChannelsCheck holds ids added so far joined by "-", and Var.hasId checks it
					// so a channel listed under several categories appears once.
					if((ChannelName.contains(EXP) || EXP=="") && !Var.hasId(ChannelsCheck, TVSearchsChannel.get(j).getId())){
						// TV matches are tagged "1" and radio matches "2"; TV runs first, so an id
						// present in both keeps the TV tag.
						searchChannelItem SC=new searchChannelItem(TVSearchsChannel.get(j).getId(),TVSearchsChannel.get(j).getChannelName(),"1");
						ChannelsCheck+=TVSearchsChannel.get(j).getId() +"-";
						Var.searchResult.add(SC);													
					}
				
			}
		}
		
		
		for(int i=0;i<Var.RadioCategories.size();i++){
			ArrayList<ChannelItem> RadioSearchsChannel = Var.RadioCategories.get(i).getChannels();
			
			for(int j=0;j<RadioSearchsChannel.size();j++){
				String ChannelName=RadioSearchsChannel.get(j).getChannelName().replace("\u06cc","\u064a");
					if((ChannelName.contains(EXP) || EXP=="") && !Var.hasId(ChannelsCheck, RadioSearchsChannel.get(j).getId())){
						searchChannelItem SC=new searchChannelItem(RadioSearchsChannel.get(j).getId(),RadioSearchsChannel.get(j).getChannelName(),"2");
						ChannelsCheck+=RadioSearchsChannel.get(j).getId() +"-";
						Var.searchResult.add(SC);													
					}
					
				}
				
		}

		ListView lv=(ListView)findViewById(R.id.listSearch);
	    // A new adapter is attached on every call, so the list always reflects the freshly rebuilt
	    // searchResult.
	    SearchAdapter CHa= new SearchAdapter(Search.this,Var.searchResult);
   	    lv.setAdapter(CHa);
   	    CHa.notifyDataSetChanged();
	

	}
	
	
	@TargetApi(Build.VERSION_CODES.GINGERBREAD)
	public void SearchEPGs(String EXP1) {

		Var.searchResult.clear();
		String EXP=EXP1.replace("\u06cc","\u064a");
		EPGs="";
		
		
        for(int i=0;i<Var.TVCategories.size();i++){
			ArrayList<ChannelItem> TVSearchsChannel = Var.TVCategories.get(i).getChannels();
			
			for(int j=0;j<TVSearchsChannel.size();j++){
				ArrayList<EPG> TVEPGChannel=TVSearchsChannel.get(j).getEPG();
				if(TVEPGChannel!=null){
					for(int k=0;k<TVEPGChannel.size();k++){
						
						String EPGName=TVEPGChannel.get(k).getname().replace("\u06cc","\u064a");
				
						// An empty query matches nothing here, unlike filter, so pressing search
						// with an empty field yields an empty table.
						if(EPGName.contains(EXP) && !EXP.isEmpty()){
							// Each hit produces two rows: a centred channel-name header, then the
							// programme title in quotes and its time taken from characters 9 to 16
							// of the date-time string, which therefore must be at least 17
							// characters long.
							String NewRow ="<tr><td colspan=\"2\" style=\"color:#fff; text-align:center; padding-bottom:15px; padding-top:15px;\" width=\"70%\">"+ TVSearchsChannel.get(j).getChannelName() + "</td></tr>" +
									   "<tr><td style=\"color:#fff;border-bottom:1px dotted #fff; padding-bottom:15px; padding-top:15px;\" width=\"70%\">\""+TVEPGChannel.get(k).getname()+"\"</td>" +
									   "<td width=\"30%\" style=\"color:#fdfa03;border-bottom:1px dotted #fff; padding-bottom:15px; padding-top:15px;text-align:left;\">"+TVEPGChannel.get(k).getdateTime().substring(9,17)+"</td></tr>";

								
							// Skips a row pair already present, so identical channel, title and
							// time combinations appear once even if repeated across categories.
							if(!EPGs.contains(NewRow)) EPGs+=NewRow;
						}	
					
				}}
			}
		}

		for(int i=0;i<Var.RadioCategories.size();i++){
			ArrayList<ChannelItem> RadioSearchsChannel = Var.RadioCategories.get(i).getChannels();
			
			for(int j=0;j<RadioSearchsChannel.size();j++){
				ArrayList<EPG> RadioEPGChannel=RadioSearchsChannel.get(j).getEPG();
				if(RadioEPGChannel!=null){
					for(int k=0;k<RadioEPGChannel.size();k++){
						
						
							String EPGName=RadioEPGChannel.get(k).getname().replace("\u06cc","\u064a");
				
						if(EPGName.contains(EXP) && !EXP.isEmpty()){
							 String NewRow ="<tr><td colspan=\"2\" style=\"color:#fff;text-align:center; padding-bottom:15px; padding-top:15px;\" width=\"70%\">"+ RadioSearchsChannel.get(j).getChannelName() + "</td></tr>" +
										   "<tr><td style=\"color:#fff;border-bottom:1px dotted #fff; padding-bottom:15px; padding-top:15px;\" width=\"70%\">\""+RadioEPGChannel.get(k).getname()+"\"</td>" +
										   "<td width=\"30%\" style=\"color:#fdfa03;border-bottom:1px dotted #fff; padding-bottom:15px; padding-top:15px;text-align:left;\">"+RadioEPGChannel.get(k).getdateTime().substring(9,17)+"</td></tr>";
							if(!EPGs.contains(NewRow)) EPGs+=NewRow;
						}	
				}}
			}

		}
		// The rows are wrapped in a black right-to-left page; an empty EPGs still gives a valid
		// empty table that replaces earlier results.
		String body = "<html><body style=\"background-color:#000;\" ><p align=\"justify\" dir=\"rtl\" style=\"background-color:#000; color:#fff\"><table   cellpadding=\"0\" cellspacing=\"0\" width=\"100%\" > " + EPGs
			+ "</table></p> </body></html>";
		
		
		WebView WV=(WebView)findViewById(R.id.epgsearchView);
		// Loaded with an explicit UTF-8 charset so the Persian channel and programme names render
		// correctly.
		WV.loadDataWithBaseURL(null, body, "text/html; charset=UTF-8", "utf-8", null);
		

	}
	
	
	
	
	public void onClick(View v) {
		
		WebView WV=(WebView)findViewById(R.id.epgsearchView);
		ListView lv=(ListView)findViewById(R.id.listSearch);
		Button epgimagebutton=(Button)findViewById(R.id.bt_epgs);
		Button channelimagebutton=(Button)findViewById(R.id.bt_channels);
		EditText txt_Search=(EditText)findViewById(R.id.edt_Search);
		ImageButton img_Search=(ImageButton)findViewById(R.id.imgsearch);
		InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
		// The keyboard is hidden for every click before the view-specific handling.
		imm.hideSoftInputFromWindow(img_Search.getWindowToken(), 0);
		
		String body="";
		switch( v.getId() ) {
		 case R.id.imgback:
	            finish();
	            break;	
			case R.id.imgsearch:
				// The search button acts only in guide mode; channel mode is already filtered live
				// by the text watcher.
				if(WV.getVisibility()==View.VISIBLE){
					SearchEPGs(txt_Search.getText().toString());
				}
	            break;	
	            
			case R.id.bt_epgs:
				epgimagebutton.setTextColor(getResources().getColor(R.color.white));
				channelimagebutton.setTextColor(getResources().getColor(R.color.white));
				channelimagebutton.setBackgroundResource(bg);
				epgimagebutton.setBackgroundResource(selectedbg);
				// Clearing the text happens before the view switch, so when coming from channel
				// mode the watcher still sees the WebView hidden and refilters the list with an
				// empty query before it is hidden.
				txt_Search.setText("");
				lv.setVisibility(View.GONE);
				WV.setVisibility(View.VISIBLE);
				// Loads an empty table to wipe any previous guide results from the WebView.
				body = "<html><body style=\"background-color:#000;\" ><p align=\"justify\" dir=\"rtl\" style=\"background-color:#000; color:#fff\"><table   cellpadding=\"0\" cellspacing=\"0\" width=\"100%\" > "
						+ ""
						+ "</table></p> </body></html>";
				WV.loadDataWithBaseURL(null, body, "text/html; charset=UTF-8", "utf-8", null);

	            break;
	            
			case R.id.bt_channels:
	            // Views are switched before the text is cleared, so the watcher sees channel mode
	            // and the cleared field refilters the list to show every channel.
	            lv.setVisibility(View.VISIBLE);
				WV.setVisibility(View.GONE);
				epgimagebutton.setTextColor(getResources().getColor(R.color.white));
				channelimagebutton.setTextColor(getResources().getColor(R.color.white));
				channelimagebutton.setBackgroundResource(selectedbg);
				epgimagebutton.setBackgroundResource(bg);
				txt_Search.setText("");

				break;
	       
		}
	
	}

	
}
