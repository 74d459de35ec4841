/*
 * Callback contract that receives an Activity instance.
 */
package dalvivan.me.lightbookkeeping;

import android.app.Activity;

public interface ActivityListener {
    void onActivity(Activity activity);
}
