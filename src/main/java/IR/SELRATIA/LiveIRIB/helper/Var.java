/*
 * Holds program-wide state in public static fields (category and channel lists, favourites, search
 * results, selected ids, stream addresses, a playing flag) that any class can read or replace,
 * plus static helpers. Two helpers edit dash-separated id lists, and one asks the
 * ConnectivityManager whether a connected network exists. Six size helpers each work out the
 * screen diagonal in inches from the Activity's display metrics and return a fixed value for
 * small, medium or large screens.
 */
package IR.SELRATIA.LiveIRIB.helper;

import IR.SELRATIA.LiveIRIB.model.ChannelItem;
import IR.SELRATIA.LiveIRIB.model.categoryItem;
import IR.SELRATIA.LiveIRIB.model.searchChannelItem;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.DisplayMetrics;

import java.util.ArrayList;
import java.util.regex.Pattern;

public class Var {
    public static String Status = "";
    public static String TYPE = "1";
    public static String FAVTYPE = "1";
    public static String str = "";
    /**
     * Unlike the other String fields it has no initial value, so it starts null.
     */
    public static String CategoryCount;
    public static int pagewidth;
    public static int pageheight;
    /**
     * Every list starts as an empty ArrayList when the class loads, so it is non-null until a
     * caller assigns another value.
     */
    public static ArrayList<categoryItem> TVCategories = new ArrayList<>();
    public static ArrayList<categoryItem> RadioCategories = new ArrayList<>();
    public static ArrayList<String> CategoryList = new ArrayList<>();
    public static ArrayList<ChannelItem> Channels = new ArrayList<>();
    public static ArrayList<ChannelItem> FavChannels = new ArrayList<>();
    public static ArrayList<ChannelItem> AllChannels = new ArrayList<>();
    public static ArrayList<searchChannelItem> searchResult = new ArrayList<>();
    public static String ImageLoads = "";
    public static String CategoryID = "";
    public static String ChannelID = "";
    public static String URL = "";
    public static String Radiourl = "";
    public static boolean isPlaying = false;
    public static String PageType = "1";
    public static ArrayList<String> Images = new ArrayList<>();
    public final String TVAddress = "";
    public final String RadioAddress = "";

    /**
     * Id lists such as the saved favourites hold each id followed by "-", e.g. "12-5-". Only a
     * whole entry matches, so 2 is not in "12-".
     */
    public static boolean hasId(String ids, String id) {
        // Prefixing "-" gives the first entry a separator in front too, so every entry reads -id-.
        // A null list returns false.
        return ids != null && ("-" + ids).contains("-" + id + "-");
    }

    /**
     * Drops every whole entry of id from the list: 2 from "12-2-" gives "12-".
     */
    public static String removeId(String ids, String id) {
        // The lookahead matches the dash after an entry without consuming it, so adjacent copies
        // are both removed. For example, "2-2-" becomes "-2-2-", loses "-2" twice and leaves "-",
        // and substring(1) drops that added dash. Pattern.quote makes characters in id literal in
        // the regex.
        return ("-" + ids).replaceAll("-" + Pattern.quote(id) + "(?=-)", "").substring(1);
    }

