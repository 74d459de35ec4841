/*
 * Pushes focus changes into a DropdownIconDelegate. It records the focus flag and refreshes the
 * icon, and on focus loss it also unchecks the icon and clears popupDirty.
 */
package dalvivan.me.lightbookkeeping;

import android.view.View;

public final class FocusListener implements View.OnFocusChangeListener {
    public final DropdownIconDelegate delegate;

    public FocusListener(DropdownIconDelegate delegate) {
        this.delegate = delegate;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        DropdownIconDelegate delegate = this.delegate;
        // Set before refreshIconState so the refresh works from the new focus state.
        delegate.editTextHasFocus = hasFocus;
        delegate.refreshIconState();
        if (!hasFocus) {
            delegate.setIconChecked(false);
            delegate.popupDirty = false;
        }
    }
}
