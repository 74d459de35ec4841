/*
 * Legacy fee payload read from a record's old transfer JSON: the fee record id, marked as required
 * for Gson, and feeFrom, which defaults to 0, the same value as FEE_FROM_OUT.
 */
package dalvivan.me.base.database.forlist.extrainfo.relinfo

import dalvivan.me.base.database.forlist.extrainfo.util.GsonRequired
import com.google.gson.annotations.SerializedName

@Suppress("SpellCheckingInspection")
data class TransferFee(
    @field:SerializedName("fee_record_id")
    @field:GsonRequired
    val feeRecordId: String,
    @field:SerializedName("fee")
    val feeFrom: Int = FEE_FROM_OUT
) {
    companion object {
        private const val FEE_FROM_OUT = 0
    }
}
