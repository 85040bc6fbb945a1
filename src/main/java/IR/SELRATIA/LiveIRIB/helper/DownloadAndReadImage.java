/*
 * Fetches an image URL on a new background thread, decodes it and writes it as a full-quality PNG
 * named by the channel id. The call returns at once and reports neither completion nor failure.
 */
package IR.SELRATIA.LiveIRIB.helper;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;

/**
 * Downloads a channel's image off the UI thread and saves it as <channelId>.png in the folder that
 * ChannelAdapter and FavoritAdapter read it back from.
 */
public class DownloadAndReadImage {
    String imageUrl;
    int channelId;

    public DownloadAndReadImage(String imageUrl, int channelId) {
        this.imageUrl = imageUrl;
        this.channelId = channelId;
    }

    public void downloadBitmapImage() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    InputStream in = new URL(imageUrl).openStream();
                    Bitmap bitmap = BitmapFactory.decodeStream(in);
                    in.close();
                    // Downloading for the same channel id again overwrites the earlier file.
                    FileOutputStream out = new FileOutputStream(new File("/data/data/IR.SELRATIA.LiveIRIB/IRIBTV/", channelId + ".png"));
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                    out.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }
}
