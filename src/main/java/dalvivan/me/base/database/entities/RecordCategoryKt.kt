/*
 * Record category helpers: a fallback name for a category that failed to load, and a parent check
 * where a parentCatId of -1 marks a top-level category.
 */
@file:JvmName("RecordCategoryKt")

package dalvivan.me.base.database.entities

import dalvivan.me.base.core.YiYuApp
import dalvivan.me.lightbookkeeping.R

fun errorCatName(): String = YiYuApp.INSTANCE.getString(R.string.error_category_name_load)

/**
 * 获取分类名；分类或其名称为 null 时返回 [errorCatName]。
 */
fun exactName(category: RecordCategory?): String {
    return category?.name ?: errorCatName()
}

val RecordCategory.isParent: Boolean
    get() {
        return parentCatId == -1
    }
