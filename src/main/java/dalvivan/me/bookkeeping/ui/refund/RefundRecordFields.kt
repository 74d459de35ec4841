package dalvivan.me.bookkeeping.ui.refund

import dalvivan.me.base.database.entities.BillImage
import dalvivan.me.base.database.entities.Record

// The refund screen reads Record under these names; each maps onto a stored field of Record.

/** The record's time (its record_time column). */
val Record.recordTime: Long get() = recordDateTime

/**
 * The record table has no sort column: the lists order records by record_time, so a record's sort
 * order is its time.
 */
var Record.sortOrder: Long
    get() = recordDateTime
    set(value) { recordDateTime = value }

/** The record's bill images (Record.billImages, its images column). */
val Record.images: List<BillImage>? get() = billImages

/** The record's id (its record_id column). */
val Record.id: String get() = recordId

/** The refund screen's view model, under the name the refund package's save step reads it by. */
typealias RefundViewModel = dalvivan.me.lightbookkeeping.RefundViewModel
