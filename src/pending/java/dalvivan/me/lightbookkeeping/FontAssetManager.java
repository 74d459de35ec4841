/*
 * Holds font caches keyed by a string pair and by family name, along with the AssetManager taken
 * from the hosting view's context and a default file extension.
 */
package dalvivan.me.lightbookkeeping;

import android.content.res.AssetManager;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.view.View;

import java.util.HashMap;
import java.util.Map;

public class FontAssetManager {
    public final AssetManager assets;
    public final GenericPair<String> tempFontKey = new GenericPair<>();
    public final Map<GenericPair<String>, Typeface> fontsByKey = new HashMap<>();
    public final Map<String, Typeface> fontsByFamily = new HashMap<>();
    public String defaultExtension = ".ttf";

    public FontAssetManager(Drawable.Callback callback) {
        AssetManager assetManager = null;
        // A callback that is not a View leaves assets null and logs a one-time warning, so any
        // later use must cope with a null AssetManager.
        if (!(callback instanceof View)) {
            LottieLog.warnOnce("LottieDrawable must be inside of a view for images to work.");
        } else {
            assetManager = ((View) callback).getContext().getAssets();
        }
        this.assets = assetManager;
    }
}
