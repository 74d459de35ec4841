package dalvivan.me.lightbookkeeping;

import android.app.Activity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Listener that ignores every activity it receives.
 * As the money-save add page's error callback of an album copy (ReadStorageResultCoroutine), it
 * ignores the message as well.
 */
public final class ActivityCallback implements ActivityListener, Function1<String, Unit> {
    public ActivityCallback(Object owner, int kind) {
    }

    @Override
    public void onActivity(Activity activity) {}

    @Override
    public Unit invoke(String message) {
        return Unit.INSTANCE;
    }
}
