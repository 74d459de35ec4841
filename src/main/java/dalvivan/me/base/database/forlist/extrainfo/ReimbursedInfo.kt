/*
 * Holds a reimbursement date for Gson, with a multiple flag defaulting to false and bill and
 * actual amounts defaulting to null.
 */
package dalvivan.me.base.database.forlist.extrainfo

import com.google.gson.annotations.SerializedName

data class ReimbursedInfo(
    @field:SerializedName("reimburseDate") val reimburseDate: Long,
    @field:SerializedName("multiple") var isMultiple: Boolean = false,
    @field:SerializedName("bill_money") var reimburseBillMoney: Double? = null,
    @field:SerializedName("actual_money") var reimburseActualMoney: Double? = null
)
