/*
 * Holds the nine views of the forget-password page in final fields, each set once by the public
 * constructor and never reassigned. The class does no inflating or lookup of its own, so whoever
 * builds it must already hold every view. getRoot returns the refresh layout passed first, which
 * ViewBinding treats as the root of the tree.
 */
package dalvivan.me.lightbookkeeping;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Binds the forget-password page (forget_password_activity), in the order ForgetPasswordActivity
 * hands the views over.
 */
public final class ForgetPasswordActivityBinding implements ViewBinding {
    @NonNull
    public final SmartRefreshLayout rootView;
    @NonNull
    public final MaterialButton btnForgetPassword;
    @NonNull
    public final MaterialButton btnSendVerifyCode;
    @NonNull
    public final AppCompatEditText etEmailForget;
    @NonNull
    public final AppCompatEditText etNewPassword;
    @NonNull
    public final AppCompatEditText etVerifyCodeForget;
    @NonNull
    public final TextInputLayout tilEmailForget;
    @NonNull
    public final TextInputLayout tilNewPassword;
    @NonNull
    public final TextView tvEmailNotAvailable;

    public ForgetPasswordActivityBinding(@NonNull SmartRefreshLayout rootView, @NonNull MaterialButton btnForgetPassword,
            @NonNull MaterialButton btnSendVerifyCode, @NonNull AppCompatEditText etEmailForget,
            @NonNull AppCompatEditText etNewPassword, @NonNull AppCompatEditText etVerifyCodeForget,
            @NonNull TextInputLayout tilEmailForget, @NonNull TextInputLayout tilNewPassword,
            @NonNull TextView tvEmailNotAvailable) {
        this.rootView = rootView;
        this.btnForgetPassword = btnForgetPassword;
        this.btnSendVerifyCode = btnSendVerifyCode;
        this.etEmailForget = etEmailForget;
        this.etNewPassword = etNewPassword;
        this.etVerifyCodeForget = etVerifyCodeForget;
        this.tilEmailForget = tilEmailForget;
        this.tilNewPassword = tilNewPassword;
        this.tvEmailNotAvailable = tvEmailNotAvailable;
    }

    @Override
    @NonNull
    public View getRoot() {
        // Typed as a plain View here, so callers that need SmartRefreshLayout methods read the
        // rootView field instead.
        return rootView;
    }
}
