package dalvivan.me.base.database.forlist.extrainfo

import com.google.gson.annotations.SerializedName as ColumnName

/**
 * Stores only the id of the fee record, not the fee amount.
 */
data class TransferFee(
    @field:ColumnName("fee_record_id") val feeRecordId: String
)
