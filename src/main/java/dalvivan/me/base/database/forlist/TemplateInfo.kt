/*
 * Bundles a template record with up to three related rows that Room loads through id columns, plus
 * an optional tag list filled in afterwards. The getters hide related rows whose invalid() check
 * returns true, while the private fields keep them. writeToParcel and CREATOR.createFromParcel
 * must keep the same field order, and each nullable part is preceded by an int presence flag.
 * appendingTagsInfo fills tags for a whole list from one tag query, and actualType folds
 * template.type into three groups.
 */
package dalvivan.me.base.database.forlist

import android.os.Parcel
import android.os.Parcelable
import androidx.room.Embedded
import androidx.room.Ignore
import androidx.room.Relation
import dalvivan.me.base.database.entities.Asset
import dalvivan.me.base.database.entities.RecordCategory
import dalvivan.me.base.database.entities.Tag
import dalvivan.me.base.database.entities.TemplateRecord
import dalvivan.me.lightbookkeeping.invalid
import dalvivan.me.lightbookkeeping.TagDao

data class TemplateInfo @JvmOverloads constructor(
    @Embedded
    val template: TemplateRecord,

    @Relation(
        entity = Asset::class,
        entityColumn = "id",
        parentColumn = "asset_id"
    )
    private val asset: Asset?,
    @Relation(
        entity = Asset::class,
        entityColumn = "id",
        parentColumn = "asset_id2"
    )
    private val asset2: Asset?,
    @Relation(
        entity = RecordCategory::class,
        entityColumn = "id",
        parentColumn = "record_cat_id"
    )
    private val category: RecordCategory?,

    @Ignore var tags: MutableList<Tag>? = null
) : Parcelable {
    /**
     * Returns null both when no asset row was found and when the loaded one reports invalid(). The
     * raw field stays private, so callers outside the class only reach the asset through this
     * check.
     */
    fun getAsset() = if (asset?.invalid() == true) null else asset

    fun getAsset2() = if (asset2?.invalid() == true) null else asset2

    fun getCategory() = if (category?.invalid() == true) null else category

    /**
     * Writes the raw fields, not the filtered getters, so an invalid related row survives a parcel
     * round trip. For tags it writes flag 1, then the count, then each tag. A null list writes
     * only 0, which keeps null distinct from an empty list.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        template.writeToParcel(parcel, flags)

        if (asset == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            asset.writeToParcel(parcel, flags)
        }
        if (asset2 == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            asset2.writeToParcel(parcel, flags)
        }
        if (category == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            category.writeToParcel(parcel, flags)
        }

        if (tags == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)

            parcel.writeInt(tags!!.size)
            for (tag in tags!!) {
                tag.writeToParcel(parcel, flags)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<TemplateInfo> {
        override fun createFromParcel(parcel: Parcel): TemplateInfo {
            val template = TemplateRecord.CREATOR.createFromParcel(parcel)
            with (parcel) {
                // Each readInt consumes the presence flag written before that part, so reordering
                // here or in writeToParcel misaligns every later read.
                val asset = if (readInt() != 0) Asset.CREATOR.createFromParcel(this) else null
                val asset2 = if (readInt() != 0) Asset.CREATOR.createFromParcel(this) else null
                val category = if (readInt() != 0) RecordCategory.CREATOR.createFromParcel(this) else null
                var tags: MutableList<Tag>? = null
                if (readInt() != 0) {
                    val tagSize = readInt()
                    tags = mutableListOf<Tag>().apply {
                        for (i in 0 until tagSize) {
                            add(Tag.CREATOR.createFromParcel(this@with))
                        }
                    }
                }
                return TemplateInfo(template, asset, asset2, category, tags)
            }
        }

        override fun newArray(size: Int): Array<TemplateInfo?> {
            return arrayOfNulls(size)
        }
    }
}

/**
 * 根据 [RecordTemplate.type] 返回对应的记录分类（1、0 或 2）。
 */
inline fun TemplateInfo.actualType() = when(template.type) {
    // For example, type 9 yields 1, type 16 yields 0, and an unlisted type such as 5 yields 2.
    1, 9 -> 1
    0, 16, 3 -> 0

    else -> 2
}

suspend fun List<TemplateInfo>.appendingTagsInfo(tagDao: TagDao): List<TemplateInfo> {
    // Skips the tag query entirely when no template names any tags, and returns the list
    // unchanged.
    if (firstOrNull { !it.template.tagNames.isNullOrEmpty() } == null) return this

    val tags = tagDao.getAllTags()

    // Mutates the elements in place and returns the same list. Templates without tag names keep
    // whatever tags they already had.
    forEach {
        val tagNames = it.template.tagNames
        // A template whose names match no stored tag gets null rather than an empty list.
        if (!tagNames.isNullOrEmpty()) it.tags = tags.filter { tag: Tag -> tagNames.contains(tag.name) }.ifEmpty { null }?.toMutableList()
    }

    return this
}
