/*
 * Gives Robolectric's ImageDecoder shadow a file-descriptor entry point by rerouting it to the
 * stream decoder.
 */
package IR.SELRATIA.LiveIRIB;

import android.graphics.ImageDecoder;

import java.io.FileDescriptor;
import java.io.FileInputStream;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowImageDecoder;

/**
 * Robolectric's ImageDecoder shadow in its legacy graphics mode lacks the file-descriptor decoder
 * that Android 15 calls when ImageView.setImageURI is given a file, as FavoritAdapter gives it, so
 * no decoder came back. This one decodes the file as a stream, with the shadow's own stream
 * decoder.
 */
@Implements(value = ImageDecoder.class, isInAndroidSdk = false)
public class FileImageDecoder extends ShadowImageDecoder {

    @Implementation
    protected static ImageDecoder nCreate(FileDescriptor fd, long length, boolean preferAnimation, ImageDecoder.Source source) {
        // The file is read from the descriptor's current position to its end, and length and
        // preferAnimation are ignored. The 16 KiB array is the buffer that the stream decoder
        // reads through.
        return ImageDecoder_nCreateInputStream(new FileInputStream(fd), new byte[16 * 1024], source);
    }
}
