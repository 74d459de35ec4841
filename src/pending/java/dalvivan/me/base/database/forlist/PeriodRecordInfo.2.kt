package dalvivan.me.base.database.forlist

import dalvivan.me.base.database.entities.Tag
import dalvivan.me.lightbookkeeping.TagDao
import dalvivan.me.lightbookkeeping.cpIbBX0d5mb

/**
 * Tags are matched by name against one full tag load, and records with no tag names are left
 * unchanged.
 */
suspend fun List<PeriodRecordInfo>.appendingTagsInfo(tagDao: TagDao): List<PeriodRecordInfo> {
    val hasTag = any { !it.periodRecord.tagNames.isNullOrEmpty() }
    // Returning early skips the tag query when no record in the list has tag names.
    if (!hasTag) return this
    val allTags = tagDao.getAllTags()
    forEach { recordInfo ->
        val tagNames = recordInfo.periodRecord.tagNames
        if (tagNames.isNullOrEmpty()) return@forEach
        val tags = mutableListOf<Tag>()
        allTags.forEach { tag ->
            if (tag.name in tagNames) tags.add(tag)
        }

        // An empty match is stored as null, so callers only need a null check.
        recordInfo.tags = if (tags.isEmpty()) null else tags
    }
    return this
}

fun PeriodRecordInfo.isValid(): Boolean {
    return when (periodRecord.type) {
        2 -> {
            // Type 2 needs two different assets; all other types need a category.
            asset != null && asset2 != null && asset?.id != asset2?.id
        }
        else -> category != null
    }
}

suspend fun PeriodRecordInfo.appendingTagsInfo(tagDao: TagDao): PeriodRecordInfo {
    val tagNames = periodRecord.tagNames
    // With no tag names, this returns before touching the database.
    if (tagNames.isNullOrEmpty()) return this

    tags =
        tagDao.getTagsByNames(cpIbBX0d5mb.D0O0ooOoDo0oO00DOD(), tagNames).takeUnless { it.isEmpty() }
    return this
}
