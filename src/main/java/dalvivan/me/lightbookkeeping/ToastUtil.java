/*
 * Static helpers that build a toast with Toast.makeText from the given message and length and show
 * it at once. finishActivityAfterToast also finishes the activity after its toast has been shown.
 */
package dalvivan.me.lightbookkeeping;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

/** Shows short toasts. */
public final class ToastUtil {
    private ToastUtil() {
    }

    public static void show(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    /** A long toast at gravity; bit 2 of mask means no gravity was given (the system's place). */
    public static void toastLong(Context context, CharSequence message, int gravity, int mask) {
        Toast toast = Toast.makeText(context, message, Toast.LENGTH_LONG);
        // The gravity is set only when bit 2 of mask is clear and gravity is nonzero. For example,
        // mask 2 with Gravity.CENTER, or mask 0 with gravity 0, both leave the toast where the
        // system puts it.
        if ((mask & 2) == 0 && gravity != 0) {
            toast.setGravity(gravity, 0, 0);
        }
        toast.show();
    }

    public static void toastLong$default(Context context, CharSequence message, int gravity, int mask) {
        toastLong(context, message, gravity, mask);
    }

    public static void toastShort(Context context, CharSequence message) {
        android.widget.Toast.makeText(context, message, android.widget.Toast.LENGTH_SHORT).show();
    }

    public static void finishActivityAfterToast(Activity activity, CharSequence message) {
        Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
        activity.finish();
    }

    /** A short toast over the activity. */
    public static void showActivityToast(Activity activity, String message) {
        show(activity, message);
    }
}
