/*
 * Bridges the Kotlin dialog callback (dialog, color) -> Unit to the widget settings page. The
 * untyped invoke casts its arguments and calls the typed one. The typed one formats the colour and
 * writes it into one of the activity's three colour fields, chosen by role.
 */
package dalvivan.me.lightbookkeeping;

import com.afollestad.materialdialogs.MaterialDialog;

import dalvivan.me.settings.ui.widget.DesktopWidgetActivity;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

/**
 * Receives the colour picked in the widget colour dialog, keeps it (as "#AARRGGBB") for Save in the
 * field that role names and repaints the previews.
 */
public final class ColorPickCallback extends Lambda implements Function2 {
    public final DesktopWidgetActivity activity;
    public final ColorRole role;

    public ColorPickCallback(DesktopWidgetActivity activity, ColorRole role) {
        // Arity 2 tells Kotlin's Lambda base that this function takes two arguments.
        super(2);
        this.activity = activity;
        this.role = role;
    }

    @Override
    public Object invoke(Object dialog, Object color) {
        invoke((MaterialDialog) dialog, ((Number) color).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(MaterialDialog dialog, int color) {
        // %08X prints all 32 bits, alpha first, so opaque red 0xFFFF0000 becomes "#FFFF0000". A
        // negative int still gives eight digits.
        String colorStr = String.format("#%08X", color);
        switch (role) {
            case BG:
                activity.bgColor = colorStr;
                activity.updateBgColor(colorStr);
                break;
            case PRIMARY:
                activity.primaryTextColor = colorStr;
                activity.updatePrimaryTextColor(colorStr);
                break;
            case SECONDARY:
                activity.secondaryTextColor = colorStr;
                activity.updateSecondaryTextColor(colorStr);
                break;
        }
    }
}
