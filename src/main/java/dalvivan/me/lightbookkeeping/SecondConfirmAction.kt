package dalvivan.me.lightbookkeeping

import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.WhichButton
import com.afollestad.materialdialogs.actions.setActionButtonEnabled

/** The second-confirm checkbox of a delete dialog: the positive button works only while ticked. */
class SecondConfirmAction(private val dialog: MaterialDialog) : (Boolean) -> Unit {
    override fun invoke(checked: Boolean) {
        dialog.setActionButtonEnabled(WhichButton.POSITIVE, checked)
    }
}
