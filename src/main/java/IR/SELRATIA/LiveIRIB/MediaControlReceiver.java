/*
 * Turns media-button broadcasts into starting or stopping MyMediaPlayerService; the play/pause key
 * goes one way or the other according to the shared Var.isPlaying flag.
 */
package IR.SELRATIA.LiveIRIB;

import IR.SELRATIA.LiveIRIB.helper.Var;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;

/**
 * Receives the media buttons that Radioplay routes here: stop stops the radio, and play/pause stops
 * it while it plays and starts it otherwise. Only the key press counts, not its release.
 */
public class MediaControlReceiver extends BroadcastReceiver
{
    @Override
    public void onReceive(Context ctx, Intent intent)
    {
        KeyEvent event = intent.getParcelableExtra(Intent.EXTRA_KEY_EVENT);
        // A press sends ACTION_DOWN and then ACTION_UP, so acting on both would toggle play/pause
        // twice and undo itself.
        if (event.getAction() != KeyEvent.ACTION_DOWN)
            return;
        Intent myIntent = new Intent(ctx, MyMediaPlayerService.class);
        // Keys other than stop and play/pause match no case and do nothing.
        switch (event.getKeyCode())
        {
            case KeyEvent.KEYCODE_MEDIA_STOP:
                ctx.stopService(myIntent);
                break;
            case KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE:
                if (Var.isPlaying)
                    ctx.stopService(myIntent);
                else
                    ctx.startService(myIntent);
                break;
        }
    }
}
