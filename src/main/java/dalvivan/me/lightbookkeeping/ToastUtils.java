package dalvivan.me.lightbookkeeping;

import android.content.Context;

/** A short toast. */
public final class ToastUtils {
    private ToastUtils() {
    }

    public static void showToast(Context context, String message) {
        UiUtilsKt.toastShort(context, message);
    }
}
