/*
 * Hands the recipient address, the draft and four handlers built on the activity, one of which
 * carries the code, to the provided mail client in one sendEmail call.
 */
package dalvivan.me.lightbookkeeping

import dalvivan.me.settings.ui.user.profile.ForgetPasswordActivity

/** Sends the verification code mail for ForgetPasswordActivity. */
suspend fun SendVerifyCodeCoroutine(targetEmail: String, draft: EmailDraft, activity: ForgetPasswordActivity, code: Int) {
    MailClientProvider.get().sendEmail(
        targetEmail,
        draft,
        ActivityTask(activity, 0),
        VerifyCodeTask(activity, code),
        IndexedCallback(activity, 17),
        IndexedAction(activity, 5)
    )
}
