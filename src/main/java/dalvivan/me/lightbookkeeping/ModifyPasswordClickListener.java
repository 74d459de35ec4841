/*
 * On a click, opens a modal password-change dialog over the profile screen and inflates its custom
 * layout. It then finds the current-password input, the new-password input and the submit button
 * in that layout. Those inputs, the dialog and the activity all go to a
 * ChangePasswordClickListener, which runs when the button is pressed.
 */
package dalvivan.me.lightbookkeeping;

import com.afollestad.materialdialogs.customview.DialogCustomViewExtKt;

import com.afollestad.materialdialogs.DialogBehavior;
import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.ModalDialog;

import kotlin.jvm.internal.Intrinsics;

import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;

import com.google.android.material.button.MaterialButton;

import java.util.Objects;

import dalvivan.me.settings.ui.user.profile.ProfileActivity;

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
        MaterialDialog alertDialogBuilder = new MaterialDialog(profileActivity, ModalDialog.INSTANCE);
        alertDialogBuilder.title(SettingsStrings.user_modify_password, null);
        // Both cancel flags are cleared, so back presses and touches outside the dialog don't
        // dismiss it.
        alertDialogBuilder.cancelable(false);
        alertDialogBuilder.setCancelable(false);
        DialogCustomViewExtKt.customView(alertDialogBuilder, SettingsLayouts.profile_user_modify_password, null, false, false, false, false);
        alertDialogBuilder.show();
        // The lookups below read from the view set by customView above; each
        // checkNotNullExpressionValue throws if that id is missing from the layout.
        View dialogView = DialogCustomViewExtKt.getCustomView(alertDialogBuilder);
        View currentPasswordView = dialogView.findViewById(SettingsIds.etPasswordCurrent);
        Intrinsics.checkNotNullExpressionValue(currentPasswordView, "findViewById(id)");
        AppCompatEditText currentPasswordInput = (AppCompatEditText) currentPasswordView;
        View newPasswordView = dialogView.findViewById(SettingsIds.etNewPassword);
        Intrinsics.checkNotNullExpressionValue(newPasswordView, "findViewById(id)");
        AppCompatEditText newPasswordInput = (AppCompatEditText) newPasswordView;
        View modifyButtonView = dialogView.findViewById(SettingsIds.btnModifyPassword);
        Intrinsics.checkNotNullExpressionValue(modifyButtonView, "findViewById(id)");
        ((MaterialButton) modifyButtonView).setOnClickListener(new ChangePasswordClickListener(alertDialogBuilder, currentPasswordInput, newPasswordInput, profileActivity));
    }
}
