/*
 * Each test launches start with a different network and cache state. It checks what ends up in the
 * IRIB preferences, in Var's category lists and on screen. Online runs use the shared stub server,
 * and offline runs read the cached catalogue JSON. One test instead points the JVM's HTTP proxy at
 * a local server that fails the radio request.
 */
package IR.SELRATIA.LiveIRIB;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import IR.SELRATIA.LiveIRIB.helper.Date;
import IR.SELRATIA.LiveIRIB.helper.Var;
import IR.SELRATIA.LiveIRIB.model.ChannelItem;
import IR.SELRATIA.LiveIRIB.model.EPG;
import IR.SELRATIA.LiveIRIB.model.categoryItem;

import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** Loading the channels in start, online, offline with a cache and offline without one. */
@RunWith(RobolectricTestRunner.class)
public class LoadTest {

    /**
     * This is the preferences file where start caches the raw catalogue JSON under TVChannels and
     * RadioChannels.
     */
    static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("IRIB", 0);
    }

    @Test
    public void onlineLoadCachesBothCataloguesKeepsTodaysScheduleAndOpensList() throws Exception {
        Host.freshProcess();
        Host.online();
        Intent next = Host.launch();

        // An online launch ends by starting list.
        assertEquals(list.class.getName(), next.getComponent().getClassName());
        assertTrue(prefs().getString("TVChannels", "").contains("1001"));
        assertTrue(prefs().getString("RadioChannels", "").contains("2001"));
        // categories come sorted by order id as numbers: 1, 2, 10
        String order = "";
        for (categoryItem category : Var.TVCategories)
            order += category.getCategoryOrderId() + " ";
        assertEquals("1 2 10 ", order);
        assertEquals(2, Var.RadioCategories.size());
        // only today's schedule entries are kept
        ChannelItem first = Var.TVCategories.get(1).getChannels().get(0);
        assertEquals("1001", first.getId());
        assertEquals(2, first.getEPG().size());
        for (EPG entry : first.getEPG())
            assertTrue(entry.getdateTime().startsWith(Date.MiladiString()));
        // The next queued service is the image saver.
        assertEquals(saveimageservice.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService().getComponent().getClassName());
    }

    @Test
    public void offlineWithCacheOpensListWithCachedCategoriesAndFirstOnesChannels() throws Exception {
        Host.freshProcess();
        Host.online();
        Host.launch();
        // The second freshProcess clears the statics but not the preferences, so the offline
        // launch can succeed only from what the first one cached.
        Host.freshProcess();
        Host.offline();
        list screen = Host.open(Host.launch());

        ListView categories = screen.findViewById(R.id.lst_category);
        assertEquals(3, categories.getAdapter().getCount());
        // Names are compared with the Persian yeh swapped for the Arabic one, as the list shows
        // them.
        assertEquals("ورزشی".replace("ی", "ي"), ((TextView) categories.getChildAt(0).findViewById(R.id.list_content)).getText().toString());
        assertEquals("ورزشی".replace("ی", "ي"), ((TextView) screen.findViewById(R.id.CategoryTitle)).getText().toString());
        ListView channels = screen.findViewById(R.id.lst_Channels);
        assertEquals(2, channels.getAdapter().getCount());
        assertEquals("شبکه خبر".replace("ی", "ي"), ((Button) channels.getChildAt(0).findViewById(R.id.ChannelName)).getText().toString());
    }

    /** Launches start and waits for the error dialog that it ends with instead of the list. */
    static void launchExpectingTheInternetNeededError() throws Exception {
        Robolectric.buildActivity(start.class).setup();
        // Polls the main looper up to 250 times, 20 ms apart, about five seconds, until a dialog
        // appears.
        for (int i = 0; i < 250 && ShadowAlertDialog.getLatestAlertDialog() == null; i++) {
            shadowOf(android.os.Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }

        assertEquals("شما برای ورود نیاز به اینترنت دارید",
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        // No screen may open after the error.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void offlineWithoutCacheShowsTheInternetNeededError() throws Exception {
        Host.freshProcess();
        Host.offline();
        launchExpectingTheInternetNeededError();
    }

    @Test
    public void aFailedSecondDownloadShowsTheErrorAndKeepsTheCache() throws Exception {
        Host.freshProcess();
        // The cache holds a catalogue with no categories, and it must come through the failed load
        // unchanged.
        String cached = "{\"categories\":[]}";
        prefs().edit().putString("TVChannels", cached).putString("RadioChannels", cached).commit();
        // a server that gives the TV catalogue and then fails the radio one
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            // A request whose query contains 12495 gets status 500 and any other gets 200, both
            // with the same body.
            boolean radio = String.valueOf(exchange.getRequestURI().getQuery()).contains("12495");
            exchange.sendResponseHeaders(radio ? 500 : 200, cached.length());
            exchange.getResponseBody().write(cached.getBytes());
            exchange.close();
        });
        server.start();
        // The old port is saved before the JVM's HTTP proxy is pointed at this server, so the
        // app's requests reach it whatever host they name.
        String proxyPort = System.getProperty("http.proxyPort");
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
        try {
            launchExpectingTheInternetNeededError();
        } finally {
            server.stop(0);
            if (proxyPort != null)
                System.setProperty("http.proxyPort", proxyPort);
        }
        assertEquals(cached, prefs().getString("TVChannels", null));
        assertEquals(cached, prefs().getString("RadioChannels", null));
    }

    @Test
    public void malformedCategoryIsSkippedAndTheLoadGoesOn() throws Exception {
        String good = "{\"categoryId\":\"32\",\"categoryName\":\"خوب\",\"categoryOrderId\":2,\"channels\":[{\"channelId\":\"3001\","
                + "\"channelName\":\"یک\",\"description\":\"\",\"image\":\"\",\"channelOrderId\":1,\"vfile\":\"\"}]}";
        // This category lacks categoryName, so parsing it raises a JSONException.
        String bad = "{\"categoryId\":\"31\",\"categoryOrderId\":1,\"channels\":[]}";
        String catalogue = "{\"categories\":[" + bad + "," + good + "]}";
        list screen = Host.loadCached(catalogue);

        assertEquals(list.class, screen.getClass());
        // Only the good category survives, in both the TV and the radio list, since both keys hold
        // the same catalogue.
        assertEquals(1, Var.TVCategories.size());
        assertEquals(1, Var.RadioCategories.size());
        assertEquals("32", Var.RadioCategories.get(0).getId());
        // The exception's message reaches the user as a toast.
        assertEquals("No value for categoryName", ShadowToast.getTextOfLatestToast());
    }
}
