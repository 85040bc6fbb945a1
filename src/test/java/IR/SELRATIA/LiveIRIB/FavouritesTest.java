/*
 * Loads the list screen from the stub server and writes favourite ids straight into the Favorit
 * preferences. It then drives the star buttons, the favourites screen and the channel page,
 * reading the stored strings back after each step. Favourites are kept as ids, each followed by a
 * dash, under TVFavorits and RadioFavorits.
 */
package IR.SELRATIA.LiveIRIB;

import static IR.SELRATIA.LiveIRIB.ListTest.arabicYeh;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import IR.SELRATIA.LiveIRIB.helper.Var;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.VideoView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowVideoView;

/** The favourite star, the favourites list and the channel page it opens. */
@RunWith(RobolectricTestRunner.class)
public class FavouritesTest {

    /**
     * Mode 0 is MODE_PRIVATE; this is the same file the app reads its favourites from.
     */
    static SharedPreferences favourites() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("Favorit", 0);
    }

    /** The favourites screen, opened with list's button, with these favourites stored. */
    static favoritlist favouritesScreen(String tv, String radio) throws Exception {
        list screen = Host.loadList();
        // The values are written after the list loads and before the button is pressed, so
        // favoritlist reads them when it opens.
        favourites().edit().putString("TVFavorits", tv).putString("RadioFavorits", radio).commit();
        screen.findViewById(R.id.favorits).performClick();
        assertEquals("2", Var.PageType);
        return Host.open(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void starAddsAndRemovesTvAndRadioFavourites() throws Exception {
        list screen = Host.loadList();
        // saved ids that end with the channel's own id are other channels
        favourites().edit().putString("TVFavorits", "11006-").putString("RadioFavorits", "12002-").commit();
        // Row 1 of the first TV category is channel 1006, whose star starts empty because only
        // 11006 is stored.
        Tvplay tv = Host.tap(screen.findViewById(R.id.lst_Channels), 1, R.id.ChannelName);
        View star = tv.findViewById(R.id.bt_Star);
        assertEquals(R.drawable.star, Host.drawable(star));

        star.performClick();
        // A new id goes in front: 1006- followed by the existing 11006-.
        assertEquals("1006-11006-", favourites().getString("TVFavorits", ""));
        assertEquals(R.drawable.star_1, Host.drawable(star));
        star.performClick();
        // Removing 1006 leaves 11006- whole, even though its text ends with 1006-.
        assertEquals("11006-", favourites().getString("TVFavorits", ""));
        assertEquals(R.drawable.star, Host.drawable(star));

        screen.findViewById(R.id.radio).performClick();
        Radioplay radio = Host.tap(screen.findViewById(R.id.lst_Channels), 1, R.id.ChannelName);
        // Runs the main-looper work that Radioplay schedules within 2.5 s of simulated time,
        // before the star is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500));
        assertEquals(R.drawable.star, Host.drawable(radio.findViewById(R.id.bt_Star)));
        radio.findViewById(R.id.bt_Star).performClick();
        // Radio ids go only to RadioFavorits, and they are also prepended.
        assertEquals("2002-12002-", favourites().getString("RadioFavorits", ""));
        assertFalse(favourites().getString("TVFavorits", "").contains("2002"));
        assertEquals(R.drawable.star_1, Host.drawable(radio.findViewById(R.id.bt_Star)));

        screen.findViewById(R.id.search).performClick();
        Search search = Host.open(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        ((EditText) search.findViewById(R.id.edt_Search)).setText("شبکه یک");
        Tvplay fromSearch = Host.tap(search.findViewById(R.id.listSearch), 0, R.id.ChannelName);
        fromSearch.findViewById(R.id.bt_Star).performClick();
        assertTrue(favourites().getString("TVFavorits", "").contains("1001-"));
        assertFalse(favourites().getString("RadioFavorits", "").contains("1001"));
    }

    @Test
    public void favouritesListShowsEachKindAndOpensPlayersAndChannelPages() throws Exception {
        // Stored id 21003 gets no row; only 1006 and 1001 show, in the stored order.
        favoritlist screen = favouritesScreen("1006-21003-1001-", "2004-12001-");
        ListView kinds = screen.findViewById(R.id.lst_category);
        ListView channels = screen.findViewById(R.id.lst_Channels);

        // List rows are compared with the Arabic yeh, while the player title checked below keeps
        // the name as typed.
        assertEquals(arabicYeh("تلویزیون | رادیو"), RunApp.rows(kinds, R.id.list_content));
        assertEquals(arabicYeh("شبکه ورزش | شبکه یک"), RunApp.rows(channels, R.id.ChannelName));
        Tvplay tv = Host.tap(channels, 0, R.id.ChannelName);
        assertEquals("شبکه ورزش", ((TextView) tv.findViewById(R.id.ChannelName)).getText().toString());
        // The row's image button opens the channel page, while its name opens the player.
        MyActivity page = Host.tap(channels, 1, R.id.ImageBTN);
        assertEquals("شبکه یک", ((TextView) page.findViewById(R.id.ChannelName)).getText().toString());

        // Item 1 of the kinds list is radio, whose only shown favourite is 2004.
        shadowOf(kinds).performItemClick(1);
        assertEquals(arabicYeh("رادیو جوان"), RunApp.rows(channels, R.id.ChannelName));
        Radioplay radio = Host.tap(channels, 0, R.id.ChannelName);
        // Opening the player records its channel id in Var.ChannelID.
        assertEquals("2004", Var.ChannelID);
        assertFalse(radio.isFinishing());
    }

    @Test
    public void removeAsksThenNoKeepsTheFavouriteAndYesRemovesIt() throws Exception {
        favoritlist screen = favouritesScreen("1006-21006-1001-", "2004-");
        ListView channels = screen.findViewById(R.id.lst_Channels);
        // Lays out the rows so that getChildAt finds row 0.
        shadowOf(Looper.getMainLooper()).idle();

        channels.getChildAt(0).findViewById(R.id.ImageRemove).performClick();
        // The negative button leaves both the list and the stored string as they were.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, channels.getAdapter().getCount());
        assertEquals("1006-21006-1001-", favourites().getString("TVFavorits", ""));

        channels.getChildAt(0).findViewById(R.id.ImageRemove).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(arabicYeh("شبکه یک"), RunApp.rows(channels, R.id.ChannelName));
        // Only 1006- is cut out; 21006-, which also ends with 1006-, stays.
        assertEquals("21006-1001-", favourites().getString("TVFavorits", ""));
    }

    @Test
    public void channelPageShowsTabsAndStarAndPlaysTvInLandscapeAndRadioInPlace() throws Exception {
        favoritlist screen = favouritesScreen("1001-11001-", "2001-12001-");
        ListView channels = screen.findViewById(R.id.lst_Channels);
        MyActivity page = Host.tap(channels, 0, R.id.ImageBTN);
        View star = page.findViewById(R.id.bt_Star);

        // A TV page hides the radio image and opens on the description tab.
        assertEquals(View.GONE, page.findViewById(R.id.RadioImage).getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.et_epg).getVisibility());
        assertTrue(Host.html(page.findViewById(R.id.et_Description)).contains("شبکه سراسری با اخبار و فیلم"));
        assertEquals(R.drawable.star_1, Host.drawable(star));
        // bt_Right and bt_Left swap which of the schedule and description views is visible.
        page.findViewById(R.id.bt_Right).performClick();
        assertEquals(View.VISIBLE, page.findViewById(R.id.et_epg).getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.et_Description).getVisibility());
        assertTrue(Host.html(page.findViewById(R.id.et_epg)).contains("اخبار صبحگاهی"));
        page.findViewById(R.id.bt_Left).performClick();
        assertEquals(View.VISIBLE, page.findViewById(R.id.et_Description).getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.et_epg).getVisibility());

        page.findViewById(R.id.play).performClick();
        // Play on a TV page opens the landscape screen, whose video starts on the channel's stream
        // URL.
        landscape full = Host.open(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        ShadowVideoView fullVideo = shadowOf((VideoView) full.findViewById(R.id.Video));
        assertTrue(fullVideo.getVideoURIString().endsWith("/stream/1001"));
        assertEquals(ShadowVideoView.START, fullVideo.getCurrentVideoState());

        star.performClick();
        assertEquals("11001-", favourites().getString("TVFavorits", ""));
        assertEquals(R.drawable.star, Host.drawable(star));
        // A page built afresh from the stored favourites shows the empty star too.
        MyActivity again = Host.open(new Intent(RuntimeEnvironment.getApplication(), MyActivity.class));
        assertEquals(R.drawable.star, Host.drawable(again.findViewById(R.id.bt_Star)));
        page.findViewById(R.id.bt_back).performClick();
        assertTrue(page.isFinishing());

        shadowOf((ListView) screen.findViewById(R.id.lst_category)).performItemClick(1);
        MyActivity radio = Host.tap(channels, 0, R.id.ImageBTN);
        assertEquals(View.VISIBLE, radio.findViewById(R.id.RadioImage).getVisibility());
        // A radio page plays in its own VideoView and hides the play button instead of opening
        // another screen.
        radio.findViewById(R.id.play).performClick();
        ShadowVideoView video = shadowOf((VideoView) radio.findViewById(R.id.Video));
        assertTrue(video.getVideoURIString().endsWith("/stream/2001"));
        assertEquals(ShadowVideoView.START, video.getCurrentVideoState());
        assertEquals(View.GONE, radio.findViewById(R.id.play).getVisibility());
        radio.findViewById(R.id.bt_Star).performClick();
        // Unstarring radio 2001 leaves 12001- behind.
        assertEquals("12001-", favourites().getString("RadioFavorits", ""));
    }
}
