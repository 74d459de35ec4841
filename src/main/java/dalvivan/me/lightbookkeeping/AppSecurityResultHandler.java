/*
 * Handles the result returned to AppSecurityActivity from a screen it launched. An OK result whose
 * data holds 555 under "RESULT_PATTERN_SETTLE" shows a success toast, sets lock mode 2 to 0 and
 * refreshes the activity's descriptions. Any other value in an OK result shows a failure toast. A
 * result that is not OK, or has no data, changes nothing.
 */
package dalvivan.me.lightbookkeeping;

import android.app.Activity;
import android.content.Intent;

import androidx.activity.result.ActivityResult;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import dalvivan.me.settings.ui.lock.AppSecurityActivity;

public final class AppSecurityResultHandler extends Lambda
        implements Function1 {
    /**
     * The only extra value that counts as success; every other number, including the default 0,
     * takes the failure branch.
     */
    private static final int RESULT_LOCK_SUCCESS = 555;

    public final AppSecurityActivity securityActivity;

    @Override
    public Object invoke(Object p1) {
        // Generic Function1 entry point: it casts the argument and forwards to the typed overload,
        // returning Unit as a Kotlin lambda must.
        this.invoke((ActivityResult) p1);
        return Unit.INSTANCE;
    }

    public final void invoke(ActivityResult activityResult) {
        Intrinsics.checkNotNullParameter(activityResult, "activityResult");
        int resultCode = activityResult.getResultCode();
        Intent data = activityResult.getData();
        if ((resultCode == Activity.RESULT_OK) && (data != null)) {
            // If the extra is missing, 0 is returned, so the failure toast is shown.
            int result = data.getIntExtra("RESULT_PATTERN_SETTLE", 0);
            if (result == RESULT_LOCK_SUCCESS) {
                String message = securityActivity.getString(StringRes.security_pattern_lock_open_success);
                Intrinsics.checkNotNullExpressionValue(message, "getString(R.string.secur…attern_lock_open_success)");
                UiUtilsKt.toastShort(securityActivity, message);
                AppSettings settings = AppSettings.INSTANCE;
                AppSettings.setLockMode2(0);
                // The settings change comes before the refresh so the redrawn descriptions show
                // the new lock mode.
                securityActivity.refreshDescriptions();
            } else {
                String message = securityActivity.getString(StringRes.security_pattern_lock_open_failed);
                Intrinsics.checkNotNullExpressionValue(message, "getString(R.string.secur…pattern_lock_open_failed)");
                UiUtilsKt.toastShort(securityActivity, message);
            }

        }
    }

    public AppSecurityResultHandler(AppSecurityActivity activity) {
        super(1);
        securityActivity = activity;
    }
}
