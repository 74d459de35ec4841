package dalvivan.me.settings.ui.user.auth;

import android.content.Intent;
import android.util.Patterns;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.lifecycle.ViewModelProvider;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import dalvivan.me.lightbookkeeping.AuthActivityAction;
import dalvivan.me.lightbookkeeping.AuthClickListener;
import dalvivan.me.lightbookkeeping.AuthStatusCallback;
import dalvivan.me.lightbookkeeping.AuthViewModel;
import dalvivan.me.lightbookkeeping.BaseActivity;
import dalvivan.me.lightbookkeeping.NetworkHolder;
import dalvivan.me.lightbookkeeping.QqAuthHelper;
import dalvivan.me.lightbookkeeping.QqLoginCallback;
import dalvivan.me.lightbookkeeping.QqNotExistToast;
import dalvivan.me.lightbookkeeping.R;
import dalvivan.me.lightbookkeeping.UiUtilsKt;
import dalvivan.me.lightbookkeeping.UserAuthApi;
import dalvivan.me.settings.helper.wechatauth.WeChatAuthorization;
import dalvivan.me.settings.ui.user.profile.ForgetPasswordActivity;
import kotlin.Unit;

/**
 * The sign-in screen (/us/AAct), opened by the login gates and the profile screen: an email account
 * signs up (the server keeps it) and in against the app's server; on success the session holds the user, the Me tab hears
 * USER_INFO_CHANGED and the screen closes; a refused sign-in shows the server's message. QQ signs in
 * through QqAuthHelper (no QQ or TIM installed: the app's toast); WeChat is sent the sign-in request.
 */
@Route(path = "/us/AAct")
public final class AuthActivity extends BaseActivity {

    private AuthViewModel authViewModel;
    private AppCompatEditText emailInput;
    private AppCompatEditText passwordInput;

    public final AuthViewModel getAuthViewModel() {
        if (authViewModel == null) {
            UserAuthApi api = NetworkHolder.INSTANCE.getApi().create(UserAuthApi.class);
            authViewModel = new ViewModelProvider(this, new ViewModelProvider.Factory() {
                @Override
                @SuppressWarnings("unchecked")
                public <T extends androidx.lifecycle.ViewModel> T create(Class<T> modelClass) {
                    return (T) new AuthViewModel(api);
                }
            }).get(AuthViewModel.class);
        }
        return authViewModel;
    }

    @Override
    protected void initView() {
        setToolbarTitle(R.string.user_sign_in);
        View form = getLayoutInflater().inflate(R.layout.user_auth_activity, getContentContainer(), false);
        getContentContainer().addView(form);
        emailInput = form.findViewById(R.id.aetAuthEmail);
        passwordInput = form.findViewById(R.id.aetAuthPassword);
        form.findViewById(R.id.btnAuthSignIn).setOnClickListener(new AuthClickListener(emailInput, this));
        form.findViewById(R.id.tvSignUp).setOnClickListener(v -> authenticate(true, String.valueOf(emailInput.getText()).trim()));
        form.findViewById(R.id.tvForgetPassword).setOnClickListener(v -> startActivity(new Intent(this, ForgetPasswordActivity.class)
                .putExtra("KEY_INPUT_EMAIL", String.valueOf(emailInput.getText()).trim())));
        form.findViewById(R.id.btnAuthQQ).setOnClickListener(v -> QqAuthHelper.INSTANCE.login(new AuthStatusCallback(this),
                new QqNotExistToast(this), new QqLoginCallback(this), message -> {
                    UiUtilsKt.toastShort(this, getString(R.string.user_third_part_account_auth_error) + ": " + message);
                    return Unit.INSTANCE;
                }, () -> {
                    UiUtilsKt.toastShort(this, getString(R.string.user_auth_cancel));
                    return Unit.INSTANCE;
                }, new AuthActivityAction(this)));
        form.findViewById(R.id.btnAuthWeChat).setOnClickListener(v -> signInByWeChat());
        getAuthViewModel().getSignInResult().observe(this, result -> {
            if (result.code == 200) {
                LiveEventBus.get("USER_INFO_CHANGED").post(null);
                UiUtilsKt.finishActivityAfterToast(this, getString(R.string.sign_in_success));
            } else {
                UiUtilsKt.toastShort(this, result.message);
            }
        });
        getAuthViewModel().getSignUpResult().observe(this, result ->
                UiUtilsKt.toastShort(this, result.code == 200 ? getString(R.string.sign_up_success) : result.message));
    }

    /**
     * Sends WeChat the sign-in request (WeChatAuthorization holds it until WeChat answers through
     * WXEntryActivity and /us/WECHATAct); WeChat's code has no sign-in of the app's server to go to.
     */
    public final void signInByWeChat() {
        SendAuth.Req request = new SendAuth.Req();
        request.scope = "snsapi_userinfo";
        request.state = getPackageName();
        WeChatAuthorization.getInstance().setPendingRequest(request);
        WeChatAuthorization.Companion.getApi().sendReq(request);
    }

    /** Signs the email account up, or in, with the typed password once both are valid. */
    public final void authenticate(boolean signUp, String email) {
        String password = String.valueOf(passwordInput.getText());
        if (isEmailValid(email) && isPasswordValid(password)) {
            if (signUp) getAuthViewModel().signUp(email, password);
            else getAuthViewModel().signIn(email, password);
        }
    }

    public final boolean isEmailValid(String email) {
        boolean valid = Patterns.EMAIL_ADDRESS.matcher(email).matches();
        if (!valid) UiUtilsKt.toastShort(this, getString(R.string.user_email_input_invalid));
        return valid;
    }

    public final boolean isPasswordValid(String password) {
        if (password.isEmpty()) {
            UiUtilsKt.toastShort(this, getString(R.string.user_password_input_empty));
            return false;
        }
        if (password.length() < 8) {
            UiUtilsKt.toastShort(this, getString(R.string.user_password_input_short, 8));
            return false;
        }
        return true;
    }
}
