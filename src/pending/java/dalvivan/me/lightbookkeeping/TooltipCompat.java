/*
 * Sets or clears a view's tooltip. From API 26 it calls View.setTooltipText. Below that it drops a
 * pending TooltipHandler anchored to this view, then either detaches the tooltip or creates a new
 * TooltipHandler for the text.
 */
package dalvivan.me.lightbookkeeping;

import android.os.Build;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.DoNotInline;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

public final class TooltipCompat {

    /**
     * Keeps the API 26 call in its own class so it is reached only after the version check.
     */
    @RequiresApi(26)
    public static final class Api26Impl {
        @DoNotInline
        public static void setTooltipText(View view, CharSequence charSequence) {
            view.setTooltipText(charSequence);
        }
    }

    public static void setTooltip(@NonNull View view, @Nullable CharSequence charSequence) {
        if (Build.VERSION.SDK_INT >= 26) {
            Api26Impl.setTooltipText(view, charSequence);
            return;
        }
        TooltipHandler pending = TooltipHandler.pendingHandler;
        if (pending != null && pending.anchor == view) {
            TooltipHandler.setPendingHandler(null);
        }
        // Null or empty text hides this view's active tooltip and removes its long-click and hover
        // hooks.
        if (TextUtils.isEmpty(charSequence)) {
            TooltipHandler active = TooltipHandler.activeHandler;
            if (active != null && active.anchor == view) {
                active.hide();
            }
            view.setOnLongClickListener(null);
            view.setLongClickable(false);
            view.setOnHoverListener(null);
            return;
        }
        new TooltipHandler(view, charSequence);
    }
}
