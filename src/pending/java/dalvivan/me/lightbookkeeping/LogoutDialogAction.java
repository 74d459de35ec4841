package dalvivan.me.lightbookkeeping;

import dalvivan.me.settings.ui.user.profile.ProfileActivity;

/**
 * Dialog action that opens the logout risk dialog when invoked.
 */
public final class LogoutDialogAction extends LambdaBase implements UnaryFunction {
    public final ProfileActivity activity;
    public final RiskLogoffAction showLogoutRiskDialog;
    public final SerializableBoolean isRiskViewed;
    public final ProfileLogoffAction qqAuth2Logout;
    public final LogOffDialogCallback showInputCurrentPassword2LogoutDialog;

    @Override
    public Object invoke(Object o) {
        invoke((AppDialog) o);
        return UnitValue.INSTANCE;
    }

    public LogoutDialogAction(ProfileActivity profileActivity, RiskLogoffAction showLogoutRiskDialog, SerializableBoolean isRiskViewed, ProfileLogoffAction qqAuth2Logout, LogOffDialogCallback showInputCurrentPassword2LogoutDialog) {
        super(1);
        this.activity = profileActivity;
        this.showLogoutRiskDialog = showLogoutRiskDialog;
        this.isRiskViewed = isRiskViewed;
        this.qqAuth2Logout = qqAuth2Logout;
        this.showInputCurrentPassword2LogoutDialog = showInputCurrentPassword2LogoutDialog;
    }

    public final void invoke(AppDialog it) {
        // A null dialog fails this check before any dialog is shown.
        Checks.checkNotNullParameter(it, "it");
        this.showLogoutRiskDialog.showDialog();
    }
}
