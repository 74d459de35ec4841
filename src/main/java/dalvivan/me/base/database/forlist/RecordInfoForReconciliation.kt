/*
 * Carries the columns a Room query reads for reconciling a record: amount, type codes, the asset
 * ids involved and the record timestamp.
 */
package dalvivan.me.base.database.forlist

import androidx.room.ColumnInfo

data class RecordInfoForReconciliation(
    @ColumnInfo(name = "record_id")
    val recordId: String,
    @ColumnInfo(name = "type")
    val type: Int,
    @ColumnInfo(name = "sub_type")
    val subType: Int,
    @ColumnInfo(name = "money")
    val money: Double,
    @ColumnInfo(name = "asset_id")
    val assetId: Long,
    @ColumnInfo(name = "from_asset_id")
    val fromAssetId: Long,
    @ColumnInfo(name = "to_asset_id")
    val toAssetId: Long,
    @ColumnInfo(name = "record_time")
    val recordDateTime: Long
)
