/*
 * Maintains refund links in a record's relation info from both sides: an original bill keeps a
 * list of refund bill ids with their amounts, and a refund bill keeps its original bill id. Every
 * update serializes the relation info back into relationJson, and the read helpers derive totals
 * and link checks from that stored data.
 */
@file:JvmName("LinkRefundInfoKt")

package dalvivan.me.base.database.forlist.extrainfo.relinfo

import kotlin.math.abs
import dalvivan.me.base.database.entities.Record
import dalvivan.me.base.database.forlist.extrainfo.relinfo.RecordRelationInfo.LinkRefundInfo
import dalvivan.me.base.database.forlist.extrainfo.relinfo.RecordRelationInfo.LinkRefundInfo.Companion.buildOriginalBillLinkedRefundsInfo
import dalvivan.me.base.database.forlist.extrainfo.relinfo.RecordRelationInfo.LinkRefundInfo.Companion.buildRefundsLinkedBillInfo
import dalvivan.me.base.database.forlist.extrainfo.relinfo.RecordRelationInfo.LinkRefundInfo.Companion.buildRefundsLinkedOriginalBillInfo
import dalvivan.me.base.database.forlist.extrainfo.util.toJson
import dalvivan.me.lightbookkeeping.isRefundRecord
import dalvivan.me.base.database.forlist.id
import dalvivan.me.base.database.forlist.billId
import dalvivan.me.base.database.forlist.amount
import dalvivan.me.base.database.forlist.relationJson

/**
 * 修改关联原账单和退账单的关联信息
 */
fun Record.updateOriginalBillLinkedRefundsInfo(refundRecord: Record): Boolean {
    // There are three paths: update an existing refund entry, append a new one, or create the
    // refund info or the whole relation info when it is missing.
    getRecordRelationInfo()?.run {
        linkRefundInfo?.let {
            it.refundBillInfos.firstOrNull { info -> info.linkBillId == refundRecord.billId }?.let { info ->
                if (info.linkBillMoney == abs(refundRecord.money)) return false
                info.linkBillMoney = abs(refundRecord.money)
                relationJson = toJson()
                return true
            }

            it.refundBillInfos.add(buildRefundsLinkedBillInfo(refundRecord))
            linkRefundInfo = it
            relationJson = toJson()
            return true
        } ?: run {
            linkRefundInfo = buildOriginalBillLinkedRefundsInfo(listOf(refundRecord))
            relationJson = toJson()
            return true
        }
    } ?: run {
        relationJson = RecordRelationInfo(buildOriginalBillLinkedRefundsInfo(listOf(refundRecord))).toJson()
        return true
    }
}

/**
 * 修改关联退款账单和原账单的关联信息
 */
fun Record.updateRefundBillLinkedOriginalBillId(originalBillId: String): Boolean {
    val linkRefundInfo = buildRefundsLinkedOriginalBillInfo(originalBillId)
    // The whole refund info is replaced, and a change is detected by comparing the new JSON string
    // with the previous relationJson.
    return (getRecordRelationInfo()?.apply {
        this.linkRefundInfo = linkRefundInfo
    } ?: run {
        RecordRelationInfo(linkRefundInfo)
    }).let {
        val jsonStr = it.toJson()
        val changed = relationJson != jsonStr
        relationJson = jsonStr
        changed
    }
}

fun Record.deleteOriginalBillLinkedRefundInfo(refundIds: List<String>): Boolean {
    if (refundIds.isNotEmpty()) {
        getRecordRelationInfo()?.let { relationInfo ->
            relationInfo.linkRefundInfo?.run {
                val count = refundBillInfos.size
                refundBillInfos.removeAll { linkedBillInfo -> linkedBillInfo.linkBillId in refundIds }
                relationInfo.linkRefundInfo = nullIfEmpty()
                relationJson = relationInfo.toJson()
                if (refundBillInfos.size != count) return true
            }
        }
    }
    return false
}

fun Record.containsLinkedRefundInfo(): Boolean {
    getRefundsInfo()?.run {
        // When isRefundRecord() holds, the record counts as linked if its original bill id is
        // non-blank; otherwise it needs at least one refund entry.
        if (isRefundRecord()) return !refundOriginalBillId.isBlank()
        else if (refundBillInfos.isNotEmpty()) return true
    }

    return false
}

/**
 * Example: refund entries of 30 and 20 give 50; a missing relation or refund info gives 0.0.
 */
fun Record.getOriginalBillRefundsMoney() = getRefundsInfo()?.refundBillInfos?.sumByDouble { it.linkBillMoney }?.let { abs(it) } ?: 0.0

/**
 * With money 100 and refunds totalling 50, the result is 50.
 */
fun Record.getBillMoneyMinusRefund() = money - getOriginalBillRefundsMoney()

fun Record.getRefundsInfo(): LinkRefundInfo? {
    return getRecordRelationInfo()?.linkRefundInfo
}
