/*
 * Builds the data of the asset trend page: each month's inflow and outflow for one asset, or for
 * every asset that is not archived, and the balance at the end of each month. flows opens one
 * database source per asset and year and sums them into an AssetFlows with the newest month first.
 * trend then walks that back into month-end balances and stores them in trendData.
 * AssetTrendActivityHandler puts the flows into adapter slot 1 and then calls trend, and the
 * balances go into slot 0 as a TrendChartItem that TrendChartBinder draws. The other classes bind
 * views, pick the asset and set up the flow list.
 */
package dalvivan.me.lightbookkeeping

import android.app.AlertDialog
import android.content.Context
import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LiveData
import androidx.lifecycle.LiveDataScope
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import androidx.lifecycle.switchMap
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.chad.library.adapter.base.binder.QuickItemBinder
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.flyco.tablayout.CommonTabLayout
import com.flyco.tablayout.listener.OnTabSelectListener
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import dalvivan.me.base.database.YiYuDatabase
import dalvivan.me.base.database.entities.Asset
import dalvivan.me.base.database.entities.isArchived
import dalvivan.me.base.database.forlist.AssetDateSummary
import dalvivan.me.base.view.TitleView
import dalvivan.me.bookkeeping.ui.analyze.assets.AssetTrendActivity
import kotlinx.coroutines.Dispatchers
import org.koin.dsl.module
import java.util.Calendar

// The asset trend page (/anz/ATAct): the balance of one asset, or of all assets, month by month,
// and each month's flows, written from AssetTrendActivity's and AssetFlowItemBinder's calls.

object AssetTrendModules {
    /**
     * A Koin factory, so each request creates a new AssetTrendViewModel over the database that
     * Koin holds.
     */
    val module = module {
        factory { AssetTrendViewModel(get()) }
    }
}

object AssetKinds {
    /** The picker's "no asset" entry (AssetPicker). */
    @JvmStatic
    fun isEmptyAsset(asset: Asset): Boolean = AssetPicker.isEmptyAsset(asset)

    /**
     * An archived asset is left out of the all-assets totals in flows and out of the asset choices
     * in assetsOf.
     */
    @JvmStatic
    fun shouldHide(asset: Asset): Boolean = isArchived(asset)

    /** Type 6 is the credit card (assetTypeName). */
    @JvmStatic
    fun isCredit(asset: Asset): Boolean = asset.type == 6
}

/**
 * LinkedHashMap keeps insertion order, which the month maps rely on.
 */
object LinkedMapSorter {
    fun <K, V> create(): LinkedHashMap<K, V> = LinkedHashMap()
}

/** A year of null is all time; an assetId of null is all assets. */
class AssetTrendQuery(var mode: Int) {
    var assetId: Int? = null
    var year: Int? = null
    var bookId: Long? = null
}

/** One month's flows; a month without any is trimmed from the end of the flow card. */
class FlowSummary(val inFlow: Double, val outFlow: Double) {
    /**
     * trend uses the oldest month for which this is true to decide where the balance line starts.
     */
    val showTotals: Boolean get() = inFlow != 0.0 || outFlow != 0.0
    val showAll: Boolean get() = !showTotals
}

/** The months' flows, newest first ("yyyy-MM"), and the chosen assets' balance at the end of the newest month. */
class AssetFlows(val months: LinkedHashMap<String, FlowSummary>, val balance: Double)

/**
 * trend holds month-end balances with the oldest month first, in the order trend builds them.
 */
class TrendChartItem(val trend: LinkedHashMap<String, Double>, val isCredit: Boolean)

/**
 * outflow holds every month's FlowSummary, both inflow and outflow, with the newest month first,
 * as flows builds it.
 */
class AssetFlowItem(val outflow: LinkedHashMap<String, FlowSummary>, val expanded: Boolean)

class AssetTrendViewModel(private val db: YiYuDatabase) : ViewModel() {
    val trendData = MutableLiveData<LinkedHashMap<String, Double>>()
    val paramsData = MutableLiveData<AssetTrendQuery>()

