/*
 * Tests first call freshProcess or one of the load helpers, which reset the app's statics and
 * launch start. open and tap then build whatever activity the app asked for, and run builds a
 * requested service. The static server is shared by every test in the JVM and is started once, on
 * the first call to online.
 */
package IR.SELRATIA.LiveIRIB;

import static org.robolectric.Shadows.shadowOf;

import IR.SELRATIA.LiveIRIB.helper.Var;

import android.app.Activity;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.util.ArrayList;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

import stubs.ChannelServer;

/**
 * The part that a device plays for the app under Robolectric: a fresh process, the network, the
 * channel server of stubs/, and building the activities and services that the app starts.
 */
class Host {
    static HttpServer server;
    /** A catalogue of one category whose channel ids are 11 and 1, the one ending the other. */
    static final String NESTED_IDS = "{\"categories\":[{\"categoryId\":\"1\",\"categoryName\":\"a\",\"categoryOrderId\":1,\"channels\":["
            + "{\"channelId\":\"11\",\"channelName\":\"x\",\"description\":\"\",\"image\":\"http://live.irib.ir/image/11.png\",\"channelOrderId\":1,\"vfile\":\"\"},"
            + "{\"channelId\":\"1\",\"channelName\":\"y\",\"description\":\"\",\"image\":\"http://live.irib.ir/image/1.png\",\"channelOrderId\":2,\"vfile\":\"\"}]}]}";
    /** The controller of the activity that open() built last, to turn it as the system does. */
    static ActivityController<?> opened;

    /** The app's static state as a new process has it, its data folder, and streams that exist. */
    static void freshProcess() {
        // Robolectric gives each test a new application, but static fields outlive it, so every
        // Var field is set back to its starting value here.
        Var.Status = "";
        Var.TYPE = "1";
        Var.FAVTYPE = "1";
        Var.PageType = "1";
        Var.ImageLoads = "";
        Var.ChannelID = "";
        Var.URL = "";
        Var.isPlaying = false;
        Var.TVCategories.clear();
        Var.RadioCategories.clear();
        Var.AllChannels.clear();
        Var.Channels = new ArrayList<>();
        Var.FavChannels.clear();
        Var.searchResult.clear();
        // The app's own folder must exist before the image folder under it can be made.
        new File("/data/data/IR.SELRATIA.LiveIRIB").mkdirs();
        // Every media source reports a 1000 ms duration and no preparation delay, so
        // ShadowMediaPlayer can prepare any stream URL.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
    }

    static void online() throws Exception {
        if (server == null)
            server = ChannelServer.start();
    }

    static void offline() {
        Context context = RuntimeEnvironment.getApplication();
        // With no active network info, the app sees no connection.
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
    }

    /** Launches start and runs the main looper until the app opens its next screen. */
    static Intent launch() throws Exception {
        Robolectric.buildActivity(start.class).setup();
        // start loads off the main thread, so the looper is drained and polled up to 500 times, 20
        // ms apart, about ten seconds in all. null comes back if no screen starts in that time.
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null)
                return next;
            Thread.sleep(20);
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    static <T extends Activity> T open(Intent intent) throws Exception {
        // The intent must name its component explicitly, since the activity class is loaded from
        // it.
        Class<T> activity = (Class<T>) Class.forName(intent.getComponent().getClassName());
        ActivityController<T> controller = Robolectric.buildActivity(activity, intent).setup();
        // Kept so that a test can drive later lifecycle steps of the newest screen.
        opened = controller;
        return controller.get();
    }

    @SuppressWarnings("unchecked")
    static void run(Intent intent) throws Exception {
        Class<Service> service = (Class<Service>) Class.forName(intent.getComponent().getClassName());
        // Runs onCreate and then onStartCommand with flags 0 and start id 1.
        Robolectric.buildService(service, intent).create().startCommand(0, 1);
    }

    /** Taps a view in a row of a list, as laid out now, and opens the screen that the tap starts. */
    static <T extends Activity> T tap(View list, int row, int viewId) throws Exception {
        // Rows exist only after a layout pass, and getChildAt counts from the first visible row.
        shadowOf(Looper.getMainLooper()).idle();
        ((ListView) list).getChildAt(row).findViewById(viewId).performClick();
        return open(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    /** The drawable resource that a view's background was made from. */
    static int drawable(View view) {
        return shadowOf(view.getBackground()).getCreatedFromResId();
    }

    static String html(View webView) {
        return shadowOf((WebView) webView).getLastLoadDataWithBaseURL().data;
    }

    /** The list screen as the app opens it offline, with this catalogue cached for TV and radio. */
    static list loadCached(String catalogue) throws Exception {
        freshProcess();
        LoadTest.prefs().edit().putString("TVChannels", catalogue).putString("RadioChannels", catalogue).commit();
        offline();
        return open(launch());
    }

    /** The list screen as the app opens it, loaded online from the channel server. */
    static list loadList() throws Exception {
        freshProcess();
        online();
        Intent next = launch();
        Intent service;
        // Every queued service start, such as the image saver, runs before the list opens.
        while ((service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null)
            run(service);
        return open(next);
    }
}
