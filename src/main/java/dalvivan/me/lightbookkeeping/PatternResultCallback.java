/*
 * Handles the result of the pattern-lock screen launched from the security settings activity. Only
 * a RESULT_OK result that carries data is acted on. Then one specific int extra decides between
 * two branches. One branch toasts success, resets the lock and refreshes the screen's
 * descriptions. The other only toasts failure. Any other result code, or missing data, is ignored
 * silently.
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

public final class PatternResultCallback extends Lambda implements Function1 {
    public final AppSecurityActivity securityActivity;

    /**
     * Generic Function1 entry point. It casts and forwards to the typed overload, then returns
     * Unit as Kotlin expects.
     */
    @Override
    public Object invoke(Object result) {
        this.invoke((ActivityResult) result);
        return Unit.INSTANCE;
    }

    public final void invoke(ActivityResult activityResult) {
        Intrinsics.checkNotNullParameter(activityResult, "activityResult");
        int resultCode = activityResult.getResultCode();
        Intent data = activityResult.getData();
        if (resultCode == Activity.RESULT_OK && data != null) {
            // Only an extra equal to 333 counts as success. A missing extra defaults to 0 and
            // takes the failure branch.
            if (data.getIntExtra("RESULT_PATTERN_CANCEL", 0) == 333) {
                Activity activity = this.securityActivity;
                String resultMessage = activity.getString(StringRes.security_pattern_lock_close_success);
                Intrinsics.checkNotNullExpressionValue(resultMessage, "getString(R.string.secur…ttern_lock_close_success)");
                UiUtilsKt.toastShort(activity, resultMessage);
                // The lock is reset and the stored pattern cleared before refreshDescriptions, so
                // the refreshed text reflects the cleared state.
                AppSecurityActivity.resetSecurityLock(this.securityActivity);
                this.securityActivity.getAppPreferences().setPatternPassword("");
                this.securityActivity.refreshDescriptions();
            } else {
                Activity activity = this.securityActivity;
                String resultMessage = activity.getString(StringRes.security_pattern_lock_close_failed);
                Intrinsics.checkNotNullExpressionValue(resultMessage, "getString(R.string.secur…attern_lock_close_failed)");
                UiUtilsKt.toastShort(activity, resultMessage);

            }
        }

    }

    public PatternResultCallback(AppSecurityActivity securityActivity) {
        super(1);
        this.securityActivity = securityActivity;
    }
}
