/*
 * Pairs a budget with the money spent against it and works out what is left, building these pairs
 * from the budget and record DAOs. A private builder turns a record list into a total. It wraps
 * each record with RecordInfo.buildFake, drops those whose record reports isFake, and sums the
 * rest through DayTotals.compute. Three entry points feed that builder: a flow of all budgets in a
 * book, a flow for one section's budget over a time window, and a one-shot suspend lookup.
 */
package dalvivan.me.base.database.forlist

import androidx.room.Embedded
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import dalvivan.me.base.database.entities.Budget
import dalvivan.me.base.database.entities.Record
import dalvivan.me.lightbookkeeping.BudgetDao
import dalvivan.me.lightbookkeeping.ColorResolver
import dalvivan.me.lightbookkeeping.DayTotals
import dalvivan.me.lightbookkeeping.MoneyFormatter
import dalvivan.me.lightbookkeeping.MoneyMath
import dalvivan.me.lightbookkeeping.MoneyTwo
import dalvivan.me.lightbookkeeping.RecordDao

data class BudgetTotalUsage(
    @Embedded
    val budget: Budget,
    val totalUsedMoney: Double,
) {
    /**
     * Reading the property parses the stored amount text again each time, and the used total is
     * rounded before the subtraction rather than used raw.
     */
    val surplus: Double
        get() {
            val budgetAmount = MoneyFormatter.parse(budget.amount)
            val roundedTotalUsedMoney = ColorResolver.round(totalUsedMoney)
            return MoneyMath.subtract2(budgetAmount, roundedTotalUsedMoney)
        }

    companion object {
        private fun buildBudgetTotalUsage(budget: Budget, recordList: List<Record>): BudgetTotalUsage {
            // An empty list still passes through DayTotals.compute, and its total becomes the used
            // amount.
            val totalUsedAmount = recordList.asSequence()
                .map { RecordInfo.buildFake(it) }
                .filter { !it.record.isFake() }
                .toList()
                .let { DayTotals.compute(it, false, null) }
                .total
            return BudgetTotalUsage(budget, totalUsedAmount)
        }

        fun findAllTotalBudgetUsage(
            budgetDao: BudgetDao,
            recordDao: RecordDao,
            isYear: Boolean,
            bookId: Long,
        ) = budgetDao.getBudgetsFlow(bookId, MoneyTwo.IO).map { list ->
            list.map {
                val budgetDateRange = it.dateRange()
                // Only budgets of the requested period load their records
                if ((isYear && it.isYearly()) || (!isYear && it.isMonthly())) {
                    // Records are queried inside the map step for each matching budget, using that
                    // budget's own date range rather than one from the caller.
                    val recordList = recordDao.getRecords(budgetDateRange.start, budgetDateRange.end, listOf(bookId))
                    buildBudgetTotalUsage(it, recordList)
                } else {
                    // Budgets of the other period are still emitted, built from no records, so the
                    // result keeps every budget of the book.
                    buildBudgetTotalUsage(it, listOf())
                }
            }.sortedByDescending { it.budget.getSortKey() }
        }

        /**
         * Emits again whenever the section's budget or the records between start and end change,
         * and emits null while that budget is absent.
         */
        fun findTotalBudgetUsage(
            budgetDao: BudgetDao,
            recordDao: RecordDao,
            section: String,
            start: Long,
            end: Long,
            bookId: Long,
        ) = combine(
            budgetDao.getBudgetFlow(bookId, section, MoneyTwo.IO),
            recordDao.getRecordsFlow(start, end, listOf(bookId)),
        ) { budget, recordList ->
            budget?.let { buildBudgetTotalUsage(budget, recordList) }
        }

        /**
         * Returns null without querying records when the section has no budget.
         */
        suspend fun findTotalBudgetUsageRaw(
            budgetDao: BudgetDao,
            recordDao: RecordDao,
            section: String,
            start: Long,
            end: Long,
            bookId: Long,
        ) = budgetDao.getBudget(section, bookId)?.let { budget ->
            val recordList = recordDao.getRecords(start, end, listOf(bookId))
            buildBudgetTotalUsage(budget, recordList)
        }
    }
}
