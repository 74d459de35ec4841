/*
 * Preview row data; by default it is a non-header with headerType -1 and no category.
 */
package dalvivan.me.lightbookkeeping

import dalvivan.me.base.database.entities.RecordCategory

data class PreviewCategories(
    override val isHeader: Boolean = false,
    val headerType: Int = -1,
    val category: RecordCategory? = null
) : PreviewItem
