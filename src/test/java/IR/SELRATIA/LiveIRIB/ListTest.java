/*
 * Opens the list screen loaded from the stub server. It checks category order, the highlighted
 * row, the TV/radio switch, the notice buttons, the about page and the back key.
 */
package IR.SELRATIA.LiveIRIB;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import IR.SELRATIA.LiveIRIB.helper.Var;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The list screen's categories, channels and buttons. */
@RunWith(RobolectricTestRunner.class)
public class ListTest {

    /**
     * Rows on screen carry the Arabic yeh in place of the Persian one, so expected names are
     * converted the same way before comparing.
     */
    static String arabicYeh(String text) {
        return text.replace("ی", "ي");
    }

    static String title(list screen) {
        return ((TextView) screen.findViewById(R.id.CategoryTitle)).getText().toString();
    }

    @Test
    public void browseTvCategoriesInOrderAndTapOne() throws Exception {
        list screen = Host.loadList();
        ListView categories = screen.findViewById(R.id.lst_category);
        ListView channels = screen.findViewById(R.id.lst_Channels);

        assertEquals(arabicYeh("ورزشی | سراسری | استانی"), RunApp.rows(categories, R.id.list_content));
        // On opening, the first category is highlighted through the hover drawable on its inner ln
        // view, and its channels fill the channel list.
        assertEquals(R.drawable.hover, Host.drawable(categories.getChildAt(0).findViewById(R.id.ln)));
        assertEquals(arabicYeh("ورزشی"), title(screen));
        assertEquals("شبکه خبر | شبکه ورزش", RunApp.rows(channels, R.id.ChannelName));

        shadowOf(categories).performItemClick(1);
        assertEquals(arabicYeh("سراسری"), title(screen));
        assertEquals(arabicYeh("شبکه دو | شبکه یک | شبکه خبر"), RunApp.rows(channels, R.id.ChannelName));
        // After a click, the hover drawable sits on the chosen row itself, while row 0's
        // background becomes a ColorDrawable of colour 0, which is transparent.
        assertEquals(R.drawable.hover, Host.drawable(categories.getChildAt(1)));
        assertEquals(0, ((ColorDrawable) categories.getChildAt(0).getBackground()).getColor());
        // a row reused for a later category does not keep the first one's highlight
        View reused = categories.getAdapter().getView(2, categories.getAdapter().getView(0, null, categories), categories);
        assertEquals(0, ((ColorDrawable) reused.getBackground()).getColor());
    }

    @Test
    public void radioButtonShowsRadioChannelsAndTvButtonBringsTvBack() throws Exception {
        list screen = Host.loadList();
        View tv = screen.findViewById(R.id.tv);
        View radio = screen.findViewById(R.id.radio);

        radio.performClick();
        // Var.TYPE is 2 for radio and 1 for TV, and the pressed bottom button takes the bottom2
        // drawable.
        assertEquals("2", Var.TYPE);
        assertEquals(arabicYeh("رادیو سراسری"), title(screen));
        assertEquals(arabicYeh("رادیو سراسری | رادیو استانی"), RunApp.rows(screen.findViewById(R.id.lst_category), R.id.list_content));
        assertEquals(arabicYeh("رادیو ایران | رادیو پیام"), RunApp.rows(screen.findViewById(R.id.lst_Channels), R.id.ChannelName));
        assertEquals(R.drawable.bottom2, Host.drawable(radio));

        // Switching back rebuilds the TV lists and shows the first TV category again.
        tv.performClick();
        assertEquals("1", Var.TYPE);
        assertEquals(arabicYeh("ورزشی"), title(screen));
        assertEquals("شبکه خبر | شبکه ورزش", RunApp.rows(screen.findViewById(R.id.lst_Channels), R.id.ChannelName));
        assertEquals(R.drawable.bottom2, Host.drawable(tv));
    }

    @Test
    public void videoAndNewsButtonsShowTheNotice() throws Exception {
        list screen = Host.loadList();

        screen.findViewById(R.id.Video).performClick();
        screen.findViewById(R.id.news).performClick();

        // Both buttons raise a toast with the same notice text, so the count is what shows that
        // each one did.
        assertEquals(2, ShadowToast.shownToastCount());
        assertEquals("این قسمت در حال به روز رسانی است", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void infoButtonOpensTheAboutPage() throws Exception {
        list screen = Host.loadList();
        screen.findViewById(R.id.info).performClick();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        info page = Host.open(next);

        assertTrue(Host.html(page.findViewById(R.id.webView)).contains("LIVE IRIB"));
        page.findViewById(R.id.bt_back).performClick();
        assertTrue(page.isFinishing());
    }

    @Test
    public void backMovesTheAppToTheBackground() throws Exception {
        list screen = Host.loadList();

        // The key is consumed and the task moved back, while the activity itself stays unfinished.
        assertTrue(screen.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertTrue(shadowOf(screen).isTaskMovedToBack());
        assertFalse(screen.isFinishing());
    }
}
