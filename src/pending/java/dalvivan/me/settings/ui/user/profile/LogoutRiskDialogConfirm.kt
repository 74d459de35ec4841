/*
 * Handles the confirm action of a logoff dialog: it refuses to go on until the risk notice has
 * been acknowledged, then starts either QQ-authorized or password logoff and dismisses the dialog.
 */
package dalvivan.me.settings.ui.user.profile

import kotlin.jvm.internal.Ref
import dalvivan.me.lightbookkeeping.R
import dalvivan.me.lightbookkeeping.TemplateOptionsDialog
import dalvivan.me.lightbookkeeping.UserSession
import dalvivan.me.lightbookkeeping.showToast

internal class LogoutRiskDialogConfirm(
    private val dialog: TemplateOptionsDialog,
    private val activity: ProfileActivity,
    private val showLogoutRiskDialog: ShowLogoutRiskDialogAction,
    private val isRiskViewed: Ref.BooleanRef,
    private val qqAuthLogout: QqAuthLogoutCallback,
    private val passwordLogout: PasswordLogoutCallback
) : ((TemplateOptionsDialog) -> Unit) {
    override fun invoke(it: TemplateOptionsDialog) {
        // Shared Ref that is set only by ShowLogoutRiskDialogAction's confirm button; until then a
        // toast is shown and this dialog is left open for another try.
        if (!isRiskViewed.element) {
            showToast(
                activity,
                R.string.user_logoff_risk_not_view,
                "getString(R.string.user_logoff_risk_not_view)",
                activity,
            )
            return
        }

        // A blank value on the current user leads to the QQ authorization, otherwise the password is asked for
        val qqOpenId = UserSession.currentUser()?.openId
        // No signed-in user, or a null openId, also counts as blank here.
        if (qqOpenId.isNullOrBlank()) {
            qqAuthLogout()
        } else {
            passwordLogout()
        }
        dialog.dismiss()
    }
}
