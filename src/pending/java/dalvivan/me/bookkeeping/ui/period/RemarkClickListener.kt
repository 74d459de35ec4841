/*
 * Opens a text dialog prefilled with the current remark from etPeriodRemark and copies the
 * confirmed text, capped at 80 characters, back into that field.
 */
package dalvivan.me.bookkeeping.ui.period

import android.text.InputType
import android.view.View
import dalvivan.me.lightbookkeeping.MaterialDialog
import com.afollestad.materialdialogs.input.input
import dalvivan.me.lightbookkeeping.R
import dalvivan.me.lightbookkeeping.textContent

class RemarkClickListener(private val activity: PeriodAddActivity) : View.OnClickListener {
    override fun onClick(view: View) {
        MaterialDialog(activity).apply {
            title(R.string.remark)
            // The prefill reads the field on every click, so edits made directly in etPeriodRemark
            // carry into the dialog.
            input(prefill = activity.selfPageVB.etPeriodRemark.textContent, inputType = InputType.TYPE_CLASS_TEXT,
                maxLength = 80) { _, text ->
                activity.selfPageVB.etPeriodRemark.setText(text)
            }
        }.show()
    }
}
