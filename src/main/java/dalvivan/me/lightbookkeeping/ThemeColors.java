package dalvivan.me.lightbookkeeping;

import android.content.Context;
import android.content.res.ColorStateList;

import androidx.core.content.ContextCompat;

/** Colours of the statistics cells: theme attributes and colour resources. */
public final class ThemeColors {
    private ThemeColors() {
    }

    public static ColorStateList toColorStateList(int color) {
        return ColorStateList.valueOf(color);
    }

    /** The colour resource's value in this context's theme. */
    public static int resolveAttrColor(Context context, int colorRes) {
        return ContextCompat.getColor(context, colorRes);
    }

    public static int obtainAttrColor(Context context, int attrId, int defaultColor, int mask) {
        return CommonUtils.obtainAttrColor(context, attrId, defaultColor, mask);
    }

    public static ColorStateList getAttrColorStateList(Context context, int attrId) {
        return StatTabExtKt.getAttrColorStateList(context, attrId);
    }
}
