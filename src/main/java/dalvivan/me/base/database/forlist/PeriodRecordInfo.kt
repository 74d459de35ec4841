/*
 * Holds a period record with its category, two assets and account book as loaded by Room
 * relations. Tags are marked @Ignore, so Room leaves them null and the appendingTagsInfo functions
 * fill them later. The list version makes one getAllTags query and matches by name, while the
 * single version asks for tags by name for the current user. isValid treats type 2 as needing two
 * distinct live assets and every other type as needing a category.
 */
package dalvivan.me.base.database.forlist

import androidx.room.Embedded
import androidx.room.Ignore
import androidx.room.Relation
import dalvivan.me.base.database.entities.AccountBook
import dalvivan.me.base.database.entities.Asset
import dalvivan.me.base.database.entities.PeriodRecord
import dalvivan.me.base.database.entities.RecordCategory
import dalvivan.me.base.database.entities.Tag
import dalvivan.me.lightbookkeeping.isDeleted
import dalvivan.me.lightbookkeeping.TagDao
import dalvivan.me.lightbookkeeping.UserIdProvider

data class PeriodRecordInfo(
    @Embedded val periodRecord: PeriodRecord,
    @Relation(entity = RecordCategory::class, parentColumn = "cat_id", entityColumn = "id")
    val category: RecordCategory?,
    @Relation(entity = Asset::class, parentColumn = "asset_id", entityColumn = "id")
    private val asset: Asset?,
    @Relation(entity = Asset::class, parentColumn = "asset_id2", entityColumn = "id")
    private val asset2: Asset?,
    @Relation(entity = AccountBook::class, parentColumn = "book_id", entityColumn = "id")
    val book: AccountBook?,
    @Ignore
    var tags: List<Tag>? = null
) {
    /**
     * This constructor omits the ignored tags parameter, which leaves tags null.
     */
    constructor(
        periodRecord: PeriodRecord,
        category: RecordCategory?,
        asset: Asset?,
        asset2: Asset?,
        book: AccountBook?
    ) : this(periodRecord, category, asset, asset2, book, null)

    fun getAsset(): Asset? {
        return asset?.takeIf { !it.isDeleted }
    }

    fun getAsset2(): Asset? {
        return asset2?.takeIf { !it.isDeleted }
    }
}

suspend fun List<PeriodRecordInfo>.appendingTagsInfo(tagDao: TagDao): List<PeriodRecordInfo> {
    // The check skips the tag query entirely when no record in the list has tag names.
    val hasTag = any { !it.periodRecord.tagNames.isNullOrEmpty() }
    if (!hasTag) return this
    val allTags = tagDao.getAllTags()
    // Each element is changed in place, and the same list is returned.
    forEach { recordInfo ->
        val tagNames = recordInfo.periodRecord.tagNames
        if (tagNames.isNullOrEmpty()) return@forEach
        val tags = mutableListOf<Tag>()
        // Tags are kept in the order of allTags, not tagNames. A name with no matching tag is
        // dropped, and a repeated name still adds its tag only once.
        allTags.forEach { tag ->
            if (tag.name in tagNames) tags.add(tag)
        }

        // An empty match is stored as null, so it looks the same as a record with no tags.
        recordInfo.tags = if (tags.isEmpty()) null else tags
    }
    return this
}

fun PeriodRecordInfo.isValid(): Boolean {
    return when (periodRecord.type) {
        2 -> {
            // getAsset and getAsset2 hide deleted assets, so a deleted side fails the check. Two
            // live assets that both have id 4 also give false.
            getAsset() != null && getAsset2() != null && getAsset()?.id != getAsset2()?.id
        }
        else -> category != null
    }
}

suspend fun PeriodRecordInfo.appendingTagsInfo(tagDao: TagDao): PeriodRecordInfo {
    val tagNames = periodRecord.tagNames
    if (tagNames.isNullOrEmpty()) return this

    // An empty query result becomes null, which matches the list version.
    tags =
        tagDao.getTagsByNames(UserIdProvider.currentUserId(), tagNames).takeUnless { it.isEmpty() }
    return this
}
