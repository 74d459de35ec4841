/*
 * Builds the display text for a plan record's asset pair in the form "source → destination". Each
 * side that is still live and not archived is shown as a clickable, non-underlined name that
 * starts a route chosen by the asset's kind. A deleted or archived side shows the delete_already
 * string instead. A record whose asset ids are unset or equal produces empty text.
 */
@file:JvmName("MoneySavePlanRecordInfoKt")

package dalvivan.me.base.database.forlist

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import dalvivan.me.base.database.entities.isArchived
import dalvivan.me.base.database.entities.isCreditCard
import dalvivan.me.base.database.entities.isDeposit
import dalvivan.me.lightbookkeeping.RouteRequest
import dalvivan.me.lightbookkeeping.StringRes as StringIds
import dalvivan.me.lightbookkeeping.StringUtils

/**
 * Checks only the id columns, not the loaded assets. For example, ids 3 and 7 give true, while 3
 * and 3, or -1 and 7, give false.
 */
fun MoneySavePlanRecordInfo.isAssetSettled(): Boolean {
    return moneySavePlanRecord.fromAssetId != -1L &&
            moneySavePlanRecord.toAssetId != -1L &&
            moneySavePlanRecord.fromAssetId != moneySavePlanRecord.toAssetId
}

fun MoneySavePlanRecordInfo.transferAssetInfo(): CharSequence {
    val builder = SpannableStringBuilder()
    // Returns empty text without the arrow, so unsettled rows show nothing at all.
    if (!isAssetSettled()) {
        return builder
    }
    // getFromAsset already drops a deleted asset and the takeIf drops an archived one, so either
    // case falls through to the run branch.
    getFromAsset()?.takeIf { !isArchived(it) }?.let { fromAsset ->
        val start = builder.length
        builder.append(fromAsset.name)
        builder.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                // Deposit assets are routed with only their id as a Long. Other assets are passed
                // whole as a Parcelable under KEY_ASSET, using a route that depends on
                // isCreditCard.
                if (fromAsset.isDeposit) {
                    val request = RouteRequest("/bkp/DDAct")
                    request.extras.putLong("KEY_ASSET_ID", fromAsset.id.toLong())
                    request.start()
                } else {
                    val actRoute = if (fromAsset.isCreditCard) "/bkp/CDAct" else "/bkp/ADAct"
                    val request = RouteRequest(actRoute)
                    request.extras.putParcelable("KEY_ASSET", fromAsset)
                    request.start()
                }
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                // super applies the link colour and underline, and this line then removes only the
                // underline.
                ds.isUnderlineText = false
            }
        }, start, builder.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    } ?: kotlin.run {
        builder.append(StringUtils.getString2(StringIds.delete_already))
    }
    // The arrow is always appended once the ids are settled, so two unavailable sides still read
    // as "delete_already → delete_already".
    builder.append(" → ")
    // Repeats the source-side logic for the destination asset, with its own captured asset in the
    // click handler.
    getToAsset()?.takeIf { !isArchived(it) }?.let { toAsset ->
        val start = builder.length
        builder.append(toAsset.name)
        builder.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                if (toAsset.isDeposit) {
                    val request = RouteRequest("/bkp/DDAct")
                    request.extras.putLong("KEY_ASSET_ID", toAsset.id.toLong())
                    request.start()
                } else {
                    val actRoute = if (toAsset.isCreditCard) "/bkp/CDAct" else "/bkp/ADAct"
                    val request = RouteRequest(actRoute)
                    request.extras.putParcelable("KEY_ASSET", toAsset)
                    request.start()
                }
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.isUnderlineText = false
            }
        }, start, builder.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    } ?: kotlin.run {
        builder.append(StringUtils.getString2(StringIds.delete_already))
    }
    return builder
}
