package IR.SELRATIA.LiveIRIB;

import IR.SELRATIA.LiveIRIB.helper.Var;

import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.IBinder;

public class MyMediaPlayerService extends Service {
    public static String START_PLAY = "START_PLAY";

    private static int classID = 579;

    private MediaPlayer mediaPlayer = null;

    public IBinder onBind(Intent arg0) {
        return null;
    }

    /**
     * Every start command restarts playback. Returning START_STICKY asks the system to
     * recreate the service after it is killed.
     */
    public int onStartCommand(Intent intent, int flags, int startId) {

        play();
        return START_STICKY;
    }


    private void play() {

        // stop() clears Var.isPlaying, so the block below always runs and opens Var.URL afresh.
        stop();

        if (!Var.isPlaying) {
            Var.isPlaying = true;

            Intent main = new Intent(this, Radioplay.class);
            main.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                    | Intent.FLAG_ACTIVITY_SINGLE_TOP);

            PendingIntent pi = PendingIntent.getActivity(this, 0, main, 0);

            // The stream is prepared off the main thread and starts once it is ready. An address
            // that can't be opened ends the service, which releases the player.
            mediaPlayer = new MediaPlayer();
            try {
                mediaPlayer.setDataSource(this, Uri.parse(Var.URL));
                mediaPlayer.setOnPreparedListener(mp -> mp.start());
                mediaPlayer.prepareAsync();
            } catch (Exception e) {
                stopSelf();
            }
        }
    }

    public void onDestroy() {
        stop();
    }

    private void stop() {

        // Var.isPlaying is global, and clearing it here lets the next play() open a stream.
        if (Var.isPlaying) {
            Var.isPlaying = false;

            if (mediaPlayer != null) {
                mediaPlayer.release();
                mediaPlayer = null;
            }

            this.stopForeground(true);
        }
    }
}
