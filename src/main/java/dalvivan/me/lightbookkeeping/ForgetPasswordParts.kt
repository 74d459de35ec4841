package dalvivan.me.lightbookkeeping

import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import com.google.gson.Gson
import dalvivan.me.settings.ui.user.profile.ForgetPasswordActivity
import kotlinx.coroutines.launch
import java.security.SecureRandom
import javax.mail.internet.MimeUtility

/** The address a code is being mailed to, and the address the kept code was mailed to. */
private var pendingCodeEmail: String? = null
private var mailedCodeEmail: String? = null

/**
 * The forget-password page's listeners and callbacks. Each takes the page and the case number its
 * caller passes (the shared dispatch classes of the first commit); the cases here are the page's.
 */

/**
 * Case 9: sends a six-digit verification code to the typed email (SendVerifyCodeCoroutine).
 * Case 4: the add-bill sheet's cancel button closes its page.
 */
class ActivityClickListener(private val target: Any, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        // The auto-map page's add button.
        if (target is dalvivan.me.bookkeeping.ui.auto.accessibility.AutoAddBillAutoMapActivity) {
            target.addMapping()
            return
        }
        // The auto-bill page's settings row opens the settings page.
        if (target is dalvivan.me.bookkeeping.ui.auto.accessibility.AutoAddBillAccessibilityActivity) {
            target.startActivity(Intent(target, dalvivan.me.bookkeeping.ui.auto.accessibility.AutoAddBillSettingsActivity::class.java))
            return
        }
        // The lab's old-data item (case 14) opens the old version's data migration.
        if (target is dalvivan.me.settings.ui.lab.LabActivity) {
            com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/sb/MV3Act").navigation()
            return
        }
        if (kind == 4) {
            (target as android.app.Activity).finish()
            return
        }
        val activity = target as ForgetPasswordActivity
        val email = CommonUtils.getTextContent(activity.findViewById(R.id.etEmailForget)).trim()
        if (!activity.validateEmail(email)) return
        val code = 100000 + SecureRandom().nextInt(899999)
        val draft = EmailDraft()
        draft.fromName = MimeUtility.encodeText(activity.getString(R.string.app_name_real))
        draft.setTo(email)
        draft.subject = activity.getString(R.string.user_email_verify_common_subject)
        draft.body = activity.getString(R.string.user_email_verify_code_common_content, code)
        pendingCodeEmail = email
        activity.lifecycleScope.launch { SendVerifyCodeCoroutine(email, draft, activity, code) }
    }
}

/**
 * Resets the password once the typed code is the one mailed (requireNewPassword: the page asks
 * for a new password; without it a right code only closes the page with RESULT_OK).
 */
class VerifyCodeClickListener(private val activity: ForgetPasswordActivity, private val requireNewPassword: Boolean) : View.OnClickListener {
    override fun onClick(v: View) {
        val email = CommonUtils.getTextContent(activity.findViewById(R.id.etEmailForget)).trim()
        if (!activity.validateEmail(email)) return
        val code = CommonUtils.getTextContent(activity.findViewById(R.id.etVerifyCodeForget)).trim().toIntOrNull()
        if (code == null) {
            activity.toastShort(activity.getString(R.string.user_verify_code_input_empty))
            return
        }
        val sent = Gson().fromJson(activity.appPreferences.mailVerifyCode, EmailVerifyCode::class.java)
        if (email != mailedCodeEmail || InputUtils.isCodeMismatch(sent, code)) {
            activity.toastShort(activity.getString(R.string.user_verify_code_input_error))
            return
        }
        if (!requireNewPassword) {
            activity.setResult(Activity.RESULT_OK)
            activity.finish()
            return
        }
        val newPassword = CommonUtils.getTextContent(activity.findViewById(R.id.etNewPassword))
        if (newPassword.length < 8) {
            activity.toastShort(activity.getString(R.string.user_password_input_short, 8))
            return
        }
        activity.viewModel.forgetPassword(email, newPassword)
    }
}

/** Case 9: the "email no longer available" tip of the forget-password page. */
class ClickListener(private val target: Any, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        val activity = target as ForgetPasswordActivity
        activity.toastShort(activity.getString(R.string.user_email_not_available_tip))
    }
}

/** Case 20: the reset's result; success toasts and closes the page, a failure shows its message. */
class ObserveHandler(private val target: Any, private val kind: Int) : Observer<ResultInfo<String>> {
    override fun onChanged(value: ResultInfo<String>) {
        val activity = target as ForgetPasswordActivity
        if (value.code == 200) {
            activity.appPreferences.mailVerifyCode = ""
            UiUtilsKt.finishActivityAfterToast(activity, activity.getString(R.string.user_forget_password_success))
        } else {
            activity.toastShort(value.message)
        }
    }
}

/** The system mail account that sends verification mail (a random one of ContactRepository's). */
object MailClientProvider {
    fun get(): EmailSender = EmailConfigProvider.`buildConfig$default`(EmailConfigProvider.INSTANCE, null, 1)
}

/** Case 0: mail sending starts, the loading dialog shows. */
class ActivityTask(private val activity: ForgetPasswordActivity, private val kind: Int) : () -> Unit {
    override fun invoke() = activity.showLoading(true)
}

/** The code is mailed: it is kept with its send time for the check, and the page says so. */
class VerifyCodeTask(private val activity: ForgetPasswordActivity, private val code: Int) : () -> Unit {
    override fun invoke() {
        activity.appPreferences.mailVerifyCode = Gson().toJson(EmailVerifyCode(code, System.currentTimeMillis()))
        mailedCodeEmail = pendingCodeEmail
        activity.toastShort(activity.getString(R.string.user_email_verify_code_send_success))
    }
}

/** Case 17: the mail could not be sent. */
class IndexedCallback(private val activity: ForgetPasswordActivity, private val kind: Int) : (String) -> Unit {
    override fun invoke(message: String) = activity.toastShort(activity.getString(R.string.user_verify_code_send_failed, message))
}

/** Case 5: mail sending ended, the loading dialog goes. */
class IndexedAction(private val activity: ForgetPasswordActivity, private val kind: Int) : () -> Unit {
    override fun invoke() = activity.showLoading(false)
}
