package dalvivan.me.lightbookkeeping;

import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;

import com.google.android.material.button.MaterialButton;

import java.util.Objects;

import dalvivan.me.settings.ui.user.profile.ProfileActivity;

/**
 * Opens a non-cancelable modify-password dialog; its modify button hands the dialog and both
 * password fields to ChangePasswordClickListener.
 */
public final class ModifyPasswordClickListener implements View.OnClickListener {
    public final ProfileActivity profileActivity;

    public ModifyPasswordClickListener(ProfileActivity profileActivity) {
        this.profileActivity = profileActivity;
    }

    @Override
    public final void onClick(View view) {
        ProfileActivity profileActivity = this.profileActivity;
        int initialFlag = ProfileActivity.initialFlag;
        Objects.requireNonNull(profileActivity);
        AlertDialogBuilder alertDialogBuilder = new AlertDialogBuilder(profileActivity, DialogStyle.DEFAULT);
        AlertDialogBuilder.setTitle$default(alertDialogBuilder, SettingsStrings.user_modify_password, null, 2);
        alertDialogBuilder.cancelable = false;
        alertDialogBuilder.setCancelable(false);
        DialogExtensions.setCustomView$default(alertDialogBuilder, SettingsLayouts.profile_user_modify_password, null, false, false, false, false, 62);
        alertDialogBuilder.show();
        // Views are read from the dialog's view after show(); each findViewById result is
        // null-checked, so a layout missing one of these ids throws here.
        View dialogView = DialogExtensions.getDialogView(alertDialogBuilder);
        View currentPasswordView = dialogView.findViewById(SettingsIds.etPasswordCurrent);
        Intrinsics.checkNotNullExpressionValue(currentPasswordView, "findViewById(id)");
        // The casts assume etPasswordCurrent and etNewPassword are AppCompatEditText and
        // btnModifyPassword is a MaterialButton in the layout.
        AppCompatEditText currentPasswordInput = (AppCompatEditText) currentPasswordView;
        View newPasswordView = dialogView.findViewById(SettingsIds.etNewPassword);
        Intrinsics.checkNotNullExpressionValue(newPasswordView, "findViewById(id)");
        AppCompatEditText newPasswordInput = (AppCompatEditText) newPasswordView;
        View modifyButtonView = dialogView.findViewById(SettingsIds.btnModifyPassword);
        Intrinsics.checkNotNullExpressionValue(modifyButtonView, "findViewById(id)");
        ((MaterialButton) modifyButtonView).setOnClickListener(new ChangePasswordClickListener(alertDialogBuilder, currentPasswordInput, newPasswordInput, profileActivity));
    }
}
