package dalvivan.me.lightbookkeeping

import com.chad.library.adapter.base.entity.SectionEntity
import dalvivan.me.base.database.entities.RecordCategory

/** One row of the new book's category preview: a header of one category type, or one category. */
class CategoryListItem(
    override val isHeader: Boolean,
    @JvmField val headerType: Int = -1,
    @JvmField val category: RecordCategory? = null
) : SectionEntity {
    override val itemType: Int
        get() = if (isHeader) SectionEntity.HEADER_TYPE else SectionEntity.NORMAL_TYPE
}
