/*
 * Pairs a TemplateRecord with up to two Assets and a RecordCategory, any of which may be null.
 */
package dalvivan.me.base.database.forlist

import dalvivan.me.base.database.entities.Asset
import dalvivan.me.base.database.entities.RecordCategory
import dalvivan.me.lightbookkeeping.TemplateRecord

data class TemplateWithProperty(
    val template: TemplateRecord,
    val asset: Asset?,
    val asset2: Asset?,
    val category: RecordCategory?
)
