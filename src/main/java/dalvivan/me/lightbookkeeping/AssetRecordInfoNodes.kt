package dalvivan.me.lightbookkeeping

import dalvivan.me.base.database.forlist.RecordWithProperty

/** Builds a record's tree node; isLast marks the last record under the asset. */
fun AssetRecordInfoNode(recordUnderAsset: RecordWithProperty, isLast: Boolean = false): AssetRecordInfoNode =
    AssetRecordInfoNode(recordUnderAsset, null, isLast, 2)
