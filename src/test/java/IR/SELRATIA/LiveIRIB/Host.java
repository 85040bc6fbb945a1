package IR.SELRATIA.LiveIRIB;

import static org.robolectric.Shadows.shadowOf;

import IR.SELRATIA.LiveIRIB.helper.Var;

import android.app.Activity;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.util.ArrayList;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

import stubs.ChannelServer;

/**
 * The part that a device plays for the app under Robolectric: a fresh process, the network, the
 * channel server of stubs/, and building the activities and services that the app starts.
 */
class Host {
    static HttpServer server;

    /** The app's static state as a new process has it, its data folder, and streams that exist. */
    static void freshProcess() {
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
        new File("/data/data/IR.SELRATIA.LiveIRIB").mkdirs();
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
    }

    static void online() throws Exception {
        if (server == null)
            server = ChannelServer.start();
    }

    static void offline() {
        Context context = RuntimeEnvironment.getApplication();
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
    }

    /** Launches start and runs the main looper until the app opens its next screen. */
    static Intent launch() throws Exception {
        Robolectric.buildActivity(start.class).setup();
        return nextActivity();
    }

    static Intent nextActivity() throws Exception {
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
        Class<T> activity = (Class<T>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(activity, intent).setup().get();
    }

    @SuppressWarnings("unchecked")
    static <T extends Service> T run(Intent intent) throws Exception {
        Class<T> service = (Class<T>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildService(service, intent).create().startCommand(0, 1).get();
    }

    /** The list screen as the app opens it, loaded online from the channel server. */
    static list loadList() throws Exception {
        freshProcess();
        online();
        return open(launch());
    }
}
