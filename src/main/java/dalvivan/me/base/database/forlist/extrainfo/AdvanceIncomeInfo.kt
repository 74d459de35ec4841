package dalvivan.me.base.database.forlist.extrainfo

import com.google.gson.annotations.SerializedName as ColumnName

/**
 * Property advanceExpectMoney is stored under column name advanceMoney, not its own name.
 */
data class AdvanceIncomeInfo(
    @field:ColumnName("advanceIncomeDate") val advanceIncomeDate: Long,
    @field:ColumnName("advanceMoney") val advanceExpectMoney: Double
)
