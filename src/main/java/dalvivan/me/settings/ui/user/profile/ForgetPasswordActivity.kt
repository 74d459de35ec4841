/*
 * Runs the screen for resetting a forgotten password by email. createBinding inflates the layout
 * into the base container and looks up every required view, throwing if one is absent. initView
 * reads that binding through binding!!, so createBinding must have run first. initView then
 * prefills the email from an intent extra, uses a second extra to decide whether the new password
 * field is shown, and hands this activity to the click listeners; the verify-code listener also
 * gets that flag. onDataReady attaches a handler to the view model's result LiveData, and
 * validateEmail gives toast feedback on empty or malformed addresses.
 */
package dalvivan.me.settings.ui.user.profile

import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.widget.AppCompatEditText
import androidx.viewbinding.ViewBinding
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputLayout
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import dalvivan.me.lightbookkeeping.ForgetPasswordActivityBinding
import dalvivan.me.lightbookkeeping.ActivityClickListener
import dalvivan.me.lightbookkeeping.BaseActivity
import dalvivan.me.lightbookkeeping.ClickListener
import dalvivan.me.lightbookkeeping.CommonUtils
import dalvivan.me.lightbookkeeping.AuthViewModel as ForgetPasswordViewModel
import org.koin.core.context.GlobalContext
import dalvivan.me.lightbookkeeping.LayoutIds
import dalvivan.me.lightbookkeeping.ObserveHandler
import dalvivan.me.lightbookkeeping.ProfileModules
import dalvivan.me.lightbookkeeping.StringIds
import dalvivan.me.lightbookkeeping.toastShort
import dalvivan.me.lightbookkeeping.VerifyCodeClickListener
import dalvivan.me.lightbookkeeping.ViewIdRes
import androidx.viewbinding.ViewBindings
import dalvivan.me.lightbookkeeping.visible

class ForgetPasswordActivity: BaseActivity() {

    private val navItems = listOf(ProfileModules.PROFILE_MODULE)

    /**
     * Resolved from the global Koin container on first access, so Koin must already be started;
     * the lazy then keeps that instance for this activity.
     */
    val viewModel: ForgetPasswordViewModel by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        GlobalContext.get().get<ForgetPasswordViewModel>()
    }

    override fun onDataReady() {
        // Passing the activity as lifecycle owner ties delivery of results to this screen's
        // lifecycle.
        viewModel.resultLiveData.observe(this, ObserveHandler(this, 20))
    }

    override fun initView() {
        setToolbarTitle(StringIds.user_auth_password_forget)

        val stringExtra = intent.getStringExtra("KEY_INPUT_EMAIL")
        // Turn a full-width at sign into a plain one
        val email = if (stringExtra != null) stringExtra.replace("\uff20", "@") else ""
        if (CommonUtils.isEmail(email)) {
            (binding!! as ForgetPasswordActivityBinding).etEmailForget.setText(email)
        }

        // Any type other than 0 (the default) disables and hides the new password input
        val isRequireCode = intent.getIntExtra("KEY_TYPE_FORGET_RESET_PASSWORD", 0) == 0

        (binding!! as ForgetPasswordActivityBinding).etNewPassword.isEnabled = isRequireCode
        (binding!! as ForgetPasswordActivityBinding).tilNewPassword.visible(isRequireCode)
        // The button label follows the same flag: the user_forget_password_reset string when a new
        // password is entered, the reset string otherwise.
        if (isRequireCode) {
            (binding!! as ForgetPasswordActivityBinding).btnSendVerifyCode.text = getString(StringIds.user_forget_password_reset)
        } else {
            (binding!! as ForgetPasswordActivityBinding).btnSendVerifyCode.text = getString(StringIds.reset)
        }
        (binding!! as ForgetPasswordActivityBinding).btnForgetPassword.setOnClickListener(ActivityClickListener(this, 9))
        (binding!! as ForgetPasswordActivityBinding).btnSendVerifyCode.setOnClickListener(VerifyCodeClickListener(this, isRequireCode))
        (binding!! as ForgetPasswordActivityBinding).tvEmailNotAvailable.setOnClickListener(ClickListener(this, 9))
    }

    /**
     * Gives the base class the single-element list holding PROFILE_MODULE.
     */
    override val items get() = navItems

    /**
     * The checks run in order, so empty input shows only the empty message and returns false
     * before the format check. Text that CommonUtils.isEmail rejects shows the invalid message,
     * and only text that passes both checks returns true.
     */
    fun validateEmail(userEmail: String): Boolean {
        if (userEmail.isEmpty()) {
            toastShort(getString(StringIds.user_email_input_empty))
            return false
        }
        if (!CommonUtils.isEmail(userEmail)) {
            toastShort(getString(StringIds.user_email_input_invalid))
            return false
        }
        return true
    }

    // Inflates the layout into the content container and binds its views
    override fun createBinding(): ViewBinding {
        val group = getContentContainer()
        // Inflating with attachToRoot false and then adding by hand makes view the layout's own
        // root, which is later cast to SmartRefreshLayout.
        val view = layoutInflater.inflate(LayoutIds.forget_password_activity, group, false)
        group.addView(view)
        // id is reassigned before each lookup, so when a lookup returns null it still names the
        // view that failed; the nested ifs stop at the first missing view.
        var id = ViewIdRes.btnForgetPassword
        val btnForgetPassword = ViewBindings.findChildViewById<MaterialButton>(view, id)
        if (btnForgetPassword != null) {
            id = ViewIdRes.btnSendVerifyCode
            val btnSendVerifyCode = ViewBindings.findChildViewById<MaterialButton>(view, id)
            if (btnSendVerifyCode != null) {
                id = ViewIdRes.etEmailForget
                val etEmailForget = ViewBindings.findChildViewById<AppCompatEditText>(view, id)
                if (etEmailForget != null) {
                    id = ViewIdRes.etNewPassword
                    val etNewPassword = ViewBindings.findChildViewById<AppCompatEditText>(view, id)
                    if (etNewPassword != null) {
                        id = ViewIdRes.etVerifyCodeForget
                        val etVerifyCodeForget = ViewBindings.findChildViewById<AppCompatEditText>(view, id)
                        if (etVerifyCodeForget != null) {
                            id = ViewIdRes.tilEmailForget
                            val tilEmailForget = ViewBindings.findChildViewById<TextInputLayout>(view, id)
                            if (tilEmailForget != null) {
                                id = ViewIdRes.tilNewPassword
                                val tilNewPassword = ViewBindings.findChildViewById<TextInputLayout>(view, id)
                                if (tilNewPassword != null) {
                                    id = ViewIdRes.tilVerifyCodeForget
                                    if (ViewBindings.findChildViewById<TextInputLayout>(view, id) != null) {
                                        id = ViewIdRes.tvEmailNotAvailable
                                        val tvEmailNotAvailable = ViewBindings.findChildViewById<TextView>(view, id)
                                        if (tvEmailNotAvailable != null) {
                                            // Reached only when every lookup succeeded; a root
                                            // that is not a SmartRefreshLayout makes this cast
                                            // throw ClassCastException.
                                            return ForgetPasswordActivityBinding(view as SmartRefreshLayout, btnForgetPassword,
                                                btnSendVerifyCode, etEmailForget, etNewPassword, etVerifyCodeForget,
                                                tilEmailForget, tilNewPassword, tvEmailNotAvailable)
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // For example, if etNewPassword is missing, id still holds ViewIdRes.etNewPassword, and
        // its resource name goes into the exception message.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }
}
