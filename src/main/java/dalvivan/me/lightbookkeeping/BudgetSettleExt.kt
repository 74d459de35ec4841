/*
 * Small helpers used by the budget screens. They open other screens through ARouter routes with
 * their extras, show short or long toasts, log under a default tag, and attach a BaseQuickAdapter
 * to a RecyclerView in one of two ways. One way installs a vertical list layout and an empty view.
 * The other keeps whatever layout manager the list already has and adds a header and footer.
 */
package dalvivan.me.lightbookkeeping

import android.app.Activity
import android.content.Context
import android.util.Log
import android.view.View
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/** One entry of a screen's title menu. */
class ItemModel

fun getDefaultMenuItem(): ItemModel = ItemModel()

object LogUtils {
    // The tag defaults to "YiYu", so callers pass msg by name and the tag only when they want
    // another one.
    fun d(tag: String = "YiYu", msg: String) {
        Log.d(tag, msg)
    }
}

/** The screens that the budget screens open. */
object Navigator {
    /**
     * Navigating with an activity and request code 12 starts the picker for a result, so the
     * chosen category arrives in that activity's onActivityResult under code 12.
     */
    fun openCategorySelector(activity: Activity, recordType: Int, multiSelect: Boolean) {
        // The picker (its route) sends the chosen category back under KEY_CATEGORY.
        ARouter.getInstance().build("/bookkeeping/ui/CategoryPickerActivity")
            .withInt("KEY_RECORD_TYPE", recordType)
            .navigation(activity, 12)
    }

    fun openWebPage(title: String, url: String) {
        ARouter.getInstance().build("/base/NWAct")
            .withString("KEY_TITLE", title)
            .withString("KEY_URL", url)
            .navigation()
    }
}

fun TextView.hideIcon() {
    // Passing null in all four slots removes the left, top, right and bottom icons together.
    setCompoundDrawables(null, null, null, null)
}

/**
 * Gives an empty string when the field's text is null, so callers never have to handle null.
 */
fun EditText.text(): String = text?.toString() ?: ""

fun show(context: Context, message: CharSequence) {
    Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
}

fun Activity.showError(message: CharSequence) {
    Toast.makeText(this, message, Toast.LENGTH_LONG).show()
}

/**
 * Unlike bindToRecyclerView, this replaces any existing layout manager with a vertical list. The
 * empty view shows whenever the adapter holds no data.
 */
fun <T, VH : BaseViewHolder> BaseQuickAdapter<T, VH>.bind(emptyView: View, recyclerView: RecyclerView) {
    recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)
    recyclerView.adapter = this
    setEmptyView(emptyView)
}

/** Shows the adapter in recyclerView with headerView over and footerView under its rows; the layout manager stays. */
fun <T, VH : BaseViewHolder> BaseQuickAdapter<T, VH>.bindToRecyclerView(recyclerView: RecyclerView, headerView: View? = null, footerView: View? = null) {
    // The header and footer are attached before the adapter is set on the list, and a null one is
    // simply skipped.
    headerView?.let { setHeaderView(it) }
    footerView?.let { addFooterView(it) }
    recyclerView.adapter = this
}
