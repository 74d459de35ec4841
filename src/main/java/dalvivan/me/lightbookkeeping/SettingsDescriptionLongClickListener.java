/*
 * Lets three settings rows share one long-click listener class: the id given at construction picks
 * which description UserFragment.showInfoDialog shows, and each handled press returns true as
 * consumed.
 */
package dalvivan.me.lightbookkeeping;

import android.view.View;

public final class SettingsDescriptionLongClickListener implements View.OnLongClickListener {
    public final Object owner;
    public final int id;

    @Override
    public final boolean onLongClick(View v) {
        switch (this.id) {
            case 0:
                UserFragment.showInfoDialog((UserFragment) this.owner, StringRes.settings_record_desc);
                return true;
            case 1:
                UserFragment.showInfoDialog((UserFragment) this.owner, StringRes.settings_lab_desc);
                return true;
            case 2:
                UserFragment.showInfoDialog((UserFragment) this.owner, StringRes.settings_record_desktop_widget_desc);
                return true;
            default:
                // Ids outside 0 to 2 throw a NullPointerException; owner must also be a
                // UserFragment or the cast fails.
                throw null;
        }
    }

    public SettingsDescriptionLongClickListener(int id, Object obj) {
        this.id = id;
        this.owner = obj;
    }
}
