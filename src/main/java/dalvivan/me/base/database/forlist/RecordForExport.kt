/*
 * Room row shape for export: the embedded record and optional category, plus names read from the
 * asset_name, transfer_from_name, transfer_to_name and book_name columns, exposed through the
 * shared record and asset interfaces.
 */
package dalvivan.me.base.database.forlist

import androidx.room.ColumnInfo
import androidx.room.Embedded
import dalvivan.me.base.database.entities.Record
import dalvivan.me.base.database.entities.RecordCategory

data class RecordForExport(
    @Embedded
    override val record: Record,
    @Embedded
    override val category: RecordCategory?,
    @ColumnInfo(name = "asset_name")
    override var assetName: String?,
    @ColumnInfo(name = "transfer_from_name")
    override var assetFromName: String?,
    @ColumnInfo(name = "transfer_to_name")
    override var assetToName: String?,
    @ColumnInfo(name = "book_name")
    var bookName: String?,
) : BaseRecordProperty, BaseAssetProperty
