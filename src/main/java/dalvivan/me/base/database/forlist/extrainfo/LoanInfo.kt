package dalvivan.me.base.database.forlist.extrainfo

import com.google.gson.annotations.SerializedName as ColumnName

/**
 * endDate defaults to -1; startDate and totalDebtMoney must always be given.
 */
data class LoanInfo(
    @field:ColumnName("startDate") var startDate: Long,
    @field:ColumnName("endDate") var endDate: Long = -1,
    @field:ColumnName("totalDebtMoney") var totalDebtMoney: Double
)
