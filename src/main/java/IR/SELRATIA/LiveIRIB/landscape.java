/*
 * Plays the stream at Var.URL in a VideoView with standard media controls, starting as soon as the
 * activity is created.
 */
package IR.SELRATIA.LiveIRIB;

import IR.SELRATIA.LiveIRIB.helper.Var;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.widget.MediaController;
import android.widget.VideoView;

public class landscape extends Activity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.landscape);

        VideoView videoView = (VideoView) findViewById(R.id.Video);
        MediaController mc = new MediaController(this);
        mc.setAnchorView(videoView);
        mc.setMediaPlayer(videoView);

        // Var.URL is read once here, so the caller must set it before starting this activity.
        Uri video = Uri.parse(Var.URL);

        videoView.setMediaController(mc);

        videoView.setVideoURI(video);
        videoView.start();

    }


}
