/*
 * These tests send broadcasts to the application and check which MyMediaPlayerService intents they
 * leave in Robolectric's queues, without opening any screen. A ringing phone, audio becoming noisy
 * and the headset stop key each stop the service. Play/pause starts or stops it depending on
 * Var.isPlaying.
 */
package IR.SELRATIA.LiveIRIB;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import IR.SELRATIA.LiveIRIB.helper.Var;

import android.app.Application;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Calls, unplugged headphones and headset buttons control the radio. */
@RunWith(RobolectricTestRunner.class)
public class ReceiverTest {

    static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    static void broadcast(Intent intent) {
        app().sendBroadcast(intent);
        // Idling after the send makes the registered receivers run before the caller asserts
        // anything.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void press(int keyCode) {
        // The key-down event goes under EXTRA_KEY_EVENT in an ACTION_MEDIA_BUTTON intent, the form
        // in which headset buttons arrive.
        broadcast(new Intent(Intent.ACTION_MEDIA_BUTTON).putExtra(Intent.EXTRA_KEY_EVENT, new KeyEvent(KeyEvent.ACTION_DOWN, keyCode)));
    }

    static String stopped() {
        // This throws NullPointerException when nothing was stopped, so it is used only where a
        // stop is expected.
        return shadowOf(app()).getNextStoppedService().getComponent().getClassName();
    }

    @Test
    public void aRingingPhoneAndUnpluggedHeadphonesStopTheRadio() {
        broadcast(new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED)
                .putExtra(TelephonyManager.EXTRA_STATE, TelephonyManager.EXTRA_STATE_RINGING));
        assertEquals(MyMediaPlayerService.class.getName(), stopped());

        broadcast(new Intent(AudioManager.ACTION_AUDIO_BECOMING_NOISY));
        assertEquals(MyMediaPlayerService.class.getName(), stopped());
    }

    @Test
    public void headsetStopStopsAndPlayPauseToggles() {
        press(KeyEvent.KEYCODE_MEDIA_STOP);
        assertEquals(MyMediaPlayerService.class.getName(), stopped());

        // Nothing here starts playback, so the flag is set by hand. When it is false, play/pause
        // starts the service and queues no stop; when it is true, the opposite happens.
        Var.isPlaying = false;
        press(KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE);
        assertEquals(MyMediaPlayerService.class.getName(), shadowOf(app()).getNextStartedService().getComponent().getClassName());
        assertNull(shadowOf(app()).getNextStoppedService());

        Var.isPlaying = true;
        press(KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE);
        assertEquals(MyMediaPlayerService.class.getName(), stopped());
        assertNull(shadowOf(app()).getNextStartedService());
    }
}
