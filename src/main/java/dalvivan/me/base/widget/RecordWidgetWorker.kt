/*
 * Computes numeric values for two home-screen widget layouts in a background WorkManager job and
 * tells their providers to redraw. doWork clears the per-run amount caches and reads the current
 * year and month. For each provider class that has placed widgets, it asks a data-source manager
 * which item positions to show. computeValue maps each position to a record, budget or asset
 * query, and several fetch helpers store their result in instance fields so positions sharing a
 * total query it once per run. Results go into the companion's maps under fixed keys before the
 * update broadcast is sent.
 */
package dalvivan.me.base.widget

import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker.Result
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import com.tencent.mmkv.MMKV
import com.tencent.mmkv.MMKVLogLevel
import java.time.LocalDate
import dalvivan.me.base.core.YiYuApp
import dalvivan.me.base.database.entities.Budget
import dalvivan.me.base.database.forlist.AssetWholeSummary
import dalvivan.me.lightbookkeeping.AmountUtils
import dalvivan.me.lightbookkeeping.AssetDao
import dalvivan.me.lightbookkeeping.AssetSettings
import dalvivan.me.lightbookkeeping.BudgetDao
import dalvivan.me.lightbookkeeping.CalendarProvider
import dalvivan.me.lightbookkeeping.ClockUtils
import dalvivan.me.lightbookkeeping.CurrentYearMonth
import dalvivan.me.lightbookkeeping.DayTotals
import dalvivan.me.lightbookkeeping.ListUtils
import dalvivan.me.lightbookkeeping.MoneyMath
import dalvivan.me.lightbookkeeping.RecordDao
import dalvivan.me.lightbookkeeping.YearProvider
import dalvivan.me.lightbookkeeping.toOwnEntity
import dalvivan.me.settings.ui.widget.provider.RecordInfoWidgetProvider2to2
import dalvivan.me.settings.ui.widget.provider.RecordInfoWidgetProvider4to1
import dalvivan.me.base.database.forlist.getBudget
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

/**
 * Computes the values shown by the record widgets and broadcasts an update to them.
 */
