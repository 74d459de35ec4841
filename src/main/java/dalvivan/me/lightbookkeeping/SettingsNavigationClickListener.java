/*
 * Opens one of four settings screens when a view is clicked, chosen by an integer code fixed at
 * construction. On each click the host is cast to UserFragment, and its context is used to build
 * an explicit Intent for the chosen activity, which the fragment then starts.
 */
package dalvivan.me.lightbookkeeping;

import android.content.Intent;
import android.view.View;

import dalvivan.me.settings.ui.lab.LaboratoryActivity;
import dalvivan.me.settings.ui.settings.RecordSettingsActivity;
import dalvivan.me.settings.ui.settings.theme.ThemeSkinActivity;
import dalvivan.me.settings.ui.widget.DesktopWidgetActivity;

public final class SettingsNavigationClickListener implements View.OnClickListener {
    /**
     * Valid codes are 0 to 3; any other value reaches the default branch when clicked.
     */
    public final int destination;
    /**
     * Must be a UserFragment for every valid code, or the cast in onClick throws
     * ClassCastException.
     */
    public final Object host;

    public SettingsNavigationClickListener(int i, Object obj) {
        this.destination = i;
        this.host = obj;
    }

    public final void onClick(View view) {
        switch (this.destination) {
            case 0:
                UserFragment userFragment = (UserFragment) this.host;
                // requireContext throws IllegalStateException if the fragment is not attached at
                // click time.
                userFragment.startActivity(new Intent(userFragment.requireContext(), RecordSettingsActivity.class));
                return;
            case 1:
                UserFragment userFragment2 = (UserFragment) this.host;
                userFragment2.startActivity(new Intent(userFragment2.requireContext(), LaboratoryActivity.class));
                return;
            case 2:
                UserFragment userFragment3 = (UserFragment) this.host;
                userFragment3.startActivity(new Intent(userFragment3.requireContext(), ThemeSkinActivity.class));
                return;
            case 3:
                UserFragment userFragment4 = (UserFragment) this.host;
                userFragment4.startActivity(new Intent(userFragment4.requireContext(), DesktopWidgetActivity.class));
                return;
            default:
                // Throwing null raises a NullPointerException.
                throw null;
        }
    }
}
