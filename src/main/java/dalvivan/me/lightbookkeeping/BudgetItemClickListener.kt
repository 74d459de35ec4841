/*
 * Opens a budget analysis detail screen when a budget row in the category list is tapped. The
 * click handler reads the tapped budget from the adapter's data by position. It packs that budget
 * with the year and month selected on the observer's host into an intent, then starts the activity
 * from the host.
 */
package dalvivan.me.lightbookkeeping

import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import dalvivan.me.base.database.forlist.BudgetWithProperty
import dalvivan.me.bookkeeping.ui.budget.analyze.BudgetAnalyzeDetailActivity
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener

class BudgetItemClickListener(
    private val adapter: BudgetCategoryAdapter,
    private val observer: CategoryBudgetObserver<*>
) : OnItemClickListener {
    @Suppress("UNCHECKED_CAST")
    override fun onItemClick(holder: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val host = observer.host
        // The click position must be a valid index into adapter.data, or this lookup throws.
        val budget: BudgetWithProperty = adapter.data[position]
        val extras = arrayOf(
            "KEY_BUDGET" to budget,
            "KEY_RECORD_YEAR" to host.selectedYear,
            "KEY_RECORD_MONTH" to host.selectedMonth
        )
        val intent = Intent(host.mContext, BudgetAnalyzeDetailActivity::class.java)
        // copy each pair into the intent by the type of its value; other types are skipped
        for ((key, value) in extras) {
            when (value) {
                is Int -> intent.putExtra(key, value)
                is String -> intent.putExtra(key, value)
                is Double -> intent.putExtra(key, value)
                is Float -> intent.putExtra(key, value)
                is Long -> intent.putExtra(key, value)
                is Char -> intent.putExtra(key, value)
                is Boolean -> intent.putExtra(key, value)
                is Parcelable -> {
                    val bundle = Bundle()
                    bundle.putParcelable(key, value)
                    intent.putExtras(bundle)
                }
                is ArrayList<*> -> {
                    val bundle = Bundle()
                    bundle.putParcelableArrayList(key, value as ArrayList<out Parcelable>)
                    intent.putExtras(bundle)
                }
            }
        }
        host.startActivity(intent)
    }
}
