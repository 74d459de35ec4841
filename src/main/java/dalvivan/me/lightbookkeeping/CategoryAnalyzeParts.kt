/*
 * Each listener passes its stored arguments on to CategoryAnalyzeActivity's static refreshFilter
 * or shiftDate. AnalyzeViewModel turns each CategoryFilterParam set through updateParam into a new
 * record query. Every query result becomes one mixed list of head, chart, period, category, range
 * and record items. ActivityHandler hands that list to a MultiTypeAdapter whose binders draw each
 * item class. The AnalyzeFilter and the Ref.IntRef type are shared mutable objects, so a change
 * made through one listener is seen by all of them.
 */
package dalvivan.me.lightbookkeeping

import android.content.Intent
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.liveData
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.list.listItems
import com.chad.library.adapter.base.BaseBinderAdapter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.binder.BaseItemBinder
import com.chad.library.adapter.base.binder.QuickItemBinder
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.flyco.tablayout.CommonTabLayout
import com.github.mikephil.charting.charts.BarChart
import com.github.mikephil.charting.components.AxisBase
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.formatter.ValueFormatter
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import dalvivan.me.base.database.YiYuDatabase
import dalvivan.me.base.database.forlist.RecordWithProperty
import dalvivan.me.base.helper.record.daterange.DateRange
import dalvivan.me.base.helper.record.filter.AnalyzeFilter
import dalvivan.me.base.helper.record.filter.applyRange
import dalvivan.me.base.helper.record.filter.selectedYear
import dalvivan.me.base.view.TitleView
import dalvivan.me.bookkeeping.ui.analyze.categorystat.CategoryAnalyzeActivity
import kotlin.jvm.internal.Ref
import org.koin.dsl.module
import java.util.Calendar

// The category analysis page (/anz/CAAct): one category's records in a month or a year, their
// totals by period and by category, written from CategoryAnalyzeActivity's calls.

object CategoryAnalyzeModules {
    /**
     * factory rather than single, so each injection builds a new AnalyzeViewModel on the
     * database's record and category DAOs.
     */
    val module = module {
        factory { AnalyzeViewModel(get<YiYuDatabase>().recordDao, get<YiYuDatabase>().recordCategoryDao) }
    }
}

class CategoryAnalyzeBinding(
    private val root: LinearLayout,
    @JvmField val baseTitleView: TitleView,
    @JvmField val flDateNext: FrameLayout,
    @JvmField val flDatePre: FrameLayout,
    @JvmField val llTitleBaseLayout: LinearLayout,
    @JvmField val recyclerViewRecordList: RecyclerView,
    @JvmField val smartRefreshLayout: SmartRefreshLayout,
    @JvmField val tabLayoutTagExpenseIncome: CommonTabLayout,
    @JvmField val tvCategoryAnalyzeDate: TextView,
) : ViewBinding {
    override fun getRoot(): View = root
}

/** What the page asks for: record type and sub type, the category (with its children), the range. */
data class CategoryFilterParam(
    val type: Int, val subType: Int, val categoryId: Long, val includeChildren: Boolean,
    val kti: String?, val assetId: Long, val filter: AnalyzeFilter,
)

/** The head card: the total, the record count, the record type, whether loaded, the average per period. */
data class AnalyzeParams(val total: Double, val count: Int, val type: Int, val loaded: Boolean, val average: Double)

/** The chart card: each period's total in order (null before loading) and the largest one. */
data class CategoryTrendItem(val totals: List<kotlin.Pair<String, Double>>?, val max: Double, val loaded: Boolean)

/** One period's row (a month of a year, a day of a month): its total and record count. */
data class DateItemProvider(val period: String, val total: Double, val count: Int)

/** One category's share of the period when sub-categories are counted in. */
data class CategoryStatItem(val name: String, val total: Double, val count: Int, val percent: Double)

/** The head of the record list: the range it covers. */
data class FilterItem(val dateText: String, val count: Int)

data class YearMonth(val year: Int, val month: Int)

/** The years a page may step through: startYear to endYear. */
data class YearRange(val startYear: Int, val endYear: Int, val step: Int)

class AnalyzeViewModel(private val recordDao: RecordDao, private val categoryDao: CategoryDao) : BaseViewModel() {
    /**
     * pickedBookId is process-wide mutable state shared by every AnalyzeViewModel; it holds -1
     * until something sets it.
     */
    companion object {
        /** The book that a statistics page hands on to the book picker (the stat story's book). */
        @JvmStatic
        var pickedBookId: Long = -1L
    }

    /**
     * Each new value starts a fresh query in loadEvent, and the latest value wins.
     */
    val analyzeParam = MutableLiveData<CategoryFilterParam>()

