package dalvivan.me.base.database.entities

/** Names and levels of record categories for the lists. */
object CategoryNames {
    @JvmStatic
    fun isParentCategory(category: RecordCategory): Boolean = category.isParent

    @JvmStatic
    fun displayName(category: RecordCategory?): String = exactName(category)
}
