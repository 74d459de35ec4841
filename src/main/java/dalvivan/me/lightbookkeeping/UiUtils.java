/*
 * Forwards most calls to CommonUtils and works out pixel sizes from the context's resources.
 */
package dalvivan.me.lightbookkeeping;

import android.content.Context;
import android.util.Log;
import android.view.View;

/**
 * Static view, dimension and theme helpers used by the base activities.
 */
public final class UiUtils {
    private UiUtils() {
    }

    public static int obtainAttrColor$default(Context context, int attrId, int defaultColor, int mask) {
        return CommonUtils.obtainAttrColor(context, attrId, defaultColor, mask);
    }

    public static int getDimenIntPixels(Context context, int dimenRes) {
        // getDimensionPixelOffset truncates the dimension to a whole number of pixels instead of
        // rounding it.
        return context.getResources().getDimensionPixelOffset(dimenRes);
    }

    public static int dpToPxInt(int dp, Context context) {
        // Adds 0.5 before truncating, so the result rounds to the nearest pixel. For example, 3 dp
        // at density 2.75 gives 8.25 + 0.5 = 8.75, which becomes 8.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static void makeVisible(View view) {
        CommonUtils.makeVisible(view);
    }

    public static void setVisible(View view, boolean visible) {
        CommonUtils.setVisible(view, visible);
    }

    public static void logDebug(String tag, String msg) {
        Log.d(tag, msg);
    }
}
