/*
 * Handles clicks on the widget customization screen: one class serves five views. Each instance
 * holds an index, set in DesktopWidgetActivity.initView, and the activity as an untyped target
 * that every case casts back. Indices 1 to 3 open the color picker for the background, primary
 * text and secondary text. Index 0 flips the corner style, and index 4 asks for confirmation
 * before resetting.
 */
package dalvivan.me.settings.ui.widget;

import android.view.View;

import dalvivan.me.lightbookkeeping.ColorRole;
import dalvivan.me.lightbookkeeping.ResetWidgetAction;
import dalvivan.me.lightbookkeeping.StringRes;
import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.ModalDialog;

public final class DesktopWidgetActivity$WidgetClickListener implements View.OnClickListener {
    public final int index;
    public final Object target;

    @Override
    public final void onClick(final View view) {
        switch (this.index) {
            default: {
                // Throwing null raises a NullPointerException, so an index outside 0 to 4 fails
                // here; initView creates only 0 to 4.
                throw null;
            }
            case 4: {
                final DesktopWidgetActivity target = (DesktopWidgetActivity) this.target;
                final MaterialDialog materialDialog = new MaterialDialog(target, ModalDialog.INSTANCE);
                materialDialog.title(StringRes.tip, null);
                materialDialog.message(StringRes.widget_reset_confirm, null, null);
                materialDialog.negativeButton(StringRes.cancel, null, null);
                // Only the positive button has a callback, so cancelling or dismissing the dialog
                // leaves everything as it was.
                materialDialog.positiveButton(StringRes.reset, null, new ResetWidgetAction(target));
                materialDialog.show();
                break;
            }
            case 3: {
                DesktopWidgetActivity.showColorPicker((DesktopWidgetActivity) this.target, ColorRole.SECONDARY);
                break;
            }
            case 2: {
                DesktopWidgetActivity.showColorPicker((DesktopWidgetActivity) this.target, ColorRole.PRIMARY);
                break;
            }
            case 1: {
                DesktopWidgetActivity.showColorPicker((DesktopWidgetActivity) this.target, ColorRole.BG);
                break;
            }
            case 0: {
                final DesktopWidgetActivity target2 = (DesktopWidgetActivity) this.target;
                // XOR with true negates the flag, so each click alternates between round and
                // rectangular previews; nothing is stored until the save action runs.
                target2.updateCorner(true ^ target2.roundCorner);
                break;
            }
        }
    }

    public DesktopWidgetActivity$WidgetClickListener(int index, Object target) {
        this.index = index;
        this.target = target;
    }
}
