/*
 * Handles the reset-password click. It reads the email, new password and verification code from
 * three inputs and stops when the activity's isEmailValid or isPasswordValid returns false. It
 * shows an error for a blank or non-numeric code. Otherwise it checks the code against one cached
 * as JSON in the user config, and either shows a wrong-code error or launches the forget-password
 * request in the view model.
 */
package dalvivan.me.lightbookkeeping;

import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;

import com.google.gson.Gson;

import dalvivan.me.settings.ui.user.auth.AuthActivity;

public final class ResetPasswordClickListener implements View.OnClickListener {
    public final AuthActivity activity;
    public final AppCompatEditText emailInput;
    public final AppCompatEditText passwordInput;
    public final AppCompatEditText verifyCodeInput;

    public ResetPasswordClickListener(final AppCompatEditText emailInput, final AppCompatEditText passwordInput, final AppCompatEditText verifyCodeInput, final AuthActivity activity) {
        this.emailInput = emailInput;
        this.passwordInput = passwordInput;
        this.verifyCodeInput = verifyCodeInput;
        this.activity = activity;
    }

    @Override
    public final void onClick(final View it) {
        final var email = InputHelpers.getTextContent(emailInput);
        final var newPassword = InputHelpers.getTextContent(passwordInput);
        // The email is checked first, so an invalid email ends the click before the password is
        // looked at.
        if (!this.activity.isEmailValid(email)) return;
        if (!this.activity.isPasswordValid(newPassword)) return;

        final var enteredVerifyCode = InputHelpers.getTextContent(verifyCodeInput);
        final var enteredCodeInt = StringUtils.toIntOrNull(enteredVerifyCode);
        // Blank text and text that does not parse as an int, such as 12a4, both show the
        // empty-code message.
        if (StringUtils.isBlank(enteredVerifyCode) || enteredCodeInt == null) {
            AppHelpers.setAuthText(this.activity, StringRes.user_verify_code_input_empty, "getString(R.string.user_verify_code_input_empty)", this.activity);
            return;
        }

        // The cached code is kept as a JSON string and parsed on every click; Gson returns null
        // for a null string, so a null object then reaches shouldRefresh.
        final var codeFromCache = new Gson().fromJson(activity.getUserConfig().getMailVerifyCode(), EmailVerifyCode.class);
        // A true result from shouldRefresh is treated as a wrong code, and the reset request is
        // not launched.
        if (InputHelpers.shouldRefresh(codeFromCache, enteredCodeInt)) {
            AppHelpers.setAuthText(this.activity, StringRes.user_verify_code_input_error, "getString(R.string.user_verify_code_input_error)", this.activity);
        } else {
            final var viewModel = activity.getViewModel();
            // Runs the password reset in the view model's coroutine scope
            ViewModelLaunchers.launch(viewModel, new ForgetPasswordBlock(viewModel, email, newPassword, null), new ForgetPasswordErrorBlock(viewModel, null), false, 4, null);
        }
    }
}
