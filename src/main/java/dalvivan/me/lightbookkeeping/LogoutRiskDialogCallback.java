/*
 * Acts as a one-argument Kotlin callback for a logoff dialog. Until isRiskViewed is set, it only
 * shows a toast. After that it chooses the next step from the current user's email: a missing or
 * blank email calls showLogoffDialog on qqAuth2Logout, and any other email opens the
 * current-password dialog. The stored dialog is dismissed only after one of those steps has been
 * started.
 */
package dalvivan.me.lightbookkeeping;

import kotlin.text.StringsKt;

import kotlin.jvm.internal.Intrinsics;

import com.afollestad.materialdialogs.MaterialDialog;

import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import kotlin.jvm.internal.Lambda;

import dalvivan.me.settings.ui.user.profile.ProfileActivity;

public final class LogoutRiskDialogCallback extends Lambda implements Function1 {

    public LogoutRiskDialogCallback(MaterialDialog dialog, ProfileActivity activity, RiskLogoffAction riskLogoffAction,
            SerializableBoolean isRiskViewed, ProfileLogoffAction qqAuth2Logout,
            LogOffDialogCallback showInputCurrentPassword2LogoutDialog) {
        // Passes arity 1 to Lambda to match the single Function1 argument.
        super(1);
        this.dialog = dialog;
        this.activity = activity;
        this.riskLogoffAction = riskLogoffAction;
        this.isRiskViewed = isRiskViewed;
        this.qqAuth2Logout = qqAuth2Logout;
        this.showInputCurrentPassword2LogoutDialog = showInputCurrentPassword2LogoutDialog;
    }

    @Override
    public Object invoke(Object value) {
        // Generic Function1 entry point. It casts the argument to MaterialDialog, delegates, and
        // returns Unit as Kotlin expects.
        this.invoke((MaterialDialog) value);
        return Unit.INSTANCE;
    }

    public final void invoke(MaterialDialog it) {
        Intrinsics.checkNotNullParameter(it, "it");
        // isRiskViewed is a shared holder that is read at call time, so a flag set after
        // construction is still seen here.
        if (!this.isRiskViewed.element) {
            ProfileActivity profileActivity = this.activity;
            ResourceToast.show(profileActivity, StringRes.user_logoff_risk_not_view,
                    "getString(R.string.user_logoff_risk_not_view)", profileActivity);
            // Returns early without dismissing, so the dialog stays open and the user can try
            // again.
            return;
        }
        // A null current user is treated the same as a user without an email.
        UserInfo user = UserSession.currentUser;
        String email;
        if (user != null) {
            email = user.getEmail();
        } else {
            email = null;
        }
        boolean noEmail;
        // isBlank is true for whitespace-only text, so an email of "  " takes the no-email path.
        if (email != null && !StringsKt.isBlank(email)) {
            noEmail = false;
        } else {
            noEmail = true;
        }

        if (noEmail) {
            this.qqAuth2Logout.showLogoffDialog();
        } else {
            this.showInputCurrentPassword2LogoutDialog.invoke2();
        }

        this.dialog.dismiss();
    }

    public final MaterialDialog dialog;
    public final ProfileActivity activity;
    public final RiskLogoffAction riskLogoffAction;
    public final SerializableBoolean isRiskViewed;
    public final ProfileLogoffAction qqAuth2Logout;
    public final LogOffDialogCallback showInputCurrentPassword2LogoutDialog;
}
