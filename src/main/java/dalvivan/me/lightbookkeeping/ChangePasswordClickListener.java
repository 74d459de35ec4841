/*
 * Checks the old and new password typed into a dialog. On the first failed check it shows that
 * error as a long toast; otherwise it asks the profile view model to change the password and
 * closes the dialog. The dialog, both inputs and the activity are all supplied at construction.
 */
package dalvivan.me.lightbookkeeping;

import com.afollestad.materialdialogs.MaterialDialog;

import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;

import dalvivan.me.settings.ui.user.profile.ProfileActivity;

public final class ChangePasswordClickListener implements View.OnClickListener {
    public final MaterialDialog $dialog;
    public final AppCompatEditText $oldPasswordInput;
    public final AppCompatEditText $newPasswordInput;
    public final ProfileActivity $activity;

    public final void onClick(View it) {
        String oldPassword = CommonUtils.getTextContent(this.$oldPasswordInput);
        String newPassword = CommonUtils.getTextContent(this.$newPasswordInput);
        String errorStr;
        // The old password is checked first, so when both are shorter than 8 characters only the
        // old-password error shows. For example, a 7-character old password stops here.
        if (oldPassword.length() < 8) {
            errorStr = this.$activity.getString(StringRes.user_modify_password_old_error);
            UiUtilsKt.toastLong(this.$activity, errorStr, 0, 2);
        } else if (newPassword.length() < 8) {
            errorStr = this.$activity.getString(StringRes.user_modify_password_new_error);
            UiUtilsKt.toastLong(this.$activity, errorStr, 0, 2);
        } else {
            ProfileViewModel viewModel = this.$activity.getViewModel();
            viewModel.modifyPassword(oldPassword, newPassword);
            // Dismissal happens only on this path, so after either error the dialog stays open for
            // the user to correct the input.
            this.$dialog.dismiss();
        }
    }

    public ChangePasswordClickListener(MaterialDialog dialog, AppCompatEditText oldPasswordInput, AppCompatEditText newPasswordInput, ProfileActivity activity) {
        this.$dialog = dialog;
        this.$oldPasswordInput = oldPasswordInput;
        this.$newPasswordInput = newPasswordInput;
        this.$activity = activity;
    }
}
