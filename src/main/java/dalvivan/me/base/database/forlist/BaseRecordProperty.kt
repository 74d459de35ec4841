package dalvivan.me.base.database.forlist

import dalvivan.me.base.database.entities.Record
import dalvivan.me.base.database.entities.RecordCategory

/**
 * Shared by list rows that pair a record with its category. The Kotlin form of
 * src/pending/.../BaseRecordProperty.java, whose getters Kotlin properties cannot override.
 */
interface BaseRecordProperty {
    val record: Record

    /** Rows that load the category with its parent give it here. */
    val categoryWithParent: CategoryWithParent? get() = null

    val category: RecordCategory? get() = categoryWithParent?.category
}
