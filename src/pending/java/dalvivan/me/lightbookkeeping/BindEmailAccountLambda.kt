/*
 * Runs one email-binding attempt as a suspend callable. It gets a verifier from EmailVerifyFactory
 * and passes the email, the draft and four callback objects, all bound to the profile activity, to
 * sendVerifyCode.
 */
package dalvivan.me.lightbookkeeping

import com.google.android.material.button.MaterialButton
import dalvivan.me.settings.ui.user.profile.ProfileActivity

internal class BindEmailAccountLambda(
    private val email: String,
    private val draft: EmailDraft,
    private val activity: ProfileActivity,
    private val sendCodeButton: MaterialButton,
    private val code: Int,
) {
    /**
     * The verifier and all callbacks are constructed anew on each invocation.
     */
    suspend operator fun invoke() {
        val emailVerifier = EmailVerifyFactory.create()
        val codeSentCallback = SendCodeLambda(activity, 9)
        val verifyBlock = VerifyCodeLambda(activity, sendCodeButton, code)
        val successCallback = ResultLambda(1, activity)
        val invoker = NoArgActionInvoker(activity, 5)
        emailVerifier.sendVerifyCode(
            email,
            draft,
            codeSentCallback,
            verifyBlock,
            successCallback,
            invoker
        )
    }
}
