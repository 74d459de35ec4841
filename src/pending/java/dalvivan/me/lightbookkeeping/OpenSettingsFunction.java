package dalvivan.me.lightbookkeeping;

import android.app.Activity;
import android.content.Intent;

public final class OpenSettingsFunction extends LambdaBase implements Function0 {
    public final Activity activity;

    @Override
    public Object invoke() {
        openSettings();
        return Unit.INSTANCE;
    }

    public final void openSettings() {
        // startActivity throws ActivityNotFoundException when no app on the device handles this
        // action.
        this.activity.startActivity(new Intent("android.settings.SETTINGS"));
    }

    public OpenSettingsFunction(Activity activity) {
        super(0);
        this.activity = activity;
    }
}
