/*
 * Legacy payload of type 12 records: the original transfer record id, read from the trans_id key.
 */
package dalvivan.me.base.database.forlist.extrainfo.relinfo

import dalvivan.me.base.database.forlist.extrainfo.util.GsonRequired
import com.google.gson.annotations.SerializedName

@Suppress("SpellCheckingInspection")
@JvmInline
value class TransferRecord(
    @field:SerializedName("trans_id")
    @field:GsonRequired
    val transferRecordId: String
)
