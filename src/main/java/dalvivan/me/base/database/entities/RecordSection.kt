/*
 * Wraps a RecordWithProperty as a SectionEntity row; isHeader marks header rows, and recordSummary
 * and isLastContentItem default to empty and false.
 */
package dalvivan.me.base.database.entities

import dalvivan.me.base.database.forlist.RecordWithProperty
import com.chad.library.adapter.base.entity.SectionEntity

data class RecordSection(
    override val isHeader: Boolean,
    val recordSummary: String = "",
    val isLastContentItem: Boolean = false,
    val recordWithProperty: RecordWithProperty,
) : SectionEntity