    /** The page's items for each query: head, chart, period rows, category rows, then the records. */
    val loadEvent: LiveData<List<Any>> = analyzeParam.switchMap { param ->
        liveData {
            // The chosen category always comes first, and its children are added only when
            // includeChildren is set. Ids are narrowed from Long to Int for the DAO.
            val categoryIds = arrayListOf(param.categoryId.toInt())
            if (param.includeChildren) categoryIds.addAll(categoryDao.getChildCategoryIds(param.categoryId.toInt()))
            // An absent or empty book list falls back to the current book, so the query never runs
            // with no books.
            val bookIds = param.filter.bookIds?.takeIf { it.isNotEmpty() } ?: arrayListOf(AppSettings.getCurrentBookId2())
            // emitSource keeps the DAO's LiveData attached, so later database changes rebuild the
            // items without a new param. switchMap drops the previous source when the param
            // changes.
            emitSource(recordDao.queryRecordsByFilter(param.filter.startTime, param.filter.endTime, param.type,
                param.subType, categoryIds, bookIds).map { buildItems(param, it) })
        }
    }

    /**
     * LiveData.setValue must run on the main thread, so call this from UI callbacks.
     */
    fun updateParam(param: CategoryFilterParam) {
        analyzeParam.value = param
    }

    /**
     * Builds the list in a fixed order: one AnalyzeParams, one CategoryTrendItem, the period rows,
     * category rows only when children are included, one FilterItem, then the records. Example: 3
     * records on 2 days of a 30-day range give an average of the total over 30 periods, 30 chart
     * bars and 2 period rows.
     */
    private fun buildItems(param: CategoryFilterParam, records: List<RecordWithProperty>): List<Any> {
        // dateType 2, the whole year as TitleClickListener sets it, groups by month; any other
        // value groups by day.
        val byYear = param.filter.dateType == 2
        // A LinkedHashMap keeps the pre-filled keys in time order, and the chart's bar order and
        // the period rows follow that order.
        val periods = LinkedHashMap<String, MutableList<RecordWithProperty>>()
        for (key in periodKeys(param.filter, byYear)) periods[key] = ArrayList()
        for (info in records) {
            val r = info.record
            // Month keys use getGroupMonth with the start day of month from the settings, so a
            // record may count toward a month other than its calendar month. Day keys come from
            // getRecordDate.
            val key = if (byYear) "%04d-%02d".format(r.year, getGroupMonth(r, AppSettings.getStartDayOfMonth2()))
            else getRecordDate(r)
            // A key that periodKeys did not produce is appended after the pre-filled ones instead
            // of being dropped.
            periods.getOrPut(key) { ArrayList() }.add(info)
        }
        // Amounts are summed by absolute value, so signed money still adds up to a positive total.
        val total = records.sumOf { Math.abs(it.record.money) }
        val totals = periods.map { (key, list) -> kotlin.Pair(key, list.sumOf { Math.abs(it.record.money) }) }
        val items = ArrayList<Any>()
        // The average divides by every period, empty ones included: 300 spent over a 30-day range
        // gives 10. periods is empty only when the range yields no keys and there are no records,
        // and the guard turns that case into 0.
        items.add(AnalyzeParams(total, records.size, param.type, true, if (periods.isEmpty()) 0.0 else total / periods.size))
        // max falls back to 0 when there are no periods.
        items.add(CategoryTrendItem(totals, totals.maxOfOrNull { it.second } ?: 0.0, true))
        // Only periods holding records get a row, while the chart keeps the empty ones as zero
        // bars.
        periods.filterValues { it.isNotEmpty() }.forEach { (key, list) ->
            items.add(DateItemProvider(key, list.sumOf { Math.abs(it.record.money) }, list.size))
        }
        if (param.includeChildren) {
            // Records without a category gather under an empty name.
            records.groupBy { it.category?.name ?: "" }.forEach { (name, list) ->
                val sum = list.sumOf { Math.abs(it.record.money) }
                // Percent of the total on a 0 to 100 scale: 25 of 200 gives 12.5. A zero total
                // gives 0 instead of dividing by zero.
                items.add(CategoryStatItem(name, sum, list.size, if (total == 0.0) 0.0 else sum * 100 / total))
            }
        }
        // Carries the filter's date text as it is now and the number of records.
        items.add(FilterItem(param.filter.dateText, records.size))
        // Records follow in the order the DAO returned them.
        items.addAll(records)
        return items
    }