    public static boolean isNetworkAvailable(Context CO) {
        ConnectivityManager connectivityManager = (ConnectivityManager) CO.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        // No active network gives null info and returns false, and a network that exists but is
        // not connected also returns false.
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    //get text size
    public static int textsize(Context CO) {
        int textsize = 0;
        // CO must be an Activity, since its window manager supplies the metrics; another Context
        // type fails the cast. The diagonal is sqrt((width/xdpi)^2 + (height/ydpi)^2) inches, so
        // 1200x1920 pixels at 240 dpi gives sqrt(25 + 64), about 9.4.
        DisplayMetrics dm = new DisplayMetrics();
        ((Activity) CO).getWindowManager().getDefaultDisplay().getMetrics(dm);
        double x = Math.pow(dm.widthPixels / dm.xdpi, 2);
        double y = Math.pow(dm.heightPixels / dm.ydpi, 2);
        double screenInches = Math.sqrt(x + y);
        // Screens up to 5 inches and those under 7.5 both get 15, so only 7.5 and above changes
        // the result, to 20.
        if (screenInches <= 5) {
            textsize = 15;
        } else if (screenInches < 7.5) {
            textsize = 15;
        } else {
            textsize = 20;
        }
        return textsize;
    }

    //get text size in Html
    public static int htmltextsize(Context CO) {
        int textsize = 0;
        DisplayMetrics dm = new DisplayMetrics();
        ((Activity) CO).getWindowManager().getDefaultDisplay().getMetrics(dm);
        double x = Math.pow(dm.widthPixels / dm.xdpi, 2);
        double y = Math.pow(dm.heightPixels / dm.ydpi, 2);
        double screenInches = Math.sqrt(x + y);
        // Same buckets as textsize plus a split at 10 inches. The 9.4-inch example gets 23.
        if (screenInches <= 5) {
            textsize = 15;
        } else if (screenInches < 7.5) {
            textsize = 15;
        } else if (screenInches < 10) {
            textsize = 23;
        } else {
            textsize = 25;
        }
        return textsize;
    }

    public static int Screensize(Context CO) {
        int Mediasize = 0;
        DisplayMetrics dm = new DisplayMetrics();
        ((Activity) CO).getWindowManager().getDefaultDisplay().getMetrics(dm);
        double x = Math.pow(dm.widthPixels / dm.xdpi, 2);
        double y = Math.pow(dm.heightPixels / dm.ydpi, 2);
        double screenInches = Math.sqrt(x + y);
        // Here exactly 5 inches counts as medium (2), while textsize and htmltextsize put 5 in
        // their first bucket.
        if (screenInches < 5) {
            Mediasize = 1;
        } else if (screenInches < 7.5) {
            Mediasize = 2;
        } else {
            Mediasize = 3;
        }
        return Mediasize;
    }

    public static int padding(Context CO) {
        int padding = 0;
        DisplayMetrics dm = new DisplayMetrics();
        ((Activity) CO).getWindowManager().getDefaultDisplay().getMetrics(dm);
        double x = Math.pow(dm.widthPixels / dm.xdpi, 2);
        double y = Math.pow(dm.heightPixels / dm.ydpi, 2);
        double screenInches = Math.sqrt(x + y);
        // The 9.4-inch example falls in the last bucket and gets 20.
        if (screenInches < 5) {
            padding = 2;
        } else if (screenInches < 7.5) {
            padding = 10;
        } else {
            padding = 20;
        }
        return padding;
    }

    public static int imagewidth(Context CO) {
        int width = 0;
        DisplayMetrics dm = new DisplayMetrics();
        ((Activity) CO).getWindowManager().getDefaultDisplay().getMetrics(dm);
        double x = Math.pow(dm.widthPixels / dm.xdpi, 2);
        double y = Math.pow(dm.heightPixels / dm.ydpi, 2);
        double screenInches = Math.sqrt(x + y);
        // Each width pairs with imageheight's value for the same bucket at 3:2. The height is the
        // width times 2/3 with the fraction dropped: 50 gives 33, 70 gives 46 and 100 gives 66.
        if (screenInches < 5) {
            width = 50;
        } else if (screenInches < 7.5) {
            width = 70;
        } else {
            width = 100;
        }
        return width;
    }

    public static int imageheight(Context CO) {
        int height = 0;
        DisplayMetrics dm = new DisplayMetrics();
        ((Activity) CO).getWindowManager().getDefaultDisplay().getMetrics(dm);
        double x = Math.pow(dm.widthPixels / dm.xdpi, 2);
        double y = Math.pow(dm.heightPixels / dm.ydpi, 2);
        double screenInches = Math.sqrt(x + y);
        if (screenInches < 5) {
            height = 33;
        } else if (screenInches < 7.5) {
            height = 46;
        } else {
            height = 66;
        }
        return height;
    }
}
