/*
 * Carries the preview sheet's LinearLayout root and the views inside it, all supplied through the
 * constructor. getRoot returns the root, typed as LinearLayout.
 */
package dalvivan.me.lightbookkeeping

import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import dalvivan.me.bookkeeping.view.RecordKeyboard

/** The record-page settings' preview sheet: the new-record page's input area and keypad. */
class RecordFunctionDiyKeypadPreviewLayoutBinding(
    val rootView: LinearLayout,
    val flAddBillImage: FrameLayout,
    val flRecordFuncContainer: FrameLayout,
    val ivAddBillTag: ImageView,
    val ivHistoryRemark: ImageView,
    val keyboardRecord: RecordKeyboard,
    val tvCategoryName: TextView,
    val tvRecordMoney: TextView,
) : ViewBinding {
    override fun getRoot() = rootView
}
