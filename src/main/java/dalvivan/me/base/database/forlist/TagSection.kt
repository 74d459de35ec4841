/*
 * Groups tags into sections, each a head tag with its children, and flattens sections back into
 * lists. transfer2TagSection builds them: ungrouped tags go under a section whose head has id
 * "-1", and each group tag heads a section of the tags whose parentId equals its id. The flatten
 * helpers walk sections in order and keep children for which canUse holds, and getRealCanUseTags
 * narrows that flat list to the given ids.
 */
package dalvivan.me.base.database.forlist

import dalvivan.me.base.database.entities.Tag
import dalvivan.me.lightbookkeeping.R
import dalvivan.me.lightbookkeeping.canUse
import dalvivan.me.lightbookkeeping.getString
import dalvivan.me.lightbookkeeping.isDefaultGroup
import dalvivan.me.lightbookkeeping.isUngrouped

/**
 * child is mutable and may be null; every helper here treats null as having no children.
 */
data class TagSection(val tag: Tag, var child: List<Tag>? = null)

fun List<TagSection>.allParentGroup(): List<Tag> {
    return this.map { tagSection ->
        tagSection.tag
    }.filter { tag ->
        tag.isGroup
    }
}

fun List<TagSection>.countTags(): Int {
    // Counts children only, never the section heads; a null child list adds 0.
    return this.fold(0) { sum, section -> sum + (section.child?.size ?: 0) }
}

fun List<TagSection>.flatNeedSortTags() : List<Tag> {
    return this.flatMap { section ->
        val realCanUseChild = section.child?.filter {
            it.canUse()
        }
        mutableListOf<Tag>().apply {
            // The head is kept even when canUse is false, unless it is the default group; only the
            // children are filtered by canUse.
            if (!section.tag.isDefaultGroup()) {
                add(section.tag)
            }
            if (realCanUseChild != null) {
                addAll(realCanUseChild)
            }
        }
    }
}

fun List<TagSection>.flatRealCanUseTags(): MutableList<Tag> {
    return this.flatMap { section ->
        val realCanUseChild = section.child?.filter {
            it.canUse()
        }
        mutableListOf<Tag>().apply {
            // Unlike flatNeedSortTags, the head is kept only when canUse holds, so the default
            // group is dropped if canUse is false for it.
            if (section.tag.canUse()) {
                add(section.tag)
            }
            if (realCanUseChild != null) {
                addAll(realCanUseChild)
            }
        }
    }.toMutableList()
}

fun List<TagSection>.getRealCanUseTags(tagIds: MutableList<String>): List<Tag> {
    return this.flatRealCanUseTags().filter {
        it.id in tagIds
    }
}

fun List<Tag>.transfer2TagSection(includeHidden: Boolean = true, skipEmptyGroup: Boolean): MutableList<TagSection> {
    val list = if (includeHidden) {
        this
    } else {
        this.filter {
            !it.isHidden
        }
    }
    val ret = mutableListOf<TagSection>()
    val ungrouped = mutableListOf<Tag>()
    val allRealGroupTag = mutableListOf<Tag>()
    list.forEach {
        if (it.isUngrouped()) {
            ungrouped += it
        } else {
            allRealGroupTag += it
        }
    }
    // Reads the unfiltered list: when every ungrouped tag is hidden and hidden tags are excluded,
    // the default section is still added, with an empty child list.
    val allUngroupedHiddenTag = this.filter {
        it.isUngrouped()
    }
    val displayDefaultGroup = allUngroupedHiddenTag.isNotEmpty() &&
            allUngroupedHiddenTag.all {
                it.isHidden
            }
    if (ungrouped.isNotEmpty() || displayDefaultGroup) {
        // "未分组" 分类
        ret += TagSection(Tag("-1", getString(R.string.record_tag_default_group_name)), ungrouped)
    }
    val tagMap = allRealGroupTag.map {
        it.id to it
    }.toMap()
    val groupChild = allRealGroupTag.groupBy {
        it.parentId
    }
    val allRealParentTags = allRealGroupTag.filter {
        it.isGroup
    }
    // Only tags with isGroup open a section; a tag whose parentId matches no group tag's id ends
    // up in no section.
    allRealParentTags.forEach {
        tagMap[it.id]?.apply {
            ret += TagSection(this, groupChild[it.id]?.toList())
        }
    }
    // This also drops the default section when it has no children, including the one kept for
    // all-hidden ungrouped tags.
    return if (skipEmptyGroup) {
        ret.filter {
            !(it.child.isNullOrEmpty())
        }.toMutableList()
    } else {
        ret
    }
}

private fun List<Tag>.tagListText() = "TAG_LIST: " + joinToString("\n") {
    it.toString()
}

private fun TagSection.parentChildText() = "父亲：${tag.name}, 儿子：${child?.map{it.name}}"

private fun List<TagSection>.groupSortText() = "TAG_GROUP_SORT: ${this.map { it.tag.isSortable }}"

private fun List<Tag>.customTagText() = "CUSTOM_TAG: ${this.map { it.name }}"

/**
 * Keeps the tags for which canUse holds, in their original order.
 */
fun List<Tag>.getRealCanUseTags(): List<Tag> {
    return this.filter {
        it.canUse()
    }
}
