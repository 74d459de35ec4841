/*
 * Adds nothing to the AndroidX FragmentManager, so it behaves exactly like it.
 */
package dalvivan.me.lightbookkeeping;

import androidx.fragment.app.FragmentManager;

public class AppFragmentManager extends FragmentManager {
}
