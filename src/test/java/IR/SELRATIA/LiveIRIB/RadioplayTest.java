/*
 * These tests follow a radio channel from the list screen to playback. Host.loadList gives the
 * list screen, a click on the radio button switches it to radio channels, and tapping the first
 * channel row gives a Radioplay activity. Idling the main looper then lets Radioplay's delayed
 * start run, which sets Var.URL and starts MyMediaPlayerService. Robolectric only records started
 * and stopped service intents in queues, and each getNext call removes the oldest entry. Every
 * assertion on a service therefore depends on the order of the clicks before it.
 */
package IR.SELRATIA.LiveIRIB;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import IR.SELRATIA.LiveIRIB.helper.Var;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import java.io.IOException;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/** Listening to a radio channel in Radioplay, opened from a radio row of the list. */
@RunWith(RobolectricTestRunner.class)
public class RadioplayTest {

    /**
     * The shadow of the application holds the queues of started and stopped service intents, which
     * the tests check because no real service runs.
     */
    static ShadowApplication app() {
        return shadowOf(RuntimeEnvironment.getApplication());
    }

    /** Opens the first radio channel from the list and lets its short wait pass. */
    static Radioplay listen() throws Exception {
        list screen = Host.loadList();
        screen.findViewById(R.id.radio).performClick();
        Radioplay player = Host.tap(screen.findViewById(R.id.lst_Channels), 0, R.id.ChannelName);
        // Both buttons are hidden until the delayed start has run, so this checks the screen
        // before the looper has moved.
        assertEquals(View.GONE, player.findViewById(R.id.stop).getVisibility());
        assertEquals(View.GONE, player.findViewById(R.id.play).getVisibility());
        // Robolectric's main looper is paused, so time moves only when the test asks. Idling it
        // for 2500 ms runs every task Radioplay posted with a delay up to that length.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500));
        return player;
    }

    /**
     * This removes the oldest stopped-service intent. When nothing was stopped,
     * getNextStoppedService gives null and this throws NullPointerException, so it is called only
     * where a stop is expected.
     */
    static String stoppedService() {
        return app().getNextStoppedService().getComponent().getClassName();
    }

    @Test
    public void listenToRadioChannelWithTabsStopPlayAndBack() throws Exception {
        Radioplay player = listen();
        View play = player.findViewById(R.id.play);
        View stop = player.findViewById(R.id.stop);

        assertEquals("راديو ايران", ((TextView) player.findViewById(R.id.ChannelName)).getText().toString());
        assertEquals(View.VISIBLE, player.findViewById(R.id.RadioImage).getVisibility());
        assertTrue(Host.html(player.findViewById(R.id.et_epg)).contains("سلام صبح بخیر"));
        // ChannelServer builds stream addresses as /stream/ followed by the channel id, so this
        // shows that the first radio row is channel 2001.
        assertTrue(Var.URL.endsWith("/stream/2001"));
        Intent service = app().getNextStartedService();
        assertEquals(MyMediaPlayerService.class.getName(), service.getComponent().getClassName());
        // The started intent is only recorded, so it is handed to Host.run before the playing flag
        // and the stop button are checked.
        Host.run(service);
        assertTrue(Var.isPlaying);
        assertEquals(View.VISIBLE, stop.getVisibility());
        // barProgressDialog is a static field, so it is read through the class rather than through
        // the activity instance.
        assertFalse(Radioplay.barProgressDialog.isShowing());

        player.findViewById(R.id.bt_Left).performClick();
        assertEquals(View.VISIBLE, player.findViewById(R.id.et_Description).getVisibility());
        assertTrue(Host.html(player.findViewById(R.id.et_Description)).contains("رادیو سراسری"));

        // Each click queues exactly one intent. The stop, play and back clicks below are therefore
        // matched in that order by one getNext call each.
        stop.performClick();
        assertEquals(MyMediaPlayerService.class.getName(), stoppedService());
        assertEquals(View.VISIBLE, play.getVisibility());
        play.performClick();
        assertEquals(MyMediaPlayerService.class.getName(), app().getNextStartedService().getComponent().getClassName());
        assertEquals(View.VISIBLE, stop.getVisibility());

        player.findViewById(R.id.bt_back).performClick();
        assertTrue(player.isFinishing());
        assertEquals(MyMediaPlayerService.class.getName(), stoppedService());
    }

    @Test
    public void backKeyStopsTheRadio() throws Exception {
        Radioplay player = listen();

        // onKeyDown is called directly with a back-key event, and true means the activity consumed
        // it. Finishing the activity here also stops the service.
        assertTrue(player.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertTrue(player.isFinishing());
        assertEquals(MyMediaPlayerService.class.getName(), stoppedService());
    }

    @Test
    public void leavingDuringTheWaitStartsNothingAndTheClosedScreenIgnoresTheNetwork() throws Exception {
        list screen = Host.loadList();
        screen.findViewById(R.id.radio).performClick();
        // The steps of listen are repeated without idling, so back is pressed while the delayed
        // start is still pending.
        Radioplay player = Host.tap(screen.findViewById(R.id.lst_Channels), 0, R.id.ChannelName);
        player.findViewById(R.id.bt_back).performClick();
        assertEquals(MyMediaPlayerService.class.getName(), stoppedService());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500));
        // After the wait has passed, the started queue is empty, so a screen that has finished
        // drops its pending start.
        assertNull(app().getNextStartedService());

        // The activity controller is taken through pause, stop and destroy. A network loss is then
        // broadcast, and the empty stopped queue shows that the destroyed screen did not react to
        // it.
        Host.opened.pause().stop().destroy();
        Host.offline();
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent("android.net.wifi.STATE_CHANGE"));
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(app().getNextStoppedService());
    }

    @Test
    public void anUnreachableStreamEndsTheServiceWithoutACrash() throws Exception {
        listen();
        Intent service = app().getNextStartedService();
        // addException makes a MediaPlayer whose data source matches this one throw the
        // IOException when it prepares. The source is built from the Var.URL that listen set, so
        // it matches the stream the service is given.
        ShadowMediaPlayer.addException(DataSource.toDataSource(RuntimeEnvironment.getApplication(), Uri.parse(Var.URL)),
                new IOException("unreachable"));

        // The service is built with the intent the activity started, and startCommand(0, 1) runs
        // onStartCommand with flags 0 and start id 1. isStoppedBySelf shows that the service
        // called stopSelf instead of letting the exception end the test.
        MyMediaPlayerService player = Robolectric.buildService(MyMediaPlayerService.class, service).create().startCommand(0, 1).get();
        assertTrue(shadowOf(player).isStoppedBySelf());
    }

    @Test
    public void losingTheNetworkShowsTheErrorAndStopsTheRadio() throws Exception {
        Radioplay player = listen();
        Host.offline();
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent("android.net.wifi.STATE_CHANGE"));
        // Idling delivers the broadcast to the receiver Radioplay registered. The error dialog,
        // the service stop and the button swap below all follow from that receiver.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("مشکل در برقراری ارتباط با شبکه ...", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        assertEquals(MyMediaPlayerService.class.getName(), stoppedService());
        assertEquals(View.VISIBLE, player.findViewById(R.id.play).getVisibility());
        assertEquals(View.GONE, player.findViewById(R.id.stop).getVisibility());
    }
}
