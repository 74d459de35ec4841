package dalvivan.me.base.database.forlist.extrainfo

import com.google.gson.annotations.SerializedName as ColumnName

/**
 * Both money fields stay null until set; isMultiple defaults to false.
 */
data class ReimbursedInfo(
    @field:ColumnName("reimburseDate") val reimburseDate: Long,
    @field:ColumnName("multiple") var isMultiple: Boolean = false,
    @field:ColumnName("bill_money") var reimburseBillMoney: Double? = null,
    @field:ColumnName("actual_money") var reimburseActualMoney: Double? = null
)
