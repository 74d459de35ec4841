/*
 * Converts a string to bytes, decodes them as an image scaled to the screen density, and wraps the
 * result in a BitmapDrawable, returning null if any step throws.
 */
package dalvivan.me.lightbookkeeping;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;

import java.io.ByteArrayInputStream;

public class ScaledBitmapDecoder {
    public static BitmapDrawable decodeBitmapDrawable(Context context, String str) {
        ByteArrayInputStream byteArrayInputStream = null;
        BitmapDrawable bitmapDrawable;
        try {
            byteArrayInputStream = new ByteArrayInputStream(ByteStrings.toBytes(str));
            BitmapFactory.Options options = new BitmapFactory.Options();
            // The image data is treated as 480 dpi and scaled to the screen density.
            options.inDensity = 480;
            // On a 160 dpi screen, the 480-to-160 ratio makes a 300-pixel-wide image decode at 100
            // pixels.
            options.inTargetDensity = context.getResources().getDisplayMetrics().densityDpi;
            bitmapDrawable = new BitmapDrawable(context.getResources(), BitmapFactory.decodeStream(byteArrayInputStream, null, options));
        } catch (Throwable e) {
            if (byteArrayInputStream != null) {
                try {
                    byteArrayInputStream.close();
                } catch (Throwable e1) {
                }
            }
            return null;
        }
        try {
            // Close failures are ignored so they cannot replace an already decoded result.
            byteArrayInputStream.close();
        } catch (Throwable e) {
        }
        return bitmapDrawable;
    }
}
