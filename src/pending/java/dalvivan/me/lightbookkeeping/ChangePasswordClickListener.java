package dalvivan.me.lightbookkeeping;

import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;

import dalvivan.me.settings.ui.user.profile.ProfileActivity;

public final class ChangePasswordClickListener implements View.OnClickListener {
    public final AlertDialogBuilder $dialog;
    public final AppCompatEditText $oldPasswordInput;
    public final AppCompatEditText $newPasswordInput;
    public final ProfileActivity $activity;

    public final void onClick(View it) {
        String oldPassword = EditTextExt.getTextContent(this.$oldPasswordInput);
        String newPassword = EditTextExt.getTextContent(this.$newPasswordInput);
        String errorStr;
        // Both passwords need at least 8 characters. The old one is checked first, so only one
        // error toast shows per click.
        if (oldPassword.length() < 8) {
            errorStr = this.$activity.getString(StringRes.user_modify_password_old_error);
            ToastUtil.toastLong(this.$activity, errorStr, 0, 2);
        } else if (newPassword.length() < 8) {
            errorStr = this.$activity.getString(StringRes.user_modify_password_new_error);
            ToastUtil.toastLong(this.$activity, errorStr, 0, 2);
        } else {
            ProfileViewModel viewModel = this.$activity.getViewModel();
            BaseViewModel.executeWithErrorHandler$default(viewModel, new ModifyPasswordCoroutine(viewModel, oldPassword, newPassword, null), new ModifyPasswordErrorCoroutine(viewModel, null), false, 4, null);
            // The dialog closes only once the request has started. On a validation error it stays
            // open so the input can be corrected.
            this.$dialog.dismiss();
        }
    }

    public ChangePasswordClickListener(AlertDialogBuilder dialog, AppCompatEditText oldPasswordInput, AppCompatEditText newPasswordInput, ProfileActivity activity) {
        this.$dialog = dialog;
        this.$oldPasswordInput = oldPasswordInput;
        this.$newPasswordInput = newPasswordInput;
        this.$activity = activity;
    }
}