    fun loadTrend(query: AssetTrendQuery) {
        paramsData.value = query
    }

    /**
     * The DAO groups a period's flows by month number alone, so each asset is asked once per year
     * and the years are joined here.
     */
    fun flows(query: AssetTrendQuery): LiveData<AssetFlows> {
        val assetId = query.assetId
        // Years run newest first. For example, with the current year 2024 and year null the range
        // is 2024 down to 2008, and every year is shown. With year 2022 the range is 2024, 2023,
        // 2022, and only 2022 is shown, so the flows of 2024 and 2023 count only toward the
        // balance.
        val years = (maxOf(CalendarProvider.currentYear(), query.year ?: 0) downTo (query.year ?: 2008)).toList()
        val shown = query.year?.let { listOf(it) } ?: years
        // The asset list is read once on the IO dispatcher. switchMap builds a new mediator each
        // time that list is emitted.
        return liveData(Dispatchers.IO) { emit(db.assetDao.all) }.switchMap { all ->
            val assets = all.filter { if (assetId != null) it.id == assetId else !AssetKinds.shouldHide(it) }
            // Keyed by asset id and year. Each entry holds the latest summaries that source
            // emitted.
            val results = HashMap<kotlin.Pair<Int, Int>, List<AssetDateSummary>>()
            val result = MediatorLiveData<AssetFlows>()
            // The current date is read once, when the mediator is built.
            val now = Calendar.getInstance()
            // Recomputes the whole result from results each time any source emits. A year whose
            // source has not emitted yet counts as zero, so early values show partial sums.
            fun publish() {
                val months = LinkedHashMap<String, FlowSummary>()
                var later = 0.0
                for (year in years) for (month in 12 downTo 1) {
                    // Calendar.MONTH starts at 0, hence the +1. In March of the current year,
                    // months 4 to 12 of that year are skipped.
                    if (year == now.get(Calendar.YEAR) && month > now.get(Calendar.MONTH) + 1) continue
                    var inFlow = 0.0
                    var outFlow = 0.0
                    for (asset in assets) results[kotlin.Pair(asset.id, year)]?.filter { it.monthPeriod == month }?.forEach {
                        inFlow += it.inFlow
                        outFlow += it.outFlow
                    }
                    // Keys look like "2024-03". Because years holds only years at or after the
                    // chosen one, every year that is not shown is a later year, and its net flow
                    // goes into later.
                    if (year in shown) months[String.format("%d-%02d", year, month)] = FlowSummary(inFlow, outFlow)
                    else later += inFlow - outFlow
                }
                // The current total balance minus the net flow of the later years gives the
                // balance at the end of the newest shown month. For example, a total of 1000 with
                // +300 net over 2023 and 2024 gives 700 for the end of 2022.
                result.value = AssetFlows(months, assets.sumOf { it.balance } - later)
            }
            // Sources are opened per asset per year, so 5 assets over 17 years open 85 sources.
            for (asset in assets) for (year in years) {
                val start = DateRangeHelper.yearRange(year)
                result.addSource(db.assetDao.observeDateSummary(asset.id, start.start, start.end, 1)) {
                    results[kotlin.Pair(asset.id, year)] = it
                    publish()
                }
            }
            // With no assets no source ever emits, so publish runs once here. Observers then get
            // every month with zero flows and a balance of 0.
            if (assets.isEmpty()) publish()
            result
        }
    }

    /** Walks back from the newest month's closing balance: a month ends at the balance before the later months' flows. */
    fun trend(flows: AssetFlows) {
        val ends = ArrayList<kotlin.Pair<String, Double>>()
        var balance = flows.balance
        // The index of the oldest month with any flow. Older months are dropped. If no month has a
        // flow, this is -1 and trendData becomes empty.
        val last = flows.months.entries.indexOfLast { it.value.showTotals }
        flows.months.entries.forEachIndexed { i, (month, flow) ->
            if (i > last) return@forEachIndexed
            ends.add(kotlin.Pair(month, balance))
            // Undoing this month's net flow gives the previous month's closing balance. For
            // example, from 700 with 2024-03 in 100 and out 40, 2024-02 ends at 640.
            balance -= flow.inFlow - flow.outFlow
        }
        // Reversed so the oldest month comes first, as the chart draws it. toMap keeps that order.
        trendData.value = LinkedHashMap(ends.asReversed().toMap())
    }
}

