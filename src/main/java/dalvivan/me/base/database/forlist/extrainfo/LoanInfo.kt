/*
 * Holds a loan's start and end dates and total debt; endDate defaults to -1.
 */
package dalvivan.me.base.database.forlist.extrainfo

import com.google.gson.annotations.SerializedName

data class LoanInfo(
    @field:SerializedName("startDate") var startDate: Long,
    @field:SerializedName("endDate") var endDate: Long = -1,
    @field:SerializedName("totalDebtMoney") var totalDebtMoney: Double
)
