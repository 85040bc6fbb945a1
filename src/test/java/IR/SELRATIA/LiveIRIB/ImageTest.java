/*
 * Drives a full online launch and waits for the image service's downloads. It then checks the
 * saved files and the pictures that the list and favourites rows show.
 */
package IR.SELRATIA.LiveIRIB;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import IR.SELRATIA.LiveIRIB.helper.Var;
import IR.SELRATIA.LiveIRIB.model.ChannelItem;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Each channel's image is downloaded once to the app's folder and the rows show it. */
@RunWith(RobolectricTestRunner.class)
public class ImageTest {
    static final File FOLDER = new File("/data/data/IR.SELRATIA.LiveIRIB/IRIBTV");

    static ImageView image(View list, int row, int viewId) {
        return ((ListView) list).getChildAt(row).findViewById(viewId);
    }

    @Test
    public void eachChannelsImageIsSavedOnceAndTheRowsShowIt() throws Exception {
        Host.freshProcess();
        // Old files are removed so that the count below holds only this run's downloads.
        File[] old = FOLDER.listFiles();
        for (int i = 0; old != null && i < old.length; i++)
            old[i].delete();
        Host.online();
        Intent next = Host.launch();
        // Runs the first service start the launch queued, which saves the images.
        Host.run(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService());
        // Each image gets up to 500 polls of 20 ms, then 200 ms more so the last write can finish
        // before the folder is counted.
        for (ChannelItem channel : Var.AllChannels)
            for (int i = 0; i < 500 && !new File(FOLDER, channel.getId() + ".png").exists(); i++)
                Thread.sleep(20);
        Thread.sleep(200);

        assertEquals(10, FOLDER.list().length);
        // once downloaded, a channel's image is not fetched again when its row shows
        assertTrue(new File(FOLDER, "1003.png").delete());
        list screen = Host.open(next);
        View channels = screen.findViewById(R.id.lst_Channels);
        assertEquals(60, ((BitmapDrawable) image(channels, 1, R.id.channelphoto).getDrawable()).getBitmap().getWidth());
        // Half a second is allowed for any download the row might start, and the deleted file must
        // stay gone.
        Thread.sleep(500);
        assertFalse(new File(FOLDER, "1003.png").exists());

        FavouritesTest.favourites().edit().putString("TVFavorits", "1006-").commit();
        screen.findViewById(R.id.favorits).performClick();
        favoritlist favourites = Host.open(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        ImageView favourite = image(favourites.findViewById(R.id.lst_Channels), 0, R.id.ImageBTN);
        assertEquals(60, favourite.getDrawable().getIntrinsicWidth());
    }

    @Test
    public void aChannelWhoseIdEndsAnothersStillGetsItsImage() throws Exception {
        // online starts the stub server, which still serves images after loadCached marks the
        // device offline.
        Host.online();
        new File(FOLDER, "1.png").delete();
        // The catalogue holds ids 11 and 1, and the image for 1 must still be fetched even though
        // 11 ends with it.
        Host.loadCached(Host.NESTED_IDS);
        for (int i = 0; i < 250 && !new File(FOLDER, "1.png").exists(); i++)
            Thread.sleep(20);

        assertTrue(new File(FOLDER, "1.png").exists());
    }
}
