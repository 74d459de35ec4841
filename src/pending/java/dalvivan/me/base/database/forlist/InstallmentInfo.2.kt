package dalvivan.me.base.database.forlist

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.Spanned
import dalvivan.me.base.core.AmountFormatter
import dalvivan.me.lightbookkeeping.DrawableRes
import dalvivan.me.lightbookkeeping.ImageSpan
import dalvivan.me.lightbookkeeping.TagDao

/**
 * Queries all tags only when some item has tag ids, then matches each item's ids against tag
 * names. Items whose ids match no tag get null tags, never an empty list.
 */
suspend fun List<InstallmentInfo>.appendingTagsInfo(tagDao: TagDao): List<InstallmentInfo> {
  if (this.none { it.installment.tagIds.isNullOrEmpty().not() }) return this
  val allTags = tagDao.getAll()
  forEach {
    val tagIds = it.installment.tagIds
    if (!tagIds.isNullOrEmpty()) {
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

/**
 * The image icon is added only when bill images exist, and the tags only when non-empty, so the
 * result may be empty.
 */
fun InstallmentInfo.tagsImagesDisplayText(context: Context): CharSequence {
  val billImages = installment.billImages
  val ssb = SpannableStringBuilder()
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
  return ssb
}
