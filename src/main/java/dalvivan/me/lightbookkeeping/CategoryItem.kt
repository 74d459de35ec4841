package dalvivan.me.lightbookkeeping

import com.chad.library.adapter.base.entity.SectionEntity
import dalvivan.me.base.database.forlist.RecordWithProperty

/**
 * A row of the reimburse lists: a month header (date label and its total) or one record, which
 * the unreimbursed list lets the user select.
 */
class CategoryItem(
    override val isHeader: Boolean,
    val date: String? = null,
    val info: String? = null,
    val record: RecordWithProperty? = null,
    val lastWithGroup: Boolean = false,
) : SectionEntity {
    @JvmField
    var selected: Boolean = false
}