    /** Every month of a year range, or every day of a shorter one, so empty periods show as zero. */
    private fun periodKeys(filter: AnalyzeFilter, byYear: Boolean): List<String> {
        val keys = ArrayList<String>()
        // Stepping starts at the range's start in the default time zone, so each month step keeps
        // that day of month. A range starting on the 1st gives one key per calendar month.
        val day = Calendar.getInstance().apply { timeInMillis = filter.startTime }
        // The 400-key cap bounds the loop for long ranges while still covering every day of a leap
        // year, which has 366.
        while (day.timeInMillis <= filter.endTime && keys.size < 400) {
            val key = if (byYear) "%04d-%02d".format(day.get(Calendar.YEAR), day.get(Calendar.MONTH) + 1)
            else "%04d-%02d-%02d".format(day.get(Calendar.YEAR), day.get(Calendar.MONTH) + 1, day.get(Calendar.DAY_OF_MONTH))
            // A key equal to the last one is skipped, so the same key never appears twice in a
            // row.
            if (keys.lastOrNull() != key) keys.add(key)
            // Month ranges step by month and all others by day; adding to a Calendar rolls over
            // month and year ends.
            day.add(if (byYear) Calendar.MONTH else Calendar.DAY_OF_MONTH, 1)
        }
        return keys
    }
}

/** A BaseBinderAdapter whose item classes are given their binders by rvDelegate. */
class MultiTypeAdapter(data: MutableList<Any>?) : BaseBinderAdapter(data) {
    /**
     * Registers which binder draws items of clazz. Register every class the list can hold before
     * data arrives.
     */
    fun <T : Any> rvDelegate(clazz: Class<T>, binder: BaseItemBinder<T, *>) {
        addItemBinder(clazz, binder)
    }

    /**
     * Replaces the whole list.
     */
    fun initData(items: List<Any>) = setList(items)
}

/**
 * Only sets the adapter; the layout manager and any other setup stay with the caller.
 */
fun BaseQuickAdapter<*, *>.bindRecyclerView(recyclerView: RecyclerView) {
    recyclerView.adapter = this
}

/**
 * The no-argument form always shows the view.
 */
fun View.visibleOrGone() {
    visibility = View.VISIBLE
}

fun View.visibleOrGone(visible: Boolean) {
    visibility = if (visible) View.VISIBLE else View.GONE
}

/**
 * Always hides the view and frees its space.
 */
fun View.invisibleOrGone() {
    visibility = View.GONE
}

fun TextView.setEndDrawable(resId: Int) {
    // Relative placement puts the drawable on the text's end side: right in left-to-right layouts,
    // left in right-to-left ones. Intrinsic bounds size it from the drawable itself, and the other
    // three slots are cleared.
    val drawable: Drawable? = androidx.core.content.ContextCompat.getDrawable(context, resId)
    setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, drawable, null)
}

/**
 * The shared two-text row that the period, category, range and record binders all fill.
 */
private fun rowBinder(holder: BaseViewHolder, name: String, value: String) {
    holder.setText(R.id.tvCategoryAnalyzeRowName, name)
    holder.setText(R.id.tvCategoryAnalyzeRowValue, value)
}

class RecordTypeProvider : QuickItemBinder<AnalyzeParams>() {
    override fun getLayoutId() = R.layout.category_analyze_head_item

    /**
     * Draws the head card from total, count and average.
     */
    override fun convert(holder: BaseViewHolder, data: AnalyzeParams) {
        holder.setText(R.id.tvCategoryAnalyzeTotal, data.total.formatMoney())
        holder.setText(R.id.tvCategoryAnalyzeCount, context.getString(R.string.record_total_count, data.count))
        holder.setText(R.id.tvCategoryAnalyzeAverage, context.getString(R.string.category_analyze_average, data.average.formatMoney()))
    }
}

class ItemProvider : QuickItemBinder<CategoryTrendItem>() {
    override fun getLayoutId() = R.layout.category_analyze_chart_item

    override fun convert(holder: BaseViewHolder, data: CategoryTrendItem) {
        val chart = holder.getView<BarChart>(R.id.barChartCategoryAnalyze)
        // Null totals mean not loaded yet. Returning early leaves the chart as it was last drawn.
        val totals = data.totals ?: return
        chart.description.isEnabled = false
        chart.legend.isEnabled = false
        chart.axisRight.isEnabled = false
        chart.setNoDataText(context.getString(R.string.record_empty_common))
        // Bar x values are list indexes, so each label looks up its period by index. substring(5)
        // drops the four-digit year and its dash, turning a yyyy-MM key into MM and a yyyy-MM-dd
        // key into MM-dd. An index outside the list gives an empty label.
        chart.xAxis.valueFormatter = object : ValueFormatter() {
            override fun getAxisLabel(value: Float, axis: AxisBase?): String =
                totals.getOrNull(value.toInt())?.first?.substring(5) ?: ""
        }
        // Indexes 0 to n-1 follow the totals list, which keeps the period map's order.
        val entries = totals.mapIndexed { index, point -> BarEntry(index.toFloat(), point.second.toFloat()) }
        val dataSet = BarDataSet(entries, "")
        // Bars take the expense color whatever the record type.
        dataSet.color = context.expenseColor()
        dataSet.setDrawValues(false)
        // The chart is invalidated after its data is set so it redraws in the recycled row.
        chart.data = BarData(dataSet)
        chart.invalidate()
    }
}

