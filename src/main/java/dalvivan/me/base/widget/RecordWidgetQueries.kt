package dalvivan.me.base.widget

import dalvivan.me.base.database.entities.Budget
import dalvivan.me.base.database.forlist.AssetAndDebtSummary
import dalvivan.me.base.database.forlist.RecordInfo
import dalvivan.me.base.database.forlist.RecordWithProperty
import dalvivan.me.base.database.forlist.loadRecords
import dalvivan.me.base.database.YiYuDatabase
import dalvivan.me.lightbookkeeping.AssetDao
import dalvivan.me.lightbookkeeping.BudgetDao
import dalvivan.me.lightbookkeeping.BudgetRepositoryImpl
import dalvivan.me.lightbookkeeping.DayTotals
import dalvivan.me.lightbookkeeping.RecordDao
import dalvivan.me.lightbookkeeping.summarizeAssets
import org.koin.dsl.module

// The queries and figures that RecordWidgetWorker reads for the widgets.

/** The records of these books between two times (both included). */
suspend fun RecordDao.queryDateRangeRecord(start: Long, end: Long, bookIds: List<Long>): List<RecordInfo> =
    loadRecords(start, end, bookIds).map { RecordInfo.buildFake(it) }

/** The same records, each with whether it counts towards the budget. */
suspend fun RecordDao.getAllAssetBalance(start: Long, end: Long, bookIds: List<Long>): List<RecordWithProperty> =
    loadRecords(start, end, bookIds).map { RecordWithProperty(it, null, null, null, null) }

val RecordWithProperty.includeInBudget: Boolean get() = !record.excludeBudget

fun RecordWithProperty.toWidgetRecord(): RecordInfo = RecordInfo.buildFake(record)

/** A period's expense (totalMonthAmount) and income (totalDayAmount), as the widget items name them. */
val DayTotals.totalMonthAmount: Double get() = expenseMoney
val DayTotals.totalDayAmount: Double get() = incomeMoney

/** A budget's amount. */
val Budget.budgetNumber: Double get() = amount

/**
 * The asset totals of the assets with this status, as the asset tab sums them: lent and borrowed
 * debts apart, balances of counted non-debt assets, and the arrears of credit assets.
 */
fun AssetDao.getAssetSummary(status: Int): AssetAndDebtSummary =
    summarizeAssets(getAll().filter { it.status == status })

fun DayTotals.Companion.group(records: List<RecordInfo>, tracked: Boolean): DayTotals = summarize(records, tracked)

/**
 * Which of the worker's items each widget shows, as their layouts label them: the 4x1 widget
 * today's expense (0), the month's expense (2) and income (3); the 2x2 widget the first two.
 */
class WidgetDataSourceManager(val firstPosition: Int, val secondPosition: Int, val thirdPosition: Int) {
    companion object {
        fun getResourceManager() = WidgetDataSourceManager(0, 2, 3)
    }
}

class Widget2x2DataSourceManager(val firstPosition: Int, val secondPosition: Int) {
    companion object {
        fun getResourceManager() = Widget2x2DataSourceManager(0, 2)
    }
}

/** The DAOs that RecordWidgetWorker resolves from the app's root scope. */
@JvmField
val widgetWorkerModule = module {
    factory<RecordDao> { get<YiYuDatabase>().recordDao }
    factory<AssetDao> { get<YiYuDatabase>().assetDao }
    factory<BudgetDao> { BudgetRepositoryImpl(get<YiYuDatabase>().budgetDao) }
}
