package dalvivan.me.lightbookkeeping;

import android.content.Context;

/** A short toast. */
public final class ToastUtils {
    private ToastUtils() {
    }

    /** The same toast, under the name the add/edit category screen calls. */
    public static void show(Context context, String message) {
        showToast(context, message);
    }

    /** The same toast, under the name the bill image page calls for its tip. */
    public static void showTip(Context context, String message) {
        showToast(context, message);
    }

    public static void showToast(Context context, String message) {
        UiUtilsKt.toastShort(context, message);
    }
}
