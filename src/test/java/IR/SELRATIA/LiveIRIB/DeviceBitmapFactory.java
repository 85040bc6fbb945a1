/*
 * Swaps Robolectric's throwing file decode for one that reports an undecodable file as null.
 */
package IR.SELRATIA.LiveIRIB;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowBitmapFactory;

/**
 * Robolectric's BitmapFactory shadow in its legacy graphics mode throws on a file that it can't
 * decode, such as a channel image that a download is still writing when ChannelAdapter reads it.
 * A device's decodeFile returns null then, and so does this one.
 */
@Implements(value = BitmapFactory.class, isInAndroidSdk = false)
public class DeviceBitmapFactory extends ShadowBitmapFactory {

    /**
     * Only the path overload is replaced; every other BitmapFactory method keeps the stock
     * shadow's behaviour.
     */
    @Implementation
    protected static Bitmap decodeFile(String pathName) {
        try {
            return ShadowBitmapFactory.decodeFile(pathName);
        } catch (RuntimeException e) {
            return null;
        }
    }
}
