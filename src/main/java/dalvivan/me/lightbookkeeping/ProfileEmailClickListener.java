/*
 * Opens an email dialog from the profile screen, choosing between two layouts by whether the
 * session user has an email. With one on record, a change dialog appears, and its modify button
 * gets EmailChangeClickListener holding the dialog, the email field and the password field.
 * Otherwise a bind dialog appears: its bind button gets ProfileSubmitListener with the dialog and
 * its email, password and code fields, and its send-code button gets EmailVerifyClickListener with
 * the email field and that button. Both dialogs are modal, and a new one is built on each tap.
 */
package dalvivan.me.lightbookkeeping;

import android.text.TextUtils;

import kotlin.jvm.internal.Intrinsics;

import com.afollestad.materialdialogs.customview.DialogCustomViewExtKt;

import com.afollestad.materialdialogs.DialogBehavior;
import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.ModalDialog;

import android.view.View;
import android.widget.Button;

import androidx.appcompat.widget.AppCompatEditText;

import com.google.android.material.button.MaterialButton;

import dalvivan.me.settings.ui.user.profile.ProfileActivity;

public final class ProfileEmailClickListener implements View.OnClickListener {
    public final ProfileActivity activity;

    @Override
    public final void onClick(View view) {
        DialogBehavior style = ModalDialog.INSTANCE;
        UserInfo user = UserSession.currentUser;
        String email;
        // A missing session user is treated like a user without an email, which leads to the bind
        // dialog.
        if (user != null) {
            email = user.getEmail();
        } else {
            email = null;
        }

        // This is true for a null email or an empty string; an email made only of spaces counts as
        // present and leads to the change dialog.
        boolean emailMissing;
        if (email == null) {
            emailMissing = true;
        } else {
            emailMissing = TextUtils.isEmpty(email);
        }

        if (!emailMissing) {
            ProfileActivity profileActivity = this.activity;
            int initialFlag = ProfileActivity.initialFlag;
            MaterialDialog dialog = new MaterialDialog(profileActivity, style);
            DialogCustomViewExtKt.customView(dialog, LayoutRes2.user_modify_old_email_dialog, null, false, false, true, false);
            // Back presses and outside taps cannot close the dialog, so closing is left to code
            // that holds the dialog, such as the listeners it is handed.
            dialog.setCancelable(false);
            dialog.show();
            View dialogView = DialogCustomViewExtKt.getCustomView(dialog);
            int emailId = ViewIds9.etModifyEmail;
            View editText = dialogView.findViewById(emailId);
            // This throws at once if the layout lacks this id, so a missing view fails here
            // instead of at the cast or on a later tap.
            Intrinsics.checkNotNullExpressionValue(editText, "findViewById(id)");
            AppCompatEditText emailEdit = (AppCompatEditText) editText;
            View passwordView = dialogView.findViewById(ViewIds9.etOldEmailPassword);
            Intrinsics.checkNotNullExpressionValue(passwordView, "findViewById(id)");

            AppCompatEditText passwordEdit = (AppCompatEditText) passwordView;
            View buttonView = dialogView.findViewById(ViewIds9.btnModifyOldEmail);
            Intrinsics.checkNotNullExpressionValue(buttonView, "findViewById(id)");

            Button modifyButton = (MaterialButton) buttonView;
            String pwd = profileActivity.pendingPassword;

            if (pwd != null) {
                emailEdit.setText(pwd);
            }
            // The listener keeps the dialog and both fields so it can read the entered values when
            // the modify button is tapped.
            modifyButton.setOnClickListener(new EmailChangeClickListener(dialog, emailEdit, passwordEdit, profileActivity));
        } else {
            ProfileActivity profileActivity = this.activity;
            int initialFlag = ProfileActivity.initialFlag;
            MaterialDialog dialog = new MaterialDialog(profileActivity, style);
            // The bind layout holds three inputs and two buttons, which are looked up below with
            // the same null check.
            DialogCustomViewExtKt.customView(dialog, LayoutRes2.user_bind_new_email_dialog, null, false, false, true, false);
            dialog.setCancelable(false);
            dialog.show();
            View dialogView = DialogCustomViewExtKt.getCustomView(dialog);

            View editText = dialogView.findViewById(ViewIds9.etBindEmail);    // 1.  新的邮箱的edit
            Intrinsics.checkNotNullExpressionValue(editText, "findViewById(id)");
            AppCompatEditText emailEdit = (AppCompatEditText) editText;

            int viewId = ViewIds9.etBindEmailPassword;
            View foundView = dialogView.findViewById(viewId);
            Intrinsics.checkNotNullExpressionValue(foundView, "findViewById(id)");


            AppCompatEditText passwordEdit = (AppCompatEditText) foundView; // 2.  密码的 edit


            viewId = ViewIds9.etVerifyCode;
            foundView = dialogView.findViewById(viewId);                // 3.  校验码的 edit
            Intrinsics.checkNotNullExpressionValue(foundView, "findViewById(id)");
            AppCompatEditText verifyCodeEdit = (AppCompatEditText) foundView;


            viewId = ViewIds9.btnSendVerifyCode;
            View buttonView = dialogView.findViewById(viewId);
            Intrinsics.checkNotNullExpressionValue(buttonView, "findViewById(id)");


            MaterialButton sendCodeButton = (MaterialButton) buttonView; // 4. 发送校验码
            viewId = ViewIds9.btnBindNewEmail;
            buttonView = dialogView.findViewById(viewId);
            Intrinsics.checkNotNullExpressionValue(buttonView, "findViewById(id)");

            Button bindButton = (MaterialButton) buttonView;         // 5. 绑定新邮箱


            // Bind submission gets the dialog and all three inputs, while the code sender gets
            // only the email field and its own button, so both listeners read the same email
            // field.
            bindButton.setOnClickListener(new ProfileSubmitListener(dialog, emailEdit, passwordEdit, verifyCodeEdit, profileActivity));
            sendCodeButton.setOnClickListener(new EmailVerifyClickListener(emailEdit, sendCodeButton, profileActivity));
        }
    }

    public ProfileEmailClickListener(ProfileActivity activity) {
        this.activity = activity;
    }
}