class RecordWidgetWorker(context: Context, workerParameters: WorkerParameters) :
    CoroutineWorker(context, workerParameters), KoinComponent {

    /**
     * Each DAO is resolved from Koin on first use, so a run that never reaches a query never looks
     * it up.
     */
    private val dao by lazy { get<RecordDao>() }
    private val summaryDao by lazy { get<AssetDao>() }
    private val budgetDao by lazy { get<BudgetDao>() }

    /**
     * MMKV is initialized with logging turned off each time a worker instance is constructed.
     */
    init {
        MMKV.initialize(applicationContext, MMKVLogLevel.LevelNone)
    }

    private suspend fun fetchDailyAmount(year: Int, month: Int): Double {
        // The cache ignores the arguments: within one run, the first computed total is returned
        // for every later call, until doWork resets the field.
        cachedDailyAmount?.let { return it }
        val queryRange = ListUtils.getMonthDateRange(year, month)
        // The third argument is a one-element list with the current time in milliseconds, passed
        // the same way by every record query in this class.
        val records = dao.queryDateRangeRecord(
            queryRange.min,
            queryRange.max,
            listOf(ClockUtils.nowTimeMilli())
        )
        // The result is stored so position 4 can reuse it: computing positions 3 and then 4 runs
        // this month query only once.
        return DayTotals.group(records, false).totalDayAmount.also { cachedDailyAmount = it }
    }

    private suspend fun fetchYearlyAmount(year: Int): Double {
        // Positions 5 and 7 share this cached value.
        cachedYearlyAmount?.let { return it }
        val queryRange = ListUtils.getYearDateRange(year)
        val records = dao.queryDateRangeRecord(
            queryRange.min,
            queryRange.max,
            listOf(ClockUtils.nowTimeMilli())
        )
        return DayTotals.group(records, false).totalMonthAmount.also { cachedYearlyAmount = it }
    }

    private suspend fun fetchYearlyDayAmount(year: Int): Double {
        // Positions 6 and 7 share this cached value.
        cachedYearlyDayAmount?.let { return it }
        val queryRange = ListUtils.getYearDateRange(year)
        val records = dao.queryDateRangeRecord(
            queryRange.min,
            queryRange.max,
            listOf(ClockUtils.nowTimeMilli())
        )
        return DayTotals.group(records, false).totalDayAmount.also { cachedYearlyDayAmount = it }
    }

    private suspend fun fetchBudgetAmount(year: Int, month: Int): Double {
        // The budget is looked up by an encoded year-month key, and a missing budget counts as
        // 0.0.
        val monthKey = Budget.encodeYearMonth(year, month)
        return budgetDao.getBudget(monthKey, ClockUtils.nowTimeMilli())?.budgetNumber ?: 0.0
    }

    private suspend fun fetchSummaryAmount(year: Int, month: Int): Double {
        // The range follows the view preference: one month when preferMonthView is true, otherwise
        // the whole year, in which case month is ignored.
        val queryRange =
            if (ClockUtils.preferMonthView()) ListUtils.getMonthDateRange(year, month)
            else ListUtils.getYearDateRange(year)
        // Only balances flagged includeInBudget are kept and converted before grouping, so
        // excluded assets never lower the remaining budget.
        val records = dao.getAllAssetBalance(
            queryRange.min,
            queryRange.max,
            listOf(ClockUtils.nowTimeMilli())
        ).asSequence()
            .filter { it.includeInBudget }
            .map { it.toWidgetRecord() }
            .toList()
        return DayTotals.group(records, false).totalMonthAmount
    }

    private suspend fun fetchTodayAmount(): Double {
        // Today's date comes from the app's own year, month and day providers, and the query
        // covers a one-day range.
        val today = LocalDate.of(
            YearProvider.currentYear(),
            CalendarProvider.currentMonth(),
            CalendarProvider.currentDay()
        )
        val queryRange = ListUtils.getDateRange(today, today)
        val records = dao.queryDateRangeRecord(
            queryRange.min,
            queryRange.max,
            listOf(ClockUtils.nowTimeMilli())
        )
        // Not cached, so positions 0 and 13 each run this query again.
        return DayTotals.group(records, false).totalMonthAmount
    }

    private suspend fun fetchTodayDayAmount(): Double {
        val today = LocalDate.of(
            YearProvider.currentYear(),
            CalendarProvider.currentMonth(),
            CalendarProvider.currentDay()
        )
        // Same one-day query as fetchTodayAmount, but returning totalDayAmount of the grouped
        // records.
        val queryRange = ListUtils.getDateRange(today, today)
        val records = dao.queryDateRangeRecord(
            queryRange.min,
            queryRange.max,
            listOf(ClockUtils.nowTimeMilli())
        )
        return DayTotals.group(records, false).totalDayAmount
    }

    private suspend fun fetchMonthlyAmount(year: Int, month: Int): Double {
        // Positions 2 and 4 share this cached value.
        cachedMonthlyAmount?.let { return it }
        val queryRange = ListUtils.getMonthDateRange(year, month)
        val records = dao.queryDateRangeRecord(
            queryRange.min,
            queryRange.max,
            listOf(ClockUtils.nowTimeMilli())
        )
        return DayTotals.group(records, false).totalMonthAmount.also { cachedMonthlyAmount = it }
    }

    // <<=== Cache logic for continuous operations ===>>
    private var cachedDailyAmount: Double? = null
    /**
     * Each cache stays null until its fetch runs in the current doWork call.
     */
    private var cachedYearlyAmount: Double? = null
    private var cachedYearlyDayAmount: Double? = null
    private var cachedMonthlyAmount: Double? = null

    /** Budget left after subtracting the summary amount of the period. */
    private suspend fun fetchBalanceAmount(year: Int, month: Int): Double =
        AmountUtils.round(MoneyMath.subtract(fetchBudgetAmount(year, month), fetchSummaryAmount(year, month)))

    /** Computes the value of the widget item [pos] for [year] and [month]. */
    suspend fun computeValue(pos: Int, year: Int, month: Int): Double =
        when (pos) {
            // Positions are fixed indices chosen by the data-source managers, and any index
            // outside 0 to 13 yields 0.0.
            0 -> fetchTodayAmount()
            1 -> fetchTodayDayAmount()
            2 -> fetchMonthlyAmount(year, month)
            3 -> fetchDailyAmount(year, month)
            // Uses the cached daily and monthly totals, so showing this beside position 2 or 3
            // costs no extra query.
            4 ->
                MoneyMath.subtract(fetchDailyAmount(year, month), fetchMonthlyAmount(year, month))
            5 -> fetchYearlyAmount(year)
            6 -> fetchYearlyDayAmount(year)
            7 ->
                MoneyMath.subtract(fetchYearlyDayAmount(year), fetchYearlyAmount(year))
            // Positions 8, 9 and 10 each call getAssetSummary, so the summary is queried once for
            // every one of them shown.
            8 -> getAssetSummary().totalAsset
            9 -> getAssetSummary().netAsset
            10 -> getAssetSummary().totalLiabilities
            // Position 11 is the budget minus the summary amount, rounded by AmountUtils.round.
            11 -> fetchBalanceAmount(year, month)
            12 -> fetchBudgetAmount(year, month)
            // Passes the remaining balance and today's amount to Budget.calculateDailyBudget,
            // which runs the budget, summary and today queries again.
            13 -> Budget.calculateDailyBudget(
                year,
                month,
                fetchBalanceAmount(year, month),
                fetchTodayAmount()
            )
            else -> 0.0
        }

    /**
     * Not suspending and not cached; the summary type is read from AssetSettings at call time.
     */
    fun getAssetSummary(): AssetWholeSummary =
        summaryDao.getAssetSummary(AssetSettings.summaryType()).toOwnEntity()

    // <<=== Extract data from Worker outside ===>>
    companion object Scheduler {

        fun schedule(context: Context) {
            // Any exception from building or enqueueing the request is swallowed, so callers never
            // see a scheduling failure.
            try {
                // Each call enqueues a new one-time request, and nothing here merges pending runs.
                val request = OneTimeWorkRequestBuilder<RecordWidgetWorker>().build()
                // WorkManager is obtained through the application context, not the caller's
                // context.
                val appContext = context.applicationContext
                WorkManager.getInstance(appContext)
                    .enqueue(request)
            } catch (e: Exception) {
                // Scheduling failures are ignored.
            }
        }

        /** Schedules the worker with the application instance. */
        fun scheduleDefault() = schedule(YiYuApp.getInstance())

        private val mmkv: MMKV = MMKV.defaultMMKV(MMKV.MULTI_PROCESS_MODE, null)!!
        const val KEY_DATA_4x1 = "KEY_DATA_4x1"
        const val KEY_DATA_2x2 = "KEY_DATA_2x2"
        // These maps live in the companion, so they are shared by every worker instance in the
        // process. Each holds at most one entry under its fixed key, overwritten by doWork on each
        // run.
        val widget4x1Cache = hashMapOf<String, Widget4x1Data?>()
        val widget2x2Cache = hashMapOf<String, Widget2x2Data?>()

        // Holds the three values in the order of the manager's first, second and third positions.
        data class Widget4x1Data(val data1: Double, val data2: Double, val data3: Double)
        // Holds the two values in the order of the manager's first and second positions.
        data class Widget2x2Data(val data1: Double, val data2: Double)
    }

    override suspend fun doWork(): Result {
        // Clean up cache every time
        cachedDailyAmount = null
        cachedYearlyAmount = null
        cachedMonthlyAmount = null
        cachedYearlyDayAmount = null
        val ctx = applicationContext
        // Year and month are read once, so every value in this run uses the same period.
        val cal = CurrentYearMonth.get()
        val year = cal.year; val month = cal.month
        // The whole block is skipped when no 4x1 widget is placed, so none of its queries run.
        AppWidgetManager.getInstance(ctx)
            .getAppWidgetIds(ComponentName(ctx, RecordInfoWidgetProvider4to1::class.java))
            .takeIf(IntArray::isNotEmpty)?.let {
                // 1. Call WidgetDataSourceManager and compute data from worker.
                val dataSourceManager = WidgetDataSourceManager.getResourceManager()
                val intent = Intent(ctx, RecordInfoWidgetProvider4to1::class.java).apply {
                    action = AppWidgetManager.ACTION_APPWIDGET_UPDATE
                }
                // Values are computed one after another, and later positions may hit caches filled
                // by earlier ones.
                val data1 = computeValue(dataSourceManager.firstPosition, year, month)
                val data2 = computeValue(dataSourceManager.secondPosition, year, month)
                val data3 = computeValue(dataSourceManager.thirdPosition, year, month)
                // The data is stored before the broadcast is sent.
                widget4x1Cache[KEY_DATA_4x1] =
                    Scheduler.Widget4x1Data(data1, data2, data3)
                // 3. Broadcast to Widget4x1
                ctx.sendBroadcast(intent)
            }
        // The 2x2 block runs after the 4x1 block in the same run, so totals cached there are
        // reused here.
        AppWidgetManager.getInstance(ctx)
            .getAppWidgetIds(ComponentName(ctx, RecordInfoWidgetProvider2to2::class.java))
            .takeIf(IntArray::isNotEmpty)?.let {
                val dataSourceManagerUno = Widget2x2DataSourceManager.getResourceManager()
                val intentUno = Intent(ctx, RecordInfoWidgetProvider2to2::class.java).apply {
                    action = AppWidgetManager.ACTION_APPWIDGET_UPDATE
                }
                val data3 = computeValue(dataSourceManagerUno.firstPosition, year, month)
                val data4 = computeValue(dataSourceManagerUno.secondPosition, year, month)
                widget2x2Cache[KEY_DATA_2x2] =
                    Scheduler.Widget2x2Data(data3, data4)
                // The update broadcast goes only to the 2x2 provider class.
                ctx.sendBroadcast(intentUno)
            }
        // Success is returned whenever no exception escapes; exceptions from the queries propagate
        // out of doWork.
        return Result.success()
    }

}
