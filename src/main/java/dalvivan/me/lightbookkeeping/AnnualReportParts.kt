/*
 * Works out and shows a yearly report of one book's records. ReportLoader takes the records
 * between the first and last millisecond of a year and maps each list the DAO emits through
 * AnnualReportViewModel.buildReport. YearClickHandler then turns a report into title-and-lines
 * pages that ReportPageAdapter draws in the ViewPager2, or shows the empty text for null. The
 * loader classes match the block type of loadLiveData, which runs a block on the IO dispatcher and
 * can fall back to an onError block such as EmptyReportSource. BookSelectClickListener writes the
 * chosen book into a shared Ref.LongRef and asks the activity to load again; an accountId of -1
 * means the current book for both loaders.
 */
package dalvivan.me.lightbookkeeping

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.LiveDataScope
import androidx.lifecycle.ViewModel
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.liveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import androidx.viewpager2.widget.ViewPager2
import dalvivan.me.base.core.YiYuApp
import dalvivan.me.base.database.YiYuDatabase
import dalvivan.me.base.database.entities.AccountBook
import dalvivan.me.base.database.entities.isExpense
import dalvivan.me.base.database.entities.isIncome
import dalvivan.me.base.database.entities.recordDate
import dalvivan.me.base.database.forlist.BookInfo
import dalvivan.me.base.database.forlist.RecordWithProperty
import dalvivan.me.bookkeeping.ui.analyze.stat.annualreport.AnnualReportActivity
import dalvivan.me.bookkeeping.ui.analyze.stat.annualreport.data.AnnualReportData
import dalvivan.me.bookkeeping.ui.analyze.stat.annualreport.data.AnnualReportData.AnnualCategory.ReportCategory
import dalvivan.me.bookkeeping.ui.analyze.stat.annualreport.data.AnnualReportData.AnnualSummary.ReportSummary
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.koin.android.ext.android.get
import org.koin.dsl.module
import java.util.Calendar
import kotlin.jvm.internal.Ref

/** The annual report's views (layout/annual_report_activity). */
class ActivityAnnualReportBinding(
    private val rootView: ConstraintLayout,
    @JvmField val layout: ConstraintLayout,
    @JvmField val tvAnnualReportError: TextView,
    @JvmField val tvAnnualReportFooter: TextView,
    @JvmField val tvBook: TextView,
    @JvmField val viewPager2: ViewPager2,
) : ViewBinding {
    override fun getRoot(): View = rootView
}

/** The annual report's Koin definitions, loaded by the page. */
object ListItems {
    @JvmField
    val defaultItems = module { factory { AnnualReportViewModel(get()) } }
}

/** The annual report's data: one book's records of one year, worked out into the report's sections. */
class AnnualReportViewModel(val database: YiYuDatabase) : ViewModel() {
    val accountBookDao: AccountBookDao get() = database.accountBookDao

    /** Runs block off the main thread; when it fails, onError gives the LiveData its value. */
    fun <T> loadLiveData(block: suspend (LiveDataScope<T>) -> Unit, onError: (suspend (LiveDataScope<T>) -> Unit)? = null): LiveData<T> =
        liveData(viewModelScope.coroutineContext + Dispatchers.IO) {
            // A CancellationException is rethrown so a cancelled block ends instead of emitting
            // the fallback. Any other Exception is also rethrown when there is no onError;
            // otherwise onError sets the value in the same scope. Throwables that are not
            // Exceptions are not caught.
            try {
                block(this)
            } catch (e: Exception) {
                if (e is CancellationException || onError == null) throw e
                onError(this)
            }
        }

