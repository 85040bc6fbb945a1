package IR.SELRATIA.LiveIRIB;

import IR.SELRATIA.LiveIRIB.helper.DownloadAndReadImage;
import IR.SELRATIA.LiveIRIB.helper.Var;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import java.io.File;

public class saveimageservice extends Service {
    private static int classID = 579;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        save();
        stop();
        // The downloads run on their own threads, so the service is done once they are started.
        stopSelf();
        return START_STICKY;
    }

    private void save() {
        // saving images
        File folder = new File("/data/data/IR.SELRATIA.LiveIRIB/IRIBTV/");
        if (!folder.exists()) {
            folder.mkdir();

        }
        for (int i = 0; i < Var.AllChannels.size(); i++) {
            // ImageLoads keeps "id-" entries of channels already downloaded
            if (!Var.hasId(Var.ImageLoads, Var.AllChannels.get(i).getId())) {
                Var.ImageLoads = Var.ImageLoads + Var.AllChannels.get(i).getId() + "-";
                new DownloadAndReadImage(Var.AllChannels.get(i).getImage(), Integer.valueOf(Var.AllChannels.get(i).getId())).downloadBitmapImage();
            }
        }
    }

    @Override
    public void onDestroy() {
        stop();
    }

    private void stop() {
        // Removes foreground status and its notification; stopSelf is what ends the service.
        stopForeground(true);
    }
}
