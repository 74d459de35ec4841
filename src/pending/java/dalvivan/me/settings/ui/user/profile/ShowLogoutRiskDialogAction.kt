/*
 * Builds and shows a risk notice dialog marked non-cancelable; confirming it records that the
 * notice was viewed.
 */
package dalvivan.me.settings.ui.user.profile

import kotlin.jvm.internal.Ref
import dalvivan.me.lightbookkeeping.R
import dalvivan.me.lightbookkeeping.TemplateOptionsDialog

internal class ShowLogoutRiskDialogAction(
    private val activity: ProfileActivity,
    private val isRiskViewed: Ref.BooleanRef
) : (() -> Unit) {
    override fun invoke() {
        val dialog = TemplateOptionsDialog(activity)
        dialog.title(R.string.user_logoff_risk_title)
        dialog.setMessage(R.string.user_logoff_risk_content)
        dialog.cancelable(false)
        // This is the same Ref that LogoutRiskDialogConfirm reads, and nothing here resets it to
        // false.
        dialog.setPositiveButton(R.string.confirm_instruction) { isRiskViewed.element = true }
        dialog.show()
    }
}
