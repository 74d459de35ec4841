package dalvivan.me.lightbookkeeping;

import android.app.Activity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Run a while after the fingerprint setup failed: the page starts over, so the check runs again.
 */
public final class RetryAction implements Function0<Unit> {
    public final Activity activity;

    public RetryAction(Activity activity) {
        this.activity = activity;
    }

    @Override
    public Unit invoke() {
        activity.recreate();
        return Unit.INSTANCE;
    }
}
