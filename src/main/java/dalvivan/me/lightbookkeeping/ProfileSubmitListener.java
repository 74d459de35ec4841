/*
 * Handles the submit click of a bind-email dialog: it reads the email, password and verification
 * code, checks them in order and toasts the first failure. When every check passes, it asks
 * ProfileViewModel to bind the email and closes the dialog.
 */
package dalvivan.me.lightbookkeeping;

import kotlin.text.StringsKt;

import com.afollestad.materialdialogs.MaterialDialog;

import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;

import com.google.gson.Gson;

import dalvivan.me.settings.ui.user.profile.ProfileActivity;

public final class ProfileSubmitListener implements View.OnClickListener {
  public final AppCompatEditText emailInput;
  public final AppCompatEditText codeInput;
  public final MaterialDialog dialog;
  public final AppCompatEditText passwordInput;
  public final ProfileActivity activity;

  public ProfileSubmitListener(MaterialDialog materialDialog, AppCompatEditText appCompatEditText, AppCompatEditText appCompatEditText2, AppCompatEditText appCompatEditText3, ProfileActivity profileActivity) {
    this.dialog = materialDialog;
    this.emailInput = appCompatEditText;
    this.passwordInput = appCompatEditText2;
    this.codeInput = appCompatEditText3;
    this.activity = profileActivity;
  }

  @Override
  public final void onClick(View view) {
    String value = CommonUtils.getTextContent(this.emailInput);
    String value2 = CommonUtils.getTextContent(this.passwordInput);
    // A blank or non-numeric code becomes null through toIntOrNull, leaving isCodeMismatch to
    // judge it.
    Integer code = StringsKt.toIntOrNull(CommonUtils.getTextContent(this.codeInput));
    if (!CommonUtils.isEmail(value)) {
      ResourceToast.show(this.activity, StringRes.user_email_input_invalid, "getString(R.string.user_email_input_invalid)", this.activity);
    } else if (value2.length() < 8) {
      UiUtilsKt.toastShort(this.activity, this.activity.getString(StringRes.user_password_input_short, new Object[]{8}));
    } else if (!value.equals(EmailVerifyClickListener.mailedEmail) || InputUtils.isCodeMismatch(new Gson().fromJson(this.activity.getAppPreferences().getMailVerifyCode(), EmailVerifyCode.class), code)) {
      ResourceToast.show(this.activity, StringRes.user_verify_code_input_error, "getString(R.string.user_verify_code_input_error)", this.activity);
    } else {
      ProfileViewModel viewModel = this.activity.getViewModel();
      viewModel.bindEmail(value, value2);
      // The dialog closes only after the bind request is issued; on any validation failure it
      // stays open for correction.
      this.dialog.dismiss();
    }
  }
}
