/*
 * Wraps opening the system settings screen as a Kotlin no-argument function, so Kotlin code can
 * call it like a lambda; invoking it starts the settings activity from the captured activity and
 * returns Unit.
 */
package dalvivan.me.lightbookkeeping;

import android.app.Activity;
import android.content.Intent;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class OpenSettingsFunction extends Lambda implements Function0 {
    public final Activity activity;

    @Override
    public Object invoke() {
        openSettings();
        return Unit.INSTANCE;
    }

    public final void openSettings() {
        this.activity.startActivity(new Intent("android.settings.SETTINGS"));
    }

    public OpenSettingsFunction(Activity activity) {
        // The zero passed to Lambda is the function's arity, matching Function0's no-argument
        // invoke.
        super(0);
        this.activity = activity;
    }
}
