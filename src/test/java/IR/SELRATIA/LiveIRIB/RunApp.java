/*
 * The test asserts nothing. It prints the list screen's title, category rows and channel rows for
 * TV, switches to radio, and prints them again.
 */
package IR.SELRATIA.LiveIRIB;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The README's run command: starts the channel server of stubs/, launches the app from start
 * online, builds what it starts, and prints what the list screen shows for TV and then for radio.
 * Its name keeps it out of the plain test run.
 */
@RunWith(RobolectricTestRunner.class)
public class RunApp {

    @Test
    public void run() throws Exception {
        list screen = Host.loadList();
        print("TV", screen);
        screen.findViewById(R.id.radio).performClick();
        // Idling runs the work the radio click posted, so the second print shows the radio state.
        shadowOf(Looper.getMainLooper()).idle();
        print("Radio", screen);
    }

    static void print(String kind, list screen) {
        System.out.println("== " + kind + ": " + ((TextView) screen.findViewById(R.id.CategoryTitle)).getText());
        System.out.println("categories: " + rows(screen.findViewById(R.id.lst_category), R.id.list_content));
        System.out.println("channels:   " + rows(screen.findViewById(R.id.lst_Channels), R.id.ChannelName));
    }

    /**
     * Each row is built through adapter.getView with no view to reuse, so every item is read,
     * including ones a ListView would not lay out. The texts are joined with " | ", and an empty
     * adapter gives "". SearchTest uses this for its assertions.
     */
    static String rows(ListView view, int textId) {
        ListAdapter adapter = view.getAdapter();
        String rows = "";
        for (int i = 0; i < adapter.getCount(); i++)
            rows += (i == 0 ? "" : " | ") + ((TextView) adapter.getView(i, null, view).findViewById(textId)).getText();
        return rows;
    }
}
