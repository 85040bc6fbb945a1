/*
 * Stops MyMediaPlayerService when audio output is about to become noisy or when a phone-state
 * broadcast arrives. Ringing, off-hook and idle all lead to the same stopService call, so any call
 * state change ends playback, and nothing here restarts it.
 */
package IR.SELRATIA.LiveIRIB;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.RemoteControlClient;
import android.telephony.TelephonyManager;

public class MyIntentReceiver extends BroadcastReceiver
{
    private RemoteControlClient myRemoteControlClient;
    @Override
    public void onReceive(Context ctx, Intent intent)
    {
        if(intent.getAction().equals(android.media.AudioManager.ACTION_AUDIO_BECOMING_NOISY))
        {
            Intent myIntent = new Intent(ctx , MyMediaPlayerService.class);
            ctx.stopService(myIntent);
        }

        try
        {
            // A broadcast without a phone state extra leaves action null. The exception from
            // equals is caught and ignored, so the noisy-audio broadcast still ends quietly.
            String action = intent.getStringExtra(TelephonyManager.EXTRA_STATE);
            if (action.equals(TelephonyManager.EXTRA_STATE_RINGING))
            {
                if (intent.getStringExtra(Intent.EXTRA_PHONE_NUMBER) == null)
                {
                    Intent myIntent = new Intent(ctx , MyMediaPlayerService.class);
                    ctx.stopService(myIntent);
                }
                else
                {
                    Intent myIntent = new Intent(ctx , MyMediaPlayerService.class);
                    ctx.stopService(myIntent);
                }


            }
            if (action.equals(TelephonyManager.EXTRA_STATE_OFFHOOK))
            {
                Intent myIntent = new Intent(ctx , MyMediaPlayerService.class);
                ctx.stopService(myIntent);
            }
            if (action.equals(TelephonyManager.EXTRA_STATE_IDLE))
            {
                Intent myIntent = new Intent(ctx , MyMediaPlayerService.class);
                ctx.stopService(myIntent);
            }
        }
        catch (Exception e) {}
    }



}
