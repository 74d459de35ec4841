/*
 * Reads a switch mode, a cancelable flag and preselected book ids from the launching intent, then
 * passes them to DialogHelper.showBookPicker together with select, dismiss and batch-edit
 * listeners that are each built from this activity and a number.
 */
package dalvivan.me.bookkeeping.ui.book.picker

import android.os.Bundle
import dalvivan.me.base.database.entities.AccountBook
import dalvivan.me.lightbookkeeping.BaseActivity2
import dalvivan.me.lightbookkeeping.BatchEditDetailListener
import dalvivan.me.lightbookkeeping.ClockUtils
import dalvivan.me.lightbookkeeping.DialogHelper
import dalvivan.me.lightbookkeeping.DismissListener
import dalvivan.me.lightbookkeeping.SelectListener

/**
 * This activity only wraps a call to [DialogHelper.showBookPicker].
 */
class BookPickerActivity : BaseActivity2() {

    companion object {
        /**
         * Default switch mode used when the intent has no KEY_BOOK_SWITCH_MODE extra.
         */
        const val NO_VALUE = 0
        const val KEY_BOOK_ID = "KEY_BOOK_ID"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val mode = intent.getIntExtra("KEY_BOOK_SWITCH_MODE", NO_VALUE)
        // A missing extra leaves the picker cancelable.
        val cancelable = intent.getBooleanExtra("PREVIEW_BOOK_DIALOG_CANCELABLE", true)
        // When idsFromStrings returns null, the selection becomes a one-element list holding the
        // value of ClockUtils.now().
        val bookIds = AccountBook.idsFromStrings(
                intent.getStringArrayListExtra("KEY_BOOK_ID")) ?: arrayListOf(ClockUtils.now())
        DialogHelper.showBookPicker(
                context = this,
                switchMode = mode,
                selectedIds = bookIds,
                cancelable = cancelable,
                selectedListener = SelectListener(this, 5),
                dismissListener = DismissListener(this, 11),
                batchEditDetailListener = BatchEditDetailListener(this, 3))
    }
}