    /** The report of year from the year's records (any order); null when the year has none. */
    fun buildReport(year: Int, list: List<RecordWithProperty>): AnnualReportData? {
        // Returning null here also keeps maxBy below, which throws on an empty map, from running.
        if (list.isEmpty()) return null
        val expenses = list.filter { it.record.isExpense() }
        val incomes = list.filter { it.record.isIncome() }
        val totalExpense = expenses.sumOf { it.record.money }
        val totalIncome = incomes.sumOf { it.record.money }
        // The current year is averaged over the months that have begun.
        val months = if (year == CalendarUtils.year()) CalendarUtils.month() else 12
        // Sums money per month and keeps the month with the largest sum, the first one on a tie.
        // With no records of that type it is null, and the review gets month 0 and 0.0.
        val expenseMonth = expenses.groupBy { it.record.month }.mapValues { e -> e.value.sumOf { it.record.money } }.maxByOrNull { it.value }
        val incomeMonth = incomes.groupBy { it.record.month }.mapValues { e -> e.value.sumOf { it.record.money } }.maxByOrNull { it.value }
        // days.size counts the dates that have at least one record. busiestDay is the date with
        // the most records, the first one on a tie.
        val days = list.groupBy { it.record.recordDate() }
        val busiestDay = days.maxBy { it.value.size }
        // The ratio is a percentage: expense 800 against income 1,000 gives 80.0. With no positive
        // income it is 0.0 instead of a division by zero.
        val review = AnnualReportData.AnnualReview(
            days.size, list.size, expenses.size, totalExpense, incomes.size, totalIncome,
            totalExpense / months, totalIncome / months,
            if (totalIncome > 0) totalExpense / totalIncome * 100 else 0.0,
            expenseMonth?.key ?: 0, incomeMonth?.key ?: 0, expenseMonth?.value ?: 0.0, incomeMonth?.value ?: 0.0,
            busiestDay.key, busiestDay.value.size
        )
        // Expenses are grouped by category id and summed, and each share is a percentage of all
        // expense, so 300 of 1,200 gives 25.0. Icon and name come from a group's first row and are
        // blank when it has no category. At most the five largest groups by money are kept.
        val topCategories = expenses.groupBy { it.record.recordCatId }.values.map { rows ->
            val money = rows.sumOf { it.record.money }
            ReportCategory(rows[0].category?.icon ?: "", rows[0].category?.name ?: "", 0, money / totalExpense * 100, money, rows.size)
        }.sortedByDescending { it.money }.take(5)
        // With no expense or no income, that side's date and name are blank and its money is 0.0.
        val maxExpense = expenses.maxByOrNull { it.record.money }
        val maxIncome = incomes.maxByOrNull { it.record.money }
        val category = AnnualReportData.AnnualCategory(
            topCategories,
            maxExpense?.record?.recordDate() ?: "", maxExpense?.category?.name ?: "", maxExpense?.record?.money ?: 0.0,
            maxIncome?.record?.recordDate() ?: "", maxIncome?.category?.name ?: "", maxIncome?.record?.money ?: 0.0
        )
        // Only expense and income records with a non-blank asset name count, so the !! below
        // cannot fail. The asset with the most records wins, and its share is 30 of 120 → 25.0,
        // for example.
        val withAsset = (expenses + incomes).filter { !it.assetName.isNullOrBlank() }
        val topAsset = withAsset.groupBy { it.assetName!! }.maxByOrNull { it.value.size }
        // A transfer's negative fee (a type-12 record) is a discount.
        val discount = list.filter { it.record.type == 12 && it.record.money < 0 }.sumOf { -it.record.money }
        val asset = AnnualReportData.AnnualAsset(
            topAsset?.key ?: "", topAsset?.value?.size ?: 0,
            if (topAsset == null) 0.0 else topAsset.value.size * 100.0 / withAsset.size, discount
        )
        // Strings come from the application instance, because the view model holds no Context of
        // its own.
        val context = YiYuApp.getInstance()
        val summary = AnnualReportData.AnnualSummary(
            context.getString(R.string.report_summary, year, days.size, list.size),
            listOf(
                ReportSummary(context.getString(R.string.report_expense), MoneyFormatter.format(totalExpense, 7, false, false)),
                ReportSummary(context.getString(R.string.report_income), MoneyFormatter.format(totalIncome, 7, false, false)),
                ReportSummary(context.getString(R.string.report_balance), MoneyFormatter.format(totalIncome - totalExpense, 7, false, false)),
            )
        )
        // The cover keeps the three largest categories by money as (icon, name) pairs.
        return AnnualReportData(topCategories.take(3).map { Pair2(it.categoryIcon, it.categoryName) }, review, category, asset, summary)
    }
}

/** The source's values, each once. */
fun <T> loadAll(source: LiveData<T>): LiveData<T> = source.distinctUntilChanged()

/** Light (dark-icon) or dark (light-icon) status bar. */
fun setLightStatusBar(window: Window, light: Boolean) {
    WindowInsetsControllerCompat(window, window.decorView).isAppearanceLightStatusBars = light
}

