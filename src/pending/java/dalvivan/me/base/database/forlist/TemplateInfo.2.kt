package dalvivan.me.base.database.forlist

import dalvivan.me.base.database.entities.Tag
import dalvivan.me.lightbookkeeping.TagDao

/**
 * 根据 [RecordTemplate.type] 返回对应的记录分类（1、0 或 2）。
 */
inline fun TemplateInfo.actualType() = when(template.type) {
    1, 9 -> 1
    0, 16, 3 -> 0

    else -> 2
}

suspend fun List<TemplateInfo>.appendingTagsInfo(tagDao: TagDao): List<TemplateInfo> {
    // Skips the tag query entirely when no template names any tag.
    if (firstOrNull { !it.template.tagNames.isNullOrEmpty() } == null) return this

    val tags = tagDao.getAllTags()

    forEach {
        val tagNames = it.template.tagNames
        // No matching tag leaves null rather than an empty list.
        if (!tagNames.isNullOrEmpty()) it.tags = tags.filter { tag: Tag -> tagNames.contains(tag.name) }.ifEmpty { null }
    }

    return this
}