class TotalItemProvider : QuickItemBinder<DateItemProvider>() {
    override fun getLayoutId() = R.layout.category_analyze_row_item

    override fun convert(holder: BaseViewHolder, data: DateItemProvider) =
        rowBinder(holder, data.period, data.total.formatMoney())
}

class CategoryItemProvider : QuickItemBinder<CategoryStatItem>() {
    override fun getLayoutId() = R.layout.category_analyze_row_item

    /**
     * A percent of 12.5 appends (12.5%) after the formatted money. The %% yields a literal percent
     * sign, and String.format uses the default locale.
     */
    override fun convert(holder: BaseViewHolder, data: CategoryStatItem) =
        rowBinder(holder, data.name, "%s (%.1f%%)".format(data.total.formatMoney(), data.percent))
}

class FilterItemProvider(private val filter: AnalyzeFilter) : QuickItemBinder<FilterItem>() {
    override fun getLayoutId() = R.layout.category_analyze_row_item

    /**
     * The date text is read from the held filter when the row binds, not from the item's dateText,
     * so the row shows the filter's current range.
     */
    override fun convert(holder: BaseViewHolder, data: FilterItem) =
        rowBinder(holder, filter.dateText, context.getString(R.string.record_total_count, data.count))
}

class RecordItemProvider(private val onClick: ((RecordWithProperty) -> Unit)?) : QuickItemBinder<RecordWithProperty>() {
    override fun getLayoutId() = R.layout.category_analyze_row_item

    override fun convert(holder: BaseViewHolder, data: RecordWithProperty) {
        val r = data.record
        // A null or blank remark adds nothing; otherwise the remark is added after a space.
        val remark = r.remark?.takeIf { it.isNotBlank() }?.let { " $it" } ?: ""
        rowBinder(holder, getRecordDate(r) + " " + (data.category?.name ?: "") + remark, r.money.formatMoney())
        // The listener is set on every bind, replacing the previous one on a recycled row. A null
        // onClick makes taps do nothing.
        holder.itemView.setOnClickListener { onClick?.invoke(data) }
    }
}

/** The listeners of the page share the page's query arguments. */
abstract class CategoryAnalyzeListener(
    protected val fixedSubType: Int, protected val assetId: Long, protected val category: Long,
    protected val kti: String?, protected val filter: AnalyzeFilter, protected val activity: CategoryAnalyzeActivity,
    protected val type: Ref.IntRef, protected val includeChildren: Boolean,
) : View.OnClickListener {
    /**
     * Both calls pass the constructor's values on. filter and type are shared objects, so the
     * activity sees their current contents.
     */
    fun refresh() = CategoryAnalyzeActivity.refreshFilter(fixedSubType, assetId, category, kti, filter, activity, type, includeChildren)

    /**
     * back is true for the previous period and false for the next one.
     */
    fun shift(back: Boolean) = CategoryAnalyzeActivity.shiftDate(filter, assetId, kti, fixedSubType, type, activity, category, includeChildren, back)
}

class PreviousDateListener(
    fixedSubType: Int, assetId: Long, category: Long, kti: String?, filter: AnalyzeFilter,
    activity: CategoryAnalyzeActivity, type: Ref.IntRef, includeChildren: Boolean,
) : CategoryAnalyzeListener(fixedSubType, assetId, category, kti, filter, activity, type, includeChildren) {
    override fun onClick(v: View) = shift(true)
}

class DateClickListener2(
    fixedSubType: Int, assetId: Long, category: Long, kti: String?, filter: AnalyzeFilter,
    activity: CategoryAnalyzeActivity, type: Ref.IntRef, includeChildren: Boolean,
) : CategoryAnalyzeListener(fixedSubType, assetId, category, kti, filter, activity, type, includeChildren) {
    override fun onClick(v: View) = shift(false)
}