class AssetSwitchMapper(private val viewModel: AssetTrendViewModel, private val kind: Int) :
    androidx.arch.core.util.Function<AssetTrendQuery, LiveData<AssetFlows>> {
    /**
     * Forwards each query to flows, so Java code can use it as a switchMap function.
     */
    override fun apply(query: AssetTrendQuery): LiveData<AssetFlows> = viewModel.flows(query)
}

/**
 * A liveData block that emits the account book with that id from the database Koin holds. bookId
 * is narrowed to Int, so a value outside the Int range wraps around.
 */
@Suppress("FunctionName", "UNUSED_PARAMETER")
fun LoadBookTrendBlock(viewModel: AssetTrendViewModel, bookId: Long, unused: Any?): suspend LiveDataScope<Any?>.() -> Unit = {
    emit(org.koin.core.context.GlobalContext.get().get<YiYuDatabase>().accountBookDao.getBookById(bookId.toInt()))
}

/** 3: the flows came (the flow card, then the balance); 5: the balance came (the chart). */
class AssetTrendActivityHandler(private val activity: AssetTrendActivity, private val kind: Int) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        // The cast throws ClassCastException if the list's adapter is not a MultiTypeAdapter.
        val adapter = (activity.pageBinding().layoutRefresh.recyclerView.adapter as MultiTypeAdapter)
        // The flow card is filled first. Then trend fills trendData, and the chart takes its
        // balances from trendData. A value of any other type, or a different kind, is ignored.
        if (kind == 3 && value is AssetFlows) {
            adapter.setData(1, AssetFlowItem(value.months, false))
            GlobalContextViewModels.trendOf(activity).trend(value)
        } else if (kind == 5 && value is LinkedHashMap<*, *>) {
            @Suppress("UNCHECKED_CAST")
            adapter.setData(0, TrendChartItem(value as LinkedHashMap<String, Double>, activity.isCreditAsset))
        }
    }
}

typealias AssetTrendHandler = AssetTrendActivityHandler

/** The book the page was opened for names the page. */
class BookTrendHandler(private val activity: AssetTrendActivity, private val kind: Int) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        // A null value, or a value that is not an AccountBook, leaves the title as it is.
        val book = value as? dalvivan.me.base.database.entities.AccountBook ?: return
        activity.pageBinding().layoutTitleWithTabLayout.toolbar.setTitle(activity.getString(R.string.asset_trend) + " · " + book.name)
    }
}

/** The right text picks the asset: all assets, or one that is not hidden. */
class ToolbarRightClickListener(private val activity: AssetTrendActivity, private val bookId: Long, private val kind: Int) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        GlobalContextViewModels.assetsOf(activity) { assets ->
            val names = arrayOf(activity.getString(R.string.analyze_stat_asset_total_asset)) + assets.map { it.name }
            AlertDialog.Builder(activity).setItems(names) { _, which ->
                val asset = assets.getOrNull(which - 1)
                activity.isCreditAsset = asset != null && AssetKinds.isCredit(asset)
                activity.setRightText(asset?.name)
                activity.pickAsset(asset?.id)
            }.show()
        }
    }
}

internal object GlobalContextViewModels {
    fun trendOf(activity: AssetTrendActivity): AssetTrendViewModel = activity.trendViewModel()

    /**
     * Each call reads the non-archived assets again on the IO dispatcher. The result is delivered
     * while the activity's lifecycle is active.
     */
    fun assetsOf(activity: AssetTrendActivity, then: (List<Asset>) -> Unit) {
        liveData(Dispatchers.IO) {
            emit(org.koin.core.context.GlobalContext.get().get<YiYuDatabase>().assetDao.all.filter { !AssetKinds.shouldHide(it) })
        }.observe(activity) { then(it) }
    }
}