/** The page under the system bars: the content root is padded by their insets. */
class InsetsHandler(private val activity: Activity, @Suppress("UNUSED_PARAMETER") case: Int) : OnApplyWindowInsetsListener {
    /**
     * Pads android.R.id.content by the system bars' insets each time insets are applied. The
     * insets are returned unconsumed for other views to read.
     */
    override fun onApplyWindowInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val bars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
        activity.findViewById<View>(android.R.id.content)!!.setPadding(bars.left, bars.top, bars.right, bars.bottom)
        return insets
    }
}

/** The book's id, or the current book for -1. */
private fun bookOf(accountId: Long): Int = if (accountId == -1L) AppSettings.getCurrentBookId2() else accountId.toInt()

/** The report of one year of one book (accountId -1: the current book), following the book's records. */
class ReportLoader(
    private val year: Int, private val accountId: Long, private val viewModel: AnnualReportViewModel,
    @Suppress("UNUSED_PARAMETER") refresh: Boolean, @Suppress("UNUSED_PARAMETER") continuation: Any?,
) : suspend (LiveDataScope<AnnualReportData?>) -> Unit {
    override suspend fun invoke(scope: LiveDataScope<AnnualReportData?>) {
        // clear() zeroes every field before set, so from is midnight on the first of January of
        // the year. to is one millisecond before the next year begins, which makes the range cover
        // the whole year inclusively.
        val from = Calendar.getInstance().apply { clear(); set(year, Calendar.JANUARY, 1) }.timeInMillis
        val to = Calendar.getInstance().apply { clear(); set(year + 1, Calendar.JANUARY, 1) }.timeInMillis - 1
        // emitSource makes the result follow the DAO's LiveData, so every list it emits becomes a
        // fresh report.
        scope.emitSource(viewModel.database.recordDao.getRecordsWithPropertyBetween(from, to, bookOf(accountId))
            .map { viewModel.buildReport(year, it) })
    }
}

/** A report that could not be worked out: none. */
class EmptyReportSource(@Suppress("UNUSED_PARAMETER") continuation: Any?) : suspend (LiveDataScope<AnnualReportData?>) -> Unit {
    /**
     * Emits one null, which YearClickHandler shows as the empty text for the year.
     */
    override suspend fun invoke(scope: LiveDataScope<AnnualReportData?>) = scope.emit(null)
}

/** The book's totals (all years). */
class ReportDataLoader(
    private val accountId: Long, private val viewModel: AnnualReportViewModel, @Suppress("UNUSED_PARAMETER") continuation: Any?,
) : suspend (LiveDataScope<BookInfo>) -> Unit {
    override suspend fun invoke(scope: LiveDataScope<BookInfo>) {
        // emitSource keeps the footer following later emissions of the book's info.
        scope.emitSource(viewModel.database.accountBookDao.getBookInfo(bookOf(accountId)))
    }
}

/** The footer: the year and the book's record count. */
class ReportStatHandler(private val year: Int, private val activity: Activity) : (BookInfo) -> Unit {
    override fun invoke(info: BookInfo) {
        // The !! throws if the activity's layout has no tvAnnualReportFooter.
        activity.findViewById<TextView>(R.id.tvAnnualReportFooter)!!.text =
            activity.getString(R.string.report_footer, year, info.totalCount)
    }
}

/** The book's name on the page. */
fun showBookName(activity: Activity, book: AccountBook?) {
    activity.findViewById<TextView>(R.id.tvBook)!!.text = book?.name ?: ""
}

/** Picks another book for the report: its name shows and the report is worked out again for it. */
class BookSelectClickListener(
    private val year: Int, private val activity: AnnualReportActivity, private val accountId: Ref.LongRef,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        // The books load in the activity's lifecycleScope, so the work stops with the activity.
        // The dialog lists their names in the same order, so the tapped index picks books[which].
        activity.lifecycleScope.launch {
            val books = activity.get<AnnualReportViewModel>().accountBookDao.loadActiveBooks()
            AlertDialog.Builder(activity).setItems(books.map { it.name }.toTypedArray()) { _, which ->
                accountId.element = books[which].id.toLong()
                // The new id is already in the shared Ref when loadData runs, so anything reading
                // accountId afterwards sees the chosen book.
                showBookName(activity, books[which])
                activity.loadData(year, accountId.element)
            }.show()
        }
    }
}

