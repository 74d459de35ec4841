package dalvivan.me.bookkeeping.ui.search

import android.view.View
import com.google.android.material.chip.Chip
import dalvivan.me.lightbookkeeping.PopupHelper

/** The search screen's type popup: reimbursement (type 3). */
class ReimburseClickListener(private val activity: RecordSearchActivity) : (View) -> Unit {
    override fun invoke(it: View) {
        RecordSearchActivity.setRecordType(activity, 3)
    }
}

/** A start (which 0) or end (which 1) chip of the search screen's date popup: picks its date. */
class DateChipClickListener(
    @Suppress("unused") private val which: Int,
    private val chip: Chip,
    @Suppress("unused") private val popupHelper: PopupHelper,
    private val activity: RecordSearchActivity,
) : View.OnClickListener {
    override fun onClick(v: View) {
        RecordSearchActivity.showDatePicker(activity, chip)
    }
}
