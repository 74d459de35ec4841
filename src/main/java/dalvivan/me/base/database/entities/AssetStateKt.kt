@file:JvmName("AssetStateKt")

package dalvivan.me.base.database.entities

// Asset states read by the money-save plan lists. status 4 marks a deleted asset, 2 an archived one.

const val ASSET_STATUS_ARCHIVED = 2
const val ASSET_STATUS_DELETED = 4

fun isArchived(asset: Asset): Boolean = asset.status == ASSET_STATUS_ARCHIVED || asset.status == ASSET_STATUS_DELETED

/** 6: credit assets. */
val Asset.isCreditCard: Boolean get() = type == 6

/** 7: deposit and wealth-management assets. */
val Asset.isDeposit: Boolean get() = type == 7
