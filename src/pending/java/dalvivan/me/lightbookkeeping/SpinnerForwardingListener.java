/*
 * Touch forwarding for an AppCompatSpinner. Drags from the given view are passed to the spinner's
 * dropdown popup, which is opened on demand.
 */
package dalvivan.me.lightbookkeeping;

import android.annotation.SuppressLint;
import android.view.View;

import androidx.appcompat.view.menu.ShowableListMenu;
import androidx.appcompat.widget.AppCompatSpinner;

public class SpinnerForwardingListener extends ForwardingTouchListener {
    public final AppCompatSpinner.DropdownPopup popup;
    public final AppCompatSpinner spinner;

    public SpinnerForwardingListener(AppCompatSpinner appCompatSpinner, View view, AppCompatSpinner.DropdownPopup dropdownPopup) {
        super(view);
        this.spinner = appCompatSpinner;
        this.popup = dropdownPopup;
    }

    @Override
    public ShowableListMenu getPopup() {
        return this.popup;
    }

    @Override
    @SuppressLint("SyntheticAccessor")
    public boolean onForwardingStarted() {
        // The popup is shown only if it is not already showing. True is returned either way, so
        // forwarding proceeds.
        if (!this.spinner.getInternalPopup().isShowing()) {
            this.spinner.showPopup();
        }
        return true;
    }
}
