/*
 * Kotlin-style one-argument callback for a profile dialog button. Its constructor stores the
 * activity and several logout helpers, and invoke, when called with the dialog, opens the logout
 * risk dialog through RiskLogoffAction.showDialog.
 */
package dalvivan.me.lightbookkeeping;

import com.afollestad.materialdialogs.MaterialDialog;

import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;

import dalvivan.me.settings.ui.user.profile.ProfileActivity;

public final class LogoutDialogAction extends Lambda implements Function1 {
    public final ProfileActivity activity;
    public final RiskLogoffAction showLogoutRiskDialog;
    public final SerializableBoolean isRiskViewed;
    public final ProfileLogoffAction qqAuth2Logout;
    public final LogOffDialogCallback showInputCurrentPassword2LogoutDialog;

    @Override
    public Object invoke(Object o) {
        // Bridge for the generic Function1 call: it casts to MaterialDialog and returns Unit.
        invoke((MaterialDialog) o);
        return Unit.INSTANCE;
    }

    public LogoutDialogAction(ProfileActivity profileActivity, RiskLogoffAction showLogoutRiskDialog, SerializableBoolean isRiskViewed, ProfileLogoffAction qqAuth2Logout, LogOffDialogCallback showInputCurrentPassword2LogoutDialog) {
        // An arity of 1 tells Kotlin's Lambda base class that this function takes one argument.
        super(1);
        this.activity = profileActivity;
        this.showLogoutRiskDialog = showLogoutRiskDialog;
        this.isRiskViewed = isRiskViewed;
        this.qqAuth2Logout = qqAuth2Logout;
        this.showInputCurrentPassword2LogoutDialog = showInputCurrentPassword2LogoutDialog;
    }

    public final void invoke(MaterialDialog it) {
        Intrinsics.checkNotNullParameter(it, "it");
        // The dialog argument is only checked for null; it is not used otherwise.
        this.showLogoutRiskDialog.showDialog();
    }
}
