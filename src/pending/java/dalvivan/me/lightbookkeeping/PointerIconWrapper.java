/*
 * Wraps a system pointer icon chosen by type, or null where the platform has none.
 */
package dalvivan.me.lightbookkeeping;

import android.content.Context;
import android.os.Build;
import android.view.PointerIcon;

public final class PointerIconWrapper {

    public Object icon;

    public PointerIconWrapper(Object icon) {
        this.icon = icon;
    }

    public static PointerIconWrapper create(Context context, int pointerType) {
        // PointerIcon exists only from API 24, so older devices get a wrapper holding null.
        if (Build.VERSION.SDK_INT >= 24 /* nougat */) {
            return new PointerIconWrapper(
                    PointerIcon.getSystemIcon(context, pointerType));
        } else {
            return new PointerIconWrapper(null);
        }
    }
}
