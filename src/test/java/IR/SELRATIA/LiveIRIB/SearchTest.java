/*
 * The search screen is opened by clicking the list screen's search button and passing the recorded
 * activity intent to Host.open. Setting the query text filters the channel list at once, and
 * RunApp.rows reads the results back. Programme search is a separate mode, opened with bt_epgs and
 * run with the imgsearch button, which writes an HTML table. Expected Persian texts go through
 * ListTest.arabicYeh, so each comparison uses the same yeh as the app's output.
 */
package IR.SELRATIA.LiveIRIB;

import static IR.SELRATIA.LiveIRIB.ListTest.arabicYeh;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import IR.SELRATIA.LiveIRIB.helper.Var;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Searching channels by name and today's programmes. */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {

    static Search searchScreen() throws Exception {
        list screen = Host.loadList();
        screen.findViewById(R.id.search).performClick();
        return Host.open(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void typingFiltersChannelsWithEitherYehAndARowOpensItsPlayer() throws Exception {
        Search search = searchScreen();
        ListView results = search.findViewById(R.id.listSearch);
        EditText query = search.findViewById(R.id.edt_Search);

        query.setText(arabicYeh("رادیو"));
        // The TypeName column is checked too, because the list holds both kinds of channel and
        // each row shows its own kind.
        assertEquals(arabicYeh("رادیو ایران | رادیو پیام | رادیو تهران | رادیو جوان"), RunApp.rows(results, R.id.ChannelName));
        assertEquals(arabicYeh("رادیو | رادیو | رادیو | رادیو"), RunApp.rows(results, R.id.TypeName));

        query.setText("شبکه یک");
        assertEquals(arabicYeh("تلویزیون"), RunApp.rows(results, R.id.TypeName));
        // Tapping a TV row opens Tvplay and sets the shared Var.ChannelID to that channel's id.
        Tvplay tv = Host.tap(results, 0, R.id.ChannelName);
        assertEquals("1001", Var.ChannelID);
        assertFalse(tv.isFinishing());

        query.setText("تهران");
        assertEquals(arabicYeh("شبکه تهران | رادیو تهران"), RunApp.rows(results, R.id.ChannelName));
        // The second row is tapped on its TypeName text, so a tap anywhere in the row opens the
        // radio player for channel 2003.
        Radioplay radio = Host.tap(results, 1, R.id.TypeName);
        assertEquals("2003", Var.ChannelID);
        assertFalse(radio.isFinishing());
    }

    @Test
    public void aChannelInTwoCategoriesIsListedOnce() throws Exception {
        Search search = searchScreen();

        // An empty query lists every channel. The count of 10 and the single match below show that
        // a channel in two categories appears once.
        assertEquals(10, ((ListView) search.findViewById(R.id.listSearch)).getAdapter().getCount());
        ((EditText) search.findViewById(R.id.edt_Search)).setText("خبر");
        assertEquals("شبکه خبر", RunApp.rows(search.findViewById(R.id.listSearch), R.id.ChannelName));
    }

    @Test
    public void aChannelWhoseIdEndsAnothersIsStillListed() throws Exception {
        // Host.NESTED_IDS holds ids where one ends another. Both rows show, so that channel is not
        // dropped as a duplicate.
        list screen = Host.loadCached(Host.NESTED_IDS);
        screen.findViewById(R.id.search).performClick();
        Search search = Host.open(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        assertEquals("x | y", RunApp.rows(search.findViewById(R.id.listSearch), R.id.ChannelName));
    }

    @Test
    public void programmeSearchShowsTodaysMatchesAndAnEmptyQueryAnEmptyTable() throws Exception {
        Search search = searchScreen();
        View programmes = search.findViewById(R.id.epgsearchView);
        EditText query = search.findViewById(R.id.edt_Search);

        search.findViewById(R.id.bt_epgs).performClick();
        assertEquals(View.VISIBLE, programmes.getVisibility());
        assertEquals(View.GONE, search.findViewById(R.id.listSearch).getVisibility());

        query.setText("اخبار");
        search.findViewById(R.id.imgsearch).performClick();
        String table = Host.html(programmes);
        assertTrue(table.contains("اخبار صبحگاهی") && table.contains("08:00:00") && table.contains("شبکه یک"));
        // split with a limit of -1 keeps trailing empty strings, so the number of parts minus one
        // is the number of matches, even when a match ends the table. Exactly one match means the
        // programme is not repeated.
        assertEquals(1, table.split("اخبار نیمروزی", -1).length - 1);

        query.setText("");
        search.findViewById(R.id.imgsearch).performClick();
        // With an empty query the table has no rows at all.
        assertFalse(Host.html(programmes).contains("<tr>"));
    }
}
