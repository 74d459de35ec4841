/*
 * Wraps an installment with its Room-joined asset and category, plus its tags, and hides any asset
 * or category that ActivityTracker reports invalid. Tags are not stored columns: the
 * appendingTagsInfo extensions fill them after loading by matching the installment's tagIds
 * against tag names. tagsImagesDisplayText then builds the row text from the bill images and tags.
 * The whole bundle travels through a Parcel.
 */
package dalvivan.me.base.database.forlist

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import androidx.room.Embedded
import androidx.room.Ignore
import androidx.room.Relation
import dalvivan.me.base.database.entities.Asset
import dalvivan.me.base.database.entities.Installment
import dalvivan.me.base.database.entities.RecordCategory
import dalvivan.me.base.database.entities.Tag
import dalvivan.me.lightbookkeeping.ActivityTracker
import android.content.Context
import android.text.SpannableStringBuilder
import android.text.Spanned
import dalvivan.me.base.core.AmountFormatter
import dalvivan.me.lightbookkeeping.DrawableRes
import android.text.style.ImageSpan
import dalvivan.me.lightbookkeeping.TagDao

@Keep
data class InstallmentInfo @JvmOverloads constructor(
    @Embedded
    val installment: Installment,
    @Relation(
        entity = Asset::class,
        parentColumn = "asset_id",
        entityColumn = "id"
    )
    private val rawAsset: Asset?,
    @Relation(
        entity = RecordCategory::class,
        parentColumn = "cat_id",
        entityColumn = "id"
    )
    private val rawCategory: RecordCategory?,
    @Ignore
    var tags: List<Tag>? = null
): Parcelable {
    /**
     * Callers read asset and category through these getters. They return null when the stored
     * relation is null or ActivityTracker.isInvalid flags it, while the raw value stays available
     * for parceling and toString.
     */
    val asset: Asset?
        get() = when {
            rawAsset == null -> null
            ActivityTracker.isInvalid(rawAsset) -> null
            else -> rawAsset
        }

    val category: RecordCategory?
        get() = when {
            rawCategory == null -> null
            ActivityTracker.isInvalid(rawCategory) -> null
            else -> rawCategory
        }

    // Shows the stored relations, not the filtered getters
    override fun toString(): String =
        "InstallmentInfo(installment=$installment, asset=$rawAsset, category=$rawCategory, tags=$tags)"

    /**
     * Writes the installment first, then the flagged asset and the flagged category. For tags it
     * writes a flag, then a count, then each tag. The raw relations are written, so invalid ones
     * survive the round trip.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        installment.writeToParcel(parcel, flags)
        if (rawAsset == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            rawAsset.writeToParcel(parcel, flags)
        }

        if (rawCategory == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            rawCategory.writeToParcel(parcel, flags)
        }

        if (tags == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(tags!!.size)
            tags!!.forEach { it.writeToParcel(parcel, flags) }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {

        const val KEY_INSTALLMENT_INFO = "KEY_INSTALLMENT_INFO"

        @JvmField
        val CREATOR = object  : Parcelable.Creator<InstallmentInfo> {
            override fun createFromParcel(parcel: Parcel): InstallmentInfo {
                val installment = Installment.CREATOR.createFromParcel(parcel)
                // Each read mirrors writeToParcel in order. A 0 flag means the value was null and
                // nothing further was written for it.
                val sourceAccount: Asset? = if (parcel.readInt() == 0) null else Asset.CREATOR.createFromParcel(parcel)
                val category: RecordCategory? = if (parcel.readInt() == 0) null else RecordCategory.CREATOR.createFromParcel(parcel)

                var tags: MutableList<Tag>? = null
                if (parcel.readInt() != 0) {
                    // A tag list that was written empty comes back as an empty list, not null,
                    // because only the flag decides nullness.
                    val count = parcel.readInt()
                    tags = mutableListOf()
                    repeat(count) {tags.add(Tag.createFromParcel(parcel))}
                }
                return InstallmentInfo(installment, sourceAccount, category, tags)
            }

            override fun newArray(size: Int): Array<InstallmentInfo?> = arrayOfNulls(size)
        }
    }
}

suspend fun List<InstallmentInfo>.appendingTagsInfo(tagDao: TagDao): List<InstallmentInfo> {
  // Skips the tag query when no installment has tag ids. Otherwise it loads all tags once, shares
  // them across the list and changes each item in place.
  if (this.none { it.installment.tagIds.isNullOrEmpty().not() }) return this
  val allTags = tagDao.getAll()
  forEach {
    val tagIds = it.installment.tagIds
    if (!tagIds.isNullOrEmpty()) {
      // An installment whose ids match no tag name gets null rather than an empty list.
      it.tags = allTags.filter { tag -> tagIds.contains(tag.name) }.ifEmpty { null }
    }
  }
  return this
}

suspend fun InstallmentInfo.appendingTagsInfo(tagDao: TagDao): InstallmentInfo {
  if (installment.tagIds.isNullOrEmpty()) return this
  val allTags = tagDao.getAll()
  val tagIds = installment.tagIds
  if (!tagIds.isNullOrEmpty()) {
    tags = allTags.filter { tag -> tagIds.contains(tag.name) }
      .ifEmpty { null }
  }
  return this
}

fun InstallmentInfo.tagsImagesDisplayText(context: Context): CharSequence {
  val billImages = installment.billImages
  val ssb = SpannableStringBuilder()
  // When there are bill images, the text starts with one image-span icon and a space. Tags, if
  // present, follow as formatted by AmountFormatter.formatTags.
  if (billImages.isNullOrEmpty().not()) {
    val imageSpan = ImageSpan(context, DrawableRes.bill_item_tag_image)
    // Placeholder character rendered as the image icon
    val start = ssb.length
    if (start != -1) {
      ssb.append("I")
      ssb.setSpan(imageSpan, start, ssb.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
    ssb.append(" ") // Space between the image icon and the tags
  }
  if (tags.isNullOrEmpty().not())
    ssb.append(AmountFormatter.formatTags(tags!!, true))
  // Returns an empty builder when there are neither images nor tags.
  return ssb
}
