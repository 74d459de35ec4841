/*
 * Handles the confirm click of an email-change dialog. It reads the new email and the current
 * password, then checks them in a fixed order. The first failed check shows a toast and leaves the
 * dialog open. If every check passes, both values go to the profile view model and the dialog
 * closes.
 */
package dalvivan.me.lightbookkeeping;

import com.afollestad.materialdialogs.MaterialDialog;

import kotlin.jvm.internal.Intrinsics;

import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;

import dalvivan.me.settings.ui.user.profile.ProfileActivity;

public final class EmailChangeClickListener implements View.OnClickListener {
  public final MaterialDialog   dialog;

  public final AppCompatEditText emailInput;

  public final AppCompatEditText passwordInput;

  public final ProfileActivity activity;

  @Override
  public final void onClick(View it) {
    // The checks stop at the first failure: same email as now, then email format, then password
    // length.
    String email    = CommonUtils.getTextContent(emailInput);
    String password = CommonUtils.getTextContent(passwordInput);
    UserInfo user = UserSession.currentUser;
    // When UserSession has no current user, the email is compared against null.
    if (Intrinsics.areEqual(
            email,
            (user != null ? user.getEmail() : null))) {
      ResourceToast.show(
              activity,
              StringRes.user_modify_email_same,
              "getString(R.string.user_modify_email_same)",
              activity);
    } else if (!CommonUtils.isEmail(email)) {
      ResourceToast.show(
              activity,
              StringRes.user_email_input_invalid,
              "getString(R.string.user_email_input_invalid)",
              activity);
    } else if (password.length() < 8) {
      // 8 is the minimum password length.
      String message = activity.getString(
              StringRes.user_password_input_short, Integer.valueOf(8));
      Intrinsics.checkNotNullExpressionValue(
              message, "getString(R.string.user_\u2026User.MIN_PASSWORD_LENGTH)");
      // The formatted message embeds the minimum length, so the toast shows the user the required
      // limit.
      UiUtilsKt.toastShort(activity, message);
    } else {
      activity.pendingPassword = email;
      ProfileViewModel viewModel = activity.getViewModel();
      Intrinsics.checkNotNullParameter(password, "oldPassword");
      Intrinsics.checkNotNullParameter(email, "newEmail");
      // The old password is passed first and the new email second. Only this path dismisses the
      // dialog, so input that fails a check stays editable.
      viewModel.modifyBindEmail(password, email);
      dialog.dismiss();
    }
  }

  public EmailChangeClickListener(
          MaterialDialog dialog,
          AppCompatEditText emailInput,
          AppCompatEditText passwordInput,
          ProfileActivity activity) {
    this.dialog = dialog;
    this.emailInput = emailInput;
    this.passwordInput = passwordInput;
    this.activity = activity;
  }
}
