/*
 * Wraps a parent category with its child categories and list-row state (expansion, row type,
 * preselected child) so that one object can act as a TypedListItem. The companion creates a row
 * for the manage-category entry and flattens rows back into one category list.
 */
package dalvivan.me.base.database.forlist

import dalvivan.me.base.database.entities.RecordCategory
import dalvivan.me.lightbookkeeping.DefaultRecordCategories
import dalvivan.me.lightbookkeeping.TypedListItem

/**
 * A parent RecordCategory with its child categories, for list view display.
 */
data class CategoryWithTwoLevel(
        var parent: RecordCategory? = null,
        var child: List<RecordCategory>? = null,
        var isExpanded: Boolean = false,
        @get:JvmName("itemTypeValue") val itemType: Int = TYPE_PARENT,
        var defaultSelectedChildId: Int = NO_DEFAULT_SELECT_CHILD
) : TypedListItem {
    /**
     * The getter of itemType is renamed to itemTypeValue so that it does not clash with this
     * override on the JVM.
     */
    override fun getItemType(): Int = itemType

    companion object {
        const val NO_DEFAULT_SELECT_CHILD = -1

        fun manageCategory() = CategoryWithTwoLevel(DefaultRecordCategories.manageCategory)

        /**
         * Each parent comes before its children, and null parents or child lists are skipped.
         */
        fun flat(source: List<CategoryWithTwoLevel>): List<RecordCategory> {
            return ArrayList<RecordCategory>().apply {
                for (c in source) {
                    c.parent?.let {
                        add(it)
                    }
                    c.child?.let {
                        addAll(it)
                    }
                }
            }
        }

        const val TYPE_PARENT = 0
        const val TYPE_TWO_LEVEL = 1
        const val ADD_SUBCATEGORY_ID = -119
    }
}
