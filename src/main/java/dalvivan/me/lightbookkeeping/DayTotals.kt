package dalvivan.me.lightbookkeeping

import dalvivan.me.base.database.entities.isExpense
import dalvivan.me.base.database.entities.isIncome
import dalvivan.me.base.database.forlist.RecordInfo

/** Expense and income sums and counts of a list of records. total is the expense sum. */
data class DayTotals(
    val expenseMoney: Double,
    val expenseCount: Int,
    val incomeMoney: Double,
    val incomeCount: Int
) {
    val total: Double get() = expenseMoney
    val income: Double get() = incomeMoney
    val expense: Double get() = expenseMoney

    companion object {
        /** Records with excludeBudget set are left out when tracked is false. */
        @JvmStatic
        fun summarize(records: List<RecordInfo>, tracked: Boolean): DayTotals {
            var expense = 0.0
            var expenseCount = 0
            var income = 0.0
            var incomeCount = 0
            for (info in records) {
                val record = info.record
                if (!tracked && record.excludeBudget) continue
                if (record.isExpense()) {
                    expense = MoneyMath.add2(expense, record.money)
                    expenseCount++
                } else if (record.isIncome()) {
                    income = MoneyMath.add2(income, record.money)
                    incomeCount++
                }
            }
            return DayTotals(expense, expenseCount, income, incomeCount)
        }

        /** Every record counts, excludeBudget or not. */
        @JvmStatic
        fun calculate(records: List<RecordInfo>): DayTotals = summarize(records, true)

        @JvmStatic
        fun compute(records: List<RecordInfo>, tracked: Boolean, unused: Any?): DayTotals = summarize(records, tracked)
    }
}
