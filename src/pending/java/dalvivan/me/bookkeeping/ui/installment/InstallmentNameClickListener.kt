/*
 * Opens a text dialog prefilled with the current installment name and capped at 20 characters.
 * Whatever the user confirms is copied straight into the name field without any checks.
 */
package dalvivan.me.bookkeeping.ui.installment

import android.text.InputType
import android.view.View
import dalvivan.me.lightbookkeeping.AlertDialogBuilder
import dalvivan.me.lightbookkeeping.DialogStyler
import dalvivan.me.lightbookkeeping.R
import dalvivan.me.lightbookkeeping.content

class InstallmentNameClickListener(private val activity: InstallmentAddActivity) : View.OnClickListener { override fun onClick(view: View) = activity.run {
    val dialog = AlertDialogBuilder(this)
    dialog.title(R.string.installment_event_name)
    DialogStyler.inputDialog(dialog, prefill = selfPageVB.aetInstallmentName.content,
            inputType = InputType.TYPE_CLASS_TEXT, maxLength = 20) { _, charSequence ->
        selfPageVB.aetInstallmentName.setText(charSequence)
    }
    dialog.show()
}
}