fun CommonTabLayout.setCurrentTab(position: Int, notify: Boolean, listener: OnTabSelectListener) {
    currentTab = position
    // The listener runs only when notify is true. Otherwise only the selected tab changes.
    if (notify) listener.onTabSelect(position)
}

class LayoutTitleWithTabLayoutBinding(private val root: View, @JvmField val toolbar: TitleView, @JvmField val tabs: CommonTabLayout) :
    ViewBinding {
    override fun getRoot(): View = root

    companion object {
        /**
         * The !! makes bind throw NullPointerException when the view lacks a toolbar or tabs id.
         */
        @JvmStatic
        fun bind(view: View) = LayoutTitleWithTabLayoutBinding(view, view.findViewById<TitleView>(R.id.toolbar)!!, view.findViewById<CommonTabLayout>(R.id.tabs)!!)
    }
}

class ActivityAssetTrendBinding(
    private val root: LinearLayout,
    @JvmField val layoutRefresh: ActivityRecordListBinding,
    @JvmField val layoutTitleWithTabLayout: LayoutTitleWithTabLayoutBinding,
) : ViewBinding {
    override fun getRoot(): View = root
}

class AssetFlowBinding(private val root: ConstraintLayout, @JvmField val recyclerViewAssetFlow: RecyclerView) : ViewBinding {
    override fun getRoot(): View = root
}

class TrendChartBinder : QuickItemBinder<TrendChartItem>() {
    override fun getLayoutId() = R.layout.asset_trend_chart_item

    override fun convert(holder: BaseViewHolder, data: TrendChartItem) {
        // x is the position in the map, from 0 to n-1, and y is the balance converted to Float.
        // The month keys do not appear on the axis values.
        val entries = data.trend.values.mapIndexed { i, balance -> Entry(i.toFloat(), balance.toFloat()) }
        holder.getView<LineChart>(R.id.lineChartAssetTrend).apply {
            setData(LineData(LineDataSet(entries, "")))
            // Redraws the chart with the new data.
            invalidate()
        }
    }
}

/** Each month's row: month, inflow, outflow. */
object AssetFlowRows {
    @JvmStatic
    fun asFlowItems(months: List<Pair2<String, FlowSummary>>): List<Pair2<String, FlowSummary>> = months
}

object AssetFlowLists {
    @JvmStatic
    fun <T> toArrayList(list: Collection<T>): ArrayList<T> = ArrayList(list)
}

class AssetFlowAdapterData(private val rows: List<Pair2<String, FlowSummary>>, val expanded: Boolean) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Each row is a plain TextView created in code, with no layout file.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = object : RecyclerView.ViewHolder(TextView(parent.context)) {}

    override fun getItemCount() = rows.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val row = rows[position]
        (holder.itemView as TextView).text = holder.itemView.context.getString(
            R.string.asset_flow_row, row.first, String.format("%.2f", row.second.inFlow), String.format("%.2f", row.second.outFlow)
        )
    }
}

object AssetFlowViews {
    /** A gap of [spacingDp] under each row. */
    @JvmStatic
    fun create(context: Context, color: Int, start: Int, end: Any?, spacingDp: Int): RecyclerView.ItemDecoration {
        // The gap is converted from dp to pixels once, when the decoration is created.
        val gap = DimensionUtils.dpToPx(context, spacingDp)
        return object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                // Only the bottom edge gets a gap. The other sides keep their offsets unchanged.
                outRect.bottom = gap
            }
        }
    }

    @JvmStatic
    fun bindRecyclerView(adapter: RecyclerView.Adapter<*>, decoration: RecyclerView.ItemDecoration, a: Any?, b: Any?, recyclerView: RecyclerView, flags: Int) {
        // Removes every existing decoration first, so binding the same list again does not stack
        // the gaps.
        while (recyclerView.itemDecorationCount > 0) recyclerView.removeItemDecorationAt(0)
        recyclerView.addItemDecoration(decoration)
        recyclerView.adapter = adapter
    }
}
