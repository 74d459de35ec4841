/*
 * Opens one of two confirmation dialogs on a profile screen, chosen by actionId. Id 1 builds a
 * modal log-off dialog that back and outside touches cannot cancel. Its log-out button is gated by
 * a second-confirmation checkbox, and another button lets the user view the risk first. Id 0
 * builds a plain sign-out dialog whose confirm button runs SignOutConfirmAction.
 */
package dalvivan.me.lightbookkeeping;

import com.afollestad.materialdialogs.WhichButton;

import com.afollestad.materialdialogs.actions.DialogActionExtKt;

import com.afollestad.materialdialogs.checkbox.DialogCheckboxExtKt;

import com.afollestad.materialdialogs.DialogBehavior;
import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.ModalDialog;

import android.view.View;

import dalvivan.me.settings.ui.user.profile.ProfileActivity;

public final class LogoutClickListener implements View.OnClickListener {
    /**
     * Use 0 for sign-out and 1 for log-off; any other value makes a click throw a
     * NullPointerException from the default branch.
     */
    public final int actionId;
    /**
     * Must be a ProfileActivity for both ids.
     */
    public final Object receiver;

    private void handleClick(View view) {
        ProfileActivity profileActivity;
        ProfileActivity profileActivity2;
        DialogBehavior behavior = ModalDialog.INSTANCE;
        switch (this.actionId) {
            case 1:
                profileActivity2 = (ProfileActivity) this.receiver;
                // The same holder object, starting false, is handed to the risk action and to both
                // button callbacks, so a value set through one is seen by the others.
                SerializableBoolean removeProfileToo = new SerializableBoolean();
                removeProfileToo.element = false;
                RiskLogoffAction riskLogoffAction = new RiskLogoffAction(profileActivity2, removeProfileToo);
                ProfileLogoffAction logoffAction = new ProfileLogoffAction(profileActivity2);
                LogOffDialogCallback logOffDialogCallback = new LogOffDialogCallback(profileActivity2);

                MaterialDialog materialDialog = new MaterialDialog(profileActivity2, behavior);
                materialDialog.title(SettingsStrings.user_log_out, null);
                materialDialog.message(SettingsStrings.user_logoff_risk_tip, null, null);
                materialDialog.cancelable(false);
                materialDialog.cancelOnTouchOutside(false);
                // Its buttons close it themselves (CancelDialogAction, LogoutRiskDialogCallback): viewing
                // the risk leaves it open for the log-off.
                materialDialog.noAutoDismiss();
                // The positive button stays disabled until the second confirmation is checked
                DialogCheckboxExtKt.checkBoxPrompt(materialDialog, SettingsStrings.second_confirm, null, false, new PositiveEnabledSetter(materialDialog));
                // Starts disabled to match the checkbox's unchecked default, the false passed to
                // checkBoxPrompt above.
                DialogActionExtKt.setActionButtonEnabled(materialDialog, WhichButton.POSITIVE, false);
                materialDialog.neutralButton(SettingsStrings.user_logoff_risk_view, null, new LogoutDialogAction(profileActivity2, riskLogoffAction, removeProfileToo, logoffAction, logOffDialogCallback));
                materialDialog.negativeButton(SettingsStrings.cancel, null, new CancelDialogAction(materialDialog));
                materialDialog.positiveButton(SettingsStrings.user_log_out, null, new LogoutRiskDialogCallback(materialDialog, profileActivity2, riskLogoffAction, removeProfileToo, logoffAction, logOffDialogCallback));
                materialDialog.show();
                return;
            case 0:
                profileActivity = (ProfileActivity) this.receiver;
                MaterialDialog materialDialog2 = new MaterialDialog(profileActivity, behavior);
                materialDialog2.title(SettingsStrings.user_sign_out, null);
                materialDialog2.message(SettingsStrings.user_sign_out_confirm_content, null, null);
                materialDialog2.negativeButton(SettingsStrings.cancel, null, null);
                materialDialog2.positiveButton(SettingsStrings.confirm, null, new SignOutConfirmAction(profileActivity));
                materialDialog2.show();
                return;
            default:
                throw null;
        }
    }

    /**
     * obj is stored untyped and cast to ProfileActivity only when clicked, so a wrong type fails
     * at click time with ClassCastException rather than here.
     */
    public LogoutClickListener(int actionId, Object obj) {
        this.actionId = actionId;
        this.receiver = obj;
    }

    @Override
    public final void onClick(View view) {
        handleClick(view);
    }
}
