/*
 * These tests open Tvplay by tapping a row of the list screen's channels, which start on TV. They
 * follow playback through ShadowVideoView's recorded URI and state, because Robolectric plays no
 * video. The first test goes through the schedule tab, the prepared callback, the description tab,
 * stop and play, a landscape change and back, in that order. The second test picks another
 * category and checks the message shown when a channel has no schedule.
 */
package IR.SELRATIA.LiveIRIB;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.res.Configuration;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.VideoView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowVideoView;

/** Watching a TV channel in Tvplay, opened from a channel row of the list. */
@RunWith(RobolectricTestRunner.class)
public class TvplayTest {

    @Test
    public void watchTvChannelWithTabsStopPlayAndLandscape() throws Exception {
        list screen = Host.loadList();
        Tvplay player = Host.tap(screen.findViewById(R.id.lst_Channels), 1, R.id.ChannelName);
        VideoView video = player.findViewById(R.id.surface_view);
        ShadowVideoView shadowVideo = shadowOf(video);
        View play = player.findViewById(R.id.play);
        View stop = player.findViewById(R.id.stop);

        assertEquals("شبکه ورزش", ((TextView) player.findViewById(R.id.ChannelName)).getText().toString());
        // The stream address ends in the channel id, so row 1 of the TV list is channel 1006.
        assertTrue(shadowVideo.getVideoURIString().endsWith("/stream/1006"));
        // the schedule tab comes first, with today's programmes
        assertEquals(View.VISIBLE, player.findViewById(R.id.et_epg).getVisibility());
        assertEquals(View.GONE, player.findViewById(R.id.et_Description).getVisibility());
        assertTrue(Host.html(player.findViewById(R.id.et_epg)).contains("فوتبال زنده"));
        // bt_Right carries R.drawable.title while the schedule tab is open, and bt_Left carries it
        // after switching, so the title image marks the active tab.
        assertEquals(R.drawable.title, Host.drawable(player.findViewById(R.id.bt_Right)));

        // Robolectric never prepares the video, so the prepared listener is fired by hand. That
        // listener starts playback and dismisses the static progress dialog.
        shadowVideo.getOnPreparedListener().onPrepared(null);
        assertEquals(ShadowVideoView.START, shadowVideo.getCurrentVideoState());
        assertFalse(Tvplay.barProgressDialog.isShowing());

        player.findViewById(R.id.bt_Left).performClick();
        assertEquals(View.VISIBLE, player.findViewById(R.id.et_Description).getVisibility());
        assertEquals(View.GONE, player.findViewById(R.id.et_epg).getVisibility());
        assertTrue(Host.html(player.findViewById(R.id.et_Description)).contains("مسابقات ورزشی"));
        assertEquals(R.drawable.title, Host.drawable(player.findViewById(R.id.bt_Left)));

        stop.performClick();
        assertEquals(ShadowVideoView.STOP, shadowVideo.getCurrentVideoState());
        assertEquals(View.VISIBLE, play.getVisibility());
        assertEquals(View.GONE, stop.getVisibility());
        play.performClick();
        assertEquals(ShadowVideoView.START, shadowVideo.getCurrentVideoState());
        assertEquals(View.VISIBLE, stop.getVisibility());
        assertEquals(View.GONE, play.getVisibility());

        // The width is taken before rotating, because in landscape the video's height is set to
        // this earlier width and its top margin to 0.
        int width = player.getWindowManager().getDefaultDisplay().getWidth();
        Configuration landscape = new Configuration(player.getResources().getConfiguration());
        landscape.orientation = Configuration.ORIENTATION_LANDSCAPE;
        // The new configuration goes through the activity controller. The data layout becomes
        // INVISIBLE, not GONE.
        Host.opened.configurationChange(landscape);
        assertEquals(View.INVISIBLE, player.findViewById(R.id.data_layout).getVisibility());
        assertEquals(0, ((ViewGroup.MarginLayoutParams) video.getLayoutParams()).topMargin);
        assertEquals(width, video.getLayoutParams().height);

        player.findViewById(R.id.bt_back).performClick();
        assertTrue(player.isFinishing());
    }

    @Test
    public void channelWithoutScheduleShowsTheNotUpdatedMessage() throws Exception {
        list screen = Host.loadList();
        // Row 2 of the categories is chosen, and its second channel has no schedule entries.
        // EPGCount is a static String, so its value is read as "0".
        shadowOf((ListView) screen.findViewById(R.id.lst_category)).performItemClick(2);
        Tvplay player = Host.tap(screen.findViewById(R.id.lst_Channels), 1, R.id.ChannelName);

        assertEquals("0", Tvplay.EPGCount);
        assertTrue(Host.html(player.findViewById(R.id.et_epg)).contains("جدول پخش این شبکه به روز رسانی نشده است"));
    }
}
