/*
 * Holds a fee record's ID, which Gson stores under fee_record_id.
 */
package dalvivan.me.base.database.forlist.extrainfo

import com.google.gson.annotations.SerializedName

data class TransferFee(
    @field:SerializedName("fee_record_id") val feeRecordId: String
)
