package dalvivan.me.settings.ui.widget;

import android.view.View;

import dalvivan.me.lightbookkeeping.ColorRole;
import dalvivan.me.lightbookkeeping.DDD0;
import dalvivan.me.lightbookkeeping.OD;
import dalvivan.me.lightbookkeeping.ResetWidgetAction;
import dalvivan.me.lightbookkeeping.StringRes;

/**
 * One listener class serves all five controls. index selects the action and target must be a
 * DesktopWidgetActivity.
 */
public final class DesktopWidgetActivity$WidgetClickListener implements View.OnClickListener {
    public final int index;
    public final Object target;

    @Override
    public final void onClick(final View view) {
        switch (this.index) {
            default: {
                // An index outside 0..4 throws NullPointerException.
                throw null;
            }
            // Reset first asks for confirmation. ResetWidgetAction is attached to the reset
            // button, so cancel changes nothing.
            case 4: {
                final DesktopWidgetActivity target = (DesktopWidgetActivity) this.target;
                final DDD0 materialDialog = new DDD0(target, OD.OOO);
                DDD0.OODOoO(materialDialog, StringRes.tip, null, 2);
                DDD0.D00O0Oo(materialDialog, StringRes.widget_reset_confirm, null, null, 6);
                DDD0.O00D(materialDialog, StringRes.cancel, null, null, 6);
                DDD0.DOOOO(materialDialog, StringRes.reset, null, new ResetWidgetAction(target), 2);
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
                // XOR with true flips the current shape on each tap.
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
