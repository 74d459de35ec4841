/*
 * Holds an advance income date and amount; Gson stores the amount under the key advanceMoney.
 */
package dalvivan.me.base.database.forlist.extrainfo

import com.google.gson.annotations.SerializedName

data class AdvanceIncomeInfo(
    @field:SerializedName("advanceIncomeDate") val advanceIncomeDate: Long,
    @field:SerializedName("advanceMoney") val advanceExpectMoney: Double
)
