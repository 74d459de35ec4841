package dalvivan.me.lightbookkeeping

import dalvivan.me.base.database.entities.AccountBook
import dalvivan.me.base.database.entities.Asset
import dalvivan.me.base.database.entities.RecordCategory

/** Tells which related rows a list should hide. */
object ActivityTracker {
    const val STATUS_DELETED = 4

    @JvmStatic
    fun isInvalid(asset: Asset): Boolean = asset.invalid()

    @JvmStatic
    fun isInvalid(category: RecordCategory): Boolean = category.invalid()

    @JvmStatic
    fun isDeleted(asset: Asset): Boolean = asset.isDeleted

    @JvmStatic
    fun isDeleted(book: AccountBook): Boolean = book.status == STATUS_DELETED

    /** Analytics of a screen opened from a link (source is the screen's number): a plain stand-in that logs it. */
    @JvmStatic
    fun track(source: Int) {
        CommonUtils.logDebug("ActivityTracker", "opened from a link: $source")
    }
}
