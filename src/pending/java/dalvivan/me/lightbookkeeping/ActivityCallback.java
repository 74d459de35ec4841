package dalvivan.me.lightbookkeeping;

import android.app.Activity;

/**
 * Listener that ignores every activity it receives.
 */
public final class ActivityCallback implements ActivityListener {
    @Override
    public void onActivity(Activity activity) {}
}
