/*
 * Handles taps in the search screen's book popup: when the search filter's bookId is -1, the
 * tapped AccountBook's id becomes the activity's recordType and the adapter's selection and the
 * popup closes. For any other bookId, the search_switch_book_error string goes to
 * ToastUtil.finishActivityAfterToast instead.
 */
package dalvivan.me.lightbookkeeping

import android.view.View
import dalvivan.me.base.database.entities.AccountBook
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import dalvivan.me.bookkeeping.ui.search.RecordSearchActivity

class RecordSearchItemClickListener(private val callback: PopupHelper,
                                    private val activity: RecordSearchActivity) : OnItemClickListener {
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        if (activity.searchFilter.bookId == -1) {
            // The cast assumes every adapter item is an AccountBook.
            val book = adapter.data[position] as AccountBook
            activity.recordType = book.id
            activity.bookAdapter?.selectedBookId = book.id
            callback.dismiss()
        } else {
            ToastUtil.finishActivityAfterToast(activity, activity.getString(R.string.search_switch_book_error))
        }
    }
}