/** Shows the report: one page each for the cover, review, categories, assets and summary; or, with none, the empty text. */
class YearClickHandler(private val activity: Activity, private val year: Int, @Suppress("UNUSED_PARAMETER") case: Int) : (AnnualReportData?) -> Unit {
    override fun invoke(data: AnnualReportData?) {
        val error = activity.findViewById<TextView>(R.id.tvAnnualReportError)!!
        val pager = activity.findViewById<ViewPager2>(R.id.viewPager2)!!
        // Exactly one of the error text and the pager shows. For null, the pager's adapter is left
        // as it was.
        ViewUtils.setVisible(error, data == null)
        ViewUtils.setVisible(pager, data != null)
        if (data == null) {
            error.text = activity.getString(R.string.report_empty, year)
            return
        }
        pager.adapter = ReportPageAdapter(reportPages(activity, year, data))
    }

    private fun reportPages(a: Activity, year: Int, data: AnnualReportData): List<kotlin.Pair<String, List<String>>> {
        fun money(value: Double) = MoneyFormatter.format(value, 7, false, false)
        // The cover page is always first, naming the top categories joined by the ideographic
        // comma. Each later section is added only when it is non-null, so a report has one to five
        // pages.
        val pages = mutableListOf(a.getString(R.string.report_cover, year) to
            listOf(a.getString(R.string.report_top3, data.coverTop3CategoryIcons.joinToString("、") { it.second })))
        data.annualReview?.let {
            pages += a.getString(R.string.report_review) to listOf(
                a.getString(R.string.report_days, it.totalBillDays, it.totalBillCount),
                a.getString(R.string.report_expense_total, it.totalExpenseCount, money(it.totalExpense)),
                a.getString(R.string.report_income_total, it.totalIncomeCount, money(it.totalIncome)),
                a.getString(R.string.report_average, money(it.averageMonthExpense), money(it.averageMonthIncome)),
                a.getString(R.string.report_ratio, it.formatIncomeExpenseRatio()),
                a.getString(R.string.report_expense_month, it.maxExpenseMonth, money(it.maxExpenseMonthMoney)),
                a.getString(R.string.report_income_month, it.maxIncomeMonth, money(it.maxIncomeMonthMoney)),
                a.getString(R.string.report_busiest_day, it.maxBillCountDate, it.maxBillCount),
            )
        }
        data.annualCategory?.let {
            pages += a.getString(R.string.report_category) to it.topCategories.map { c ->
                a.getString(R.string.report_category_row, c.categoryName, money(c.money), money(c.ratio), c.count)
            } + a.getString(R.string.report_max_expense, it.maxExpenseCategoryDate, it.maxExpenseCategoryName, money(it.maxExpenseCategoryMoney)) +
                a.getString(R.string.report_max_income, it.maxIncomeCategoryDate, it.maxIncomeCategoryName, money(it.maxIncomeCategoryMoney))
        }
        data.annualAsset?.let {
            pages += a.getString(R.string.report_asset) to listOf(
                a.getString(R.string.report_top_asset, it.maxAssetName, it.maxAssetCount, money(it.maxAssetRatio)),
                a.getString(R.string.report_discount, money(it.totalDiscount)),
            )
        }
        data.annualSummary?.let {
            // The summary sentence comes first, then each total as its name and value joined by a
            // full-width colon.
            pages += a.getString(R.string.report_summary_title) to listOf(it.summary) + it.reportSummaryList.map { s -> "${s.name}：${s.value}" }
        }
        return pages
    }
}

/** The report's pages: a title and its lines each. */
class ReportPageAdapter(private val pages: List<kotlin.Pair<String, List<String>>>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Each holder is a bare ViewHolder over a newly inflated annual_report_page; its views are
     * looked up at bind time.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        object : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.annual_report_page, parent, false)) {}

    override fun getItemCount(): Int = pages.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder.itemView.findViewById<TextView>(R.id.tvAnnualReportPageTitle)!!.text = pages[position].first
        val rows = holder.itemView.findViewById<LinearLayout>(R.id.llAnnualReportPageRows)!!
        // A recycled holder still has the rows of its previous page, so they are removed first;
        // without this, rows would pile up.
        rows.removeAllViews()
        // Each line becomes a new 16sp TextView with 12 px of top and bottom padding.
        pages[position].second.forEach { line ->
            rows.addView(TextView(rows.context).apply { text = line; textSize = 16f; setPadding(0, 12, 0, 12) })
        }
    }
}
