/*
 * Handles the result of the activity launched to turn off the digital lock on the security screen.
 * Only an OK result carrying data is acted on. An extra equal to 777 leads to a success toast, a
 * reset of the lock, an overwrite of the stored password and a refresh of the screen's
 * descriptions. Any other extra value shows a failure toast, and cancelled results or results
 * without data are ignored silently.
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

public final class SecurityResultHandler extends Lambda implements Function1 {
    public final AppSecurityActivity securityActivity;

    public final void invoke(ActivityResult activityResult) {
        Intrinsics.checkNotNullParameter(activityResult, "activityResult");
        // -1 is Activity.RESULT_OK; any other code, or a null Intent, skips both branches without
        // feedback.
        int code = activityResult.getResultCode();
        Intent return_Data = activityResult.getData();
        if(code == -1 && return_Data != null) {
            // getIntExtra returns the default 0 when the extra is absent, so a result without it
            // counts as a failure.
            if(return_Data.getIntExtra("RESULT_PASSWORD_CANCEL", 0) == 777) {
                // result success --> clear the lock
                Activity activity_ = this.securityActivity;
                String text_ = activity_.getString(StringRes.security_digital_lock_close_success);
                Intrinsics.checkNotNullExpressionValue(text_, "getString(R.string.secur…gital_lock_close_success)");
                UiUtilsKt.toastShort(activity_, text_);
                AppSecurityActivity.resetSecurityLock(this.securityActivity);
                this.securityActivity.getAppPreferences().setLockPassword("");
                this.securityActivity.refreshDescriptions();
            } else {
                // result failed --> alert
                Activity activity_ = this.securityActivity;
                String text_ = activity_.getString(StringRes.security_digital_lock_close_failed);
                Intrinsics.checkNotNullExpressionValue(text_, "getString(R.string.secur…igital_lock_close_failed)");
                UiUtilsKt.toastShort(activity_, text_);
            }
        }
    }

    @Override
    public Object invoke(Object object) {
        this.invoke((ActivityResult) object);
        return Unit.INSTANCE;
    }

    public SecurityResultHandler(AppSecurityActivity activity) {
        super(1);
        this.securityActivity = activity;
    }
}
