package dalvivan.me.lightbookkeeping;

import android.app.Activity;

import kotlin.jvm.internal.Intrinsics;

/**
 * Shows string resource resId as a short toast on target; source reads the string, and label
 * names it in the null check.
 */
public final class ResourceToast {
    private ResourceToast() {
    }

    public static void show(Activity source, int resId, String label, Activity target) {
        String content = source.getString(resId);
        Intrinsics.checkNotNullExpressionValue(content, label);
        UiUtilsKt.toastShort(target, content);
    }
}
