package dalvivan.me.base.database.forlist.extrainfo

import dalvivan.me.lightbookkeeping.ColumnName

/**
 * Property advanceExpectMoney is stored under column name advanceMoney, not its own name.
 */
data class AdvanceIncomeInfo(
    @field:ColumnName("advanceIncomeDate") val advanceIncomeDate: Long,
    @field:ColumnName("advanceMoney") val advanceExpectMoney: Double
)
