package dalvivan.me.lightbookkeeping

import android.content.Intent
import android.view.View
import androidx.lifecycle.Observer
import androidx.sqlite.db.SimpleSQLiteQuery
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import dalvivan.me.base.core.formatMoney
import dalvivan.me.base.database.YiYuDatabase
import dalvivan.me.bookkeeping.ui.budget.BudgetReviewActivity
import java.util.Calendar
import kotlin.math.abs
import org.koin.core.context.GlobalContext

// Budget review: each month (or year) since the book's monthly budget was set, with that budget and
// what the month's records used of it, newest first.

/** One reviewed period: month -1 for a whole year. */
class BudgetReviewItem(val year: Int, val month: Int, val budget: Double, val used: Double)

/**
 * The review's rows of the current book. The monthly budget stands for every month, so a year's
 * budget is twelve of them; used money counts as the budget page counts it.
 */
fun loadBudgetReview(isYear: Boolean): List<BudgetReviewItem> {
    val db = GlobalContext.get().get<YiYuDatabase>().openHelper.readableDatabase
    val bookId = AppSettings.getCurrentBookId2()
    var amount = 0.0
    val since = Calendar.getInstance()
    db.query(SimpleSQLiteQuery("select amount, create_date from budget where budget_type = 0 and book_id = ? limit 1",
            arrayOf<Any>(bookId))).use { c ->
        if (!c.moveToFirst()) return emptyList()
        amount = c.getDouble(0)
        since.timeInMillis = c.getLong(1)
    }
    val used = { start: Long, end: Long ->
        db.query(SimpleSQLiteQuery("select ifNull(sum(money),0) from record where exclude_budget = 0 and record_time between ? and ?"
                + " and (type = 0 or sub_type = 0) and account_book_id = ?", arrayOf<Any>(start, end, bookId)))
            .use { c -> if (c.moveToFirst()) c.getDouble(0) else 0.0 }
    }
    val now = Calendar.getInstance()
    val items = ArrayList<BudgetReviewItem>()
    var year = now.get(Calendar.YEAR)
    var month = now.get(Calendar.MONTH) + 1
    val firstYear = since.get(Calendar.YEAR)
    val firstMonth = since.get(Calendar.MONTH) + 1
    while (year > firstYear || (year == firstYear && (isYear || month >= firstMonth))) {
        if (isYear) {
            items.add(BudgetReviewItem(year, -1, amount * 12, used(RecordQuery(year, 1).start, RecordQuery(year, 12).end)))
            year--
        } else {
            val query = RecordQuery(year, month)
            items.add(BudgetReviewItem(year, month, amount, used(query.start, query.end)))
            if (--month == 0) { month = 12; year-- }
        }
    }
    return items
}

/** A reviewed period: its name, its budget and used money, and what is left or overspent. */
class BudgetReviewAdapter(layoutRes: Int, data: MutableList<BudgetReviewItem>) :
    BaseQuickAdapter<BudgetReviewItem, BaseViewHolder>(layoutRes, data) {

    override fun convert(holder: BaseViewHolder, item: BudgetReviewItem) {
        holder.setText(R.id.tvBudgetReviewPeriod,
            if (item.month == -1) "${item.year}" else "${item.year}-${"%02d".format(item.month)}")
        holder.setText(R.id.tvBudgetReviewAmount, "${item.used.formatMoney(showSymbol = true)} / ${item.budget.formatMoney(showSymbol = true)}")
        val left = item.budget - item.used
        val label = context.getString(if (left < 0) R.string.budget_overspend_plain_text else R.string.budget_surplus_plain_text)
        holder.setText(R.id.tvBudgetReviewResult, "$label ${abs(left).formatMoney(showSymbol = true)}")
    }
}

/** The review's rows fill the list. */
class FreeAmountClickListener(private val activity: BudgetReviewActivity, private val flags: Int) : Observer<List<BudgetReviewItem>> {
    override fun onChanged(value: List<BudgetReviewItem>) = activity.adapter.setList(value)
}

/** A failed load shows its message. */
class DataLoaderCallback(private val activity: BudgetReviewActivity, private val flags: Int) : Observer<ResultBoolean<Unit>> {
    override fun onChanged(value: ResultBoolean<Unit>) {
        if (!value.success) ToastUtil.toastLong(activity, value.message, 0, 2)
    }
}

/** The title bar's exchange icon: the review by year instead of by month, or back. */
class PaymentSettingClickListener(private val activity: BudgetReviewActivity, private val flags: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        val isYear = activity.intent.getBooleanExtra("KEY_IS_YEAR", false)
        activity.startActivity(Intent(activity, BudgetReviewActivity::class.java).putExtra("KEY_IS_YEAR", !isYear))
        activity.finish()
    }
}