/** The date text picks the whole year or one of its months. */
class TitleClickListener(
    fixedSubType: Int, assetId: Long, category: Long, kti: String?, filter: AnalyzeFilter,
    activity: CategoryAnalyzeActivity, type: Ref.IntRef, includeChildren: Boolean,
) : CategoryAnalyzeListener(fixedSubType, assetId, category, kti, filter, activity, type, includeChildren) {
    override fun onClick(v: View) {
        // Does nothing when the filter yields no year.
        val year = filter.selectedYear() ?: return
        // Index 0 is the whole year and index i, from 1 to 12, is month i, so the chosen index is
        // used directly as the month number.
        val choices = listOf(year.toString()) + (1..12).map { "%04d-%02d".format(year, it) }
        MaterialDialog(activity).show {
            listItems(items = choices) { _, index, _ ->
                filter.dateType = if (index == 0) 2 else 1
                // The range is stored in the shared filter before refresh, so the new query reads
                // it.
                filter.applyRange(if (index == 0) DateRangeHelper.yearRange(year) else DateRangeHelper.monthRange(year, index, null))
                refresh()
            }
        }
    }
}

/** The title's filter icon picks the books through the app's book filter. */
class FilterClickListener(
    fixedSubType: Int, assetId: Long, category: Long, kti: String?, filter: AnalyzeFilter,
    activity: CategoryAnalyzeActivity, type: Ref.IntRef, includeChildren: Boolean,
) : CategoryAnalyzeListener(fixedSubType, assetId, category, kti, filter, activity, type, includeChildren) {
    override fun onClick(v: View) {
        val intent = Intent("sample.me.yiyu.action.FilterBook").addCategory("sample.me.yiyu.category.FilterBook")
        // Sends the current book selection, or the current book alone when none is set, so the
        // picker opens with those books chosen.
        intent.putIntegerArrayListExtra("KEY_BOOK_ID", filter.bookIds ?: arrayListOf(AppSettings.getCurrentBookId2()))
        // Declared nullable first so the callback can refer to the launcher it belongs to.
        var launcher: androidx.activity.result.ActivityResultLauncher<Intent>? = null
        // Registered on each click under a fixed key directly on the registry, not through a
        // lifecycle-bound call. It must therefore be unregistered by hand, which the callback does
        // first.
        launcher = activity.activityResultRegistry.register("category_analyze_books", ActivityResultContracts.StartActivityForResult()) { result ->
            launcher?.unregister()
            val ids = result.data?.getIntegerArrayListExtra("KEY_BOOK_ID")
            // A cancelled pick or a missing list leaves the books as they were and runs no query.
            if (result.resultCode == android.app.Activity.RESULT_OK && ids != null) {
                filter.bookIds = ids
                refresh()
            }
        }
        launcher.launch(intent)
    }
}

/** Pull to refresh runs the query again. */
class CategoryAnalyzeTask(
    fixedSubType: Int, assetId: Long, category: Long, kti: String?, filter: AnalyzeFilter,
    activity: CategoryAnalyzeActivity, type: Ref.IntRef, includeChildren: Boolean,
) : CategoryAnalyzeListener(fixedSubType, assetId, category, kti, filter, activity, type, includeChildren), OnRefreshListener {
    /**
     * A tap and a pull to refresh both run the same query again.
     */
    override fun onClick(v: View) = refresh()

    override fun onRefresh(refreshLayout: RefreshLayout) = refresh()
}

/** kind 11: the title row scrolls the list back to its top. */
class ActivityClickListener3(private val activity: CategoryAnalyzeActivity, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        // The !! fails at once if the list id is absent from the activity's layout.
        activity.findViewById<RecyclerView>(R.id.recyclerViewRecordList)!!.scrollToPosition(0)
    }
}

/** kind 13: a new query shows the refresh header until its items arrive. */
class ActivityObserver(private val activity: CategoryAnalyzeActivity, private val kind: Int) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        // Shows only the header animation, without calling the refresh listener, so
        // CategoryAnalyzeTask does not start a second query.
        activity.findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout)!!.autoRefreshAnimationOnly()
    }
}

/** kind 12: the query's items fill the list. */
class ActivityHandler(private val activity: CategoryAnalyzeActivity, private val kind: Int) : (Any?) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: Any?) {
        // value must be the item list from loadEvent and the adapter must be a MultiTypeAdapter,
        // or the casts fail. setDiffNewData updates the rows by diffing against the current items.
        val list = activity.findViewById<RecyclerView>(R.id.recyclerViewRecordList)!!
        (list.adapter as MultiTypeAdapter).setDiffNewData((value as List<Any>).toMutableList())
        // The header is closed once the items are handed over, ending the animation that
        // ActivityObserver started.
        activity.findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout)!!.finishRefresh()
    }
}
