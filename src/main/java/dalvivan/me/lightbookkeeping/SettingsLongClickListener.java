/*
 * Long-click handler for settings rows. The action code chooses which description string is shown
 * in an info dialog on the target UserFragment.
 */
package dalvivan.me.lightbookkeeping;

import android.view.View;

public final class SettingsLongClickListener implements View.OnLongClickListener {
    /**
     * Only 0, 1 and 2 are handled; any other value reaches the default branch, where throw null
     * raises a NullPointerException.
     */
    public final int action;
    /**
     * Every case casts this to UserFragment.
     */
    public final Object target;

    public SettingsLongClickListener(int action, Object target) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final boolean onLongClick(View view) {
        int action = this.action;
        switch (action) {
            default: {
                throw null;
            }
            case 2: {
                UserFragment.showInfoDialog((UserFragment)this.target, StringRes.settings_app_rate_desc);
                break;
            }
            case 1: {
                UserFragment.showInfoDialog((UserFragment)this.target, StringRes.settings_app_feedback_desc);
                break;
            }
            case 0: {
                UserFragment.showInfoDialog((UserFragment)this.target, StringRes.settings_app_desc);
            }
        }
        // Returning true marks the long click as consumed, so no ordinary click is delivered after
        // it.
        return true;
    }
}
