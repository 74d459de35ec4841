/*
 * Stores a record's reimbursement links inside its JSON extraInfo. Each function reads the
 * RecordRelationInfo through getRecordRelationInfo, edits its linkReimburseInfo, then serializes
 * the whole object back with toJson. An original bill keeps a list of linked reimburse bills with
 * their amounts, and a reimburse bill keeps the id of its original bill. The Boolean-returning
 * mutators report whether they changed the link data.
 */
package dalvivan.me.base.database.forlist.extrainfo.relinfo

import kotlin.math.abs
import kotlin.math.max
import dalvivan.me.base.database.entities.Record
import dalvivan.me.base.database.forlist.extrainfo.relinfo.RecordRelationInfo.LinkReimburseInfo
import dalvivan.me.base.database.forlist.extrainfo.util.toJson
import dalvivan.me.lightbookkeeping.MoneyMath
import dalvivan.me.lightbookkeeping.StringUtils3
import dalvivan.me.lightbookkeeping.isOriginalBill
import dalvivan.me.lightbookkeeping.isReimburseBill
import dalvivan.me.base.database.forlist.id
import dalvivan.me.base.database.forlist.amount

fun Record.clearReimbursesInfo() {
    getRecordRelationInfo()?.let { relInfo ->
        if (relInfo.linkReimburseInfo != null) {
            // extraInfo is rewritten only when there was link info to clear, so records without it
            // keep their JSON unchanged.
            relInfo.linkReimburseInfo = null
            extraInfo = toJson(relInfo)
        }
    }
}

/**
 * For an original bill, true when any reimburse bill is linked; for a reimburse bill, true when a
 * non-empty original bill id is set; otherwise, or when no link info exists, false.
 */
fun Record.containsLinkedReimburseInfo(): Boolean {
    return getReimbursesInfo()?.let { relInfo->
        if (isOriginalBill()) {
            relInfo.reimburseBillInfos.isNotEmpty()
        } else if (isReimburseBill() && StringUtils3.isEmpty(relInfo.reimburseOriginalBillId).not()) {
            true
        } else {
            false
        }
    } ?: false
}

fun Record.deleteOriginalBillLinkedReimburseInfo(reimburseRecordIds: List<String>): Boolean {
    if (reimburseRecordIds.isNotEmpty()) {
        getRecordRelationInfo()?.let { relInfo->
            relInfo.linkReimburseInfo?.let { reimbursesInfo->
                val size = reimbursesInfo.reimburseBillInfos.size
                reimbursesInfo.reimburseBillInfos.removeAll { linkedBillInfo ->
                    linkedBillInfo.linkBillId in reimburseRecordIds
                }
                // The info is serialized back even when no id matched, but the result only reports
                // whether an entry was removed.
                relInfo.linkReimburseInfo = reimbursesInfo.nullIfEmpty()
                extraInfo = toJson(relInfo)
                if (reimbursesInfo.reimburseBillInfos.size != size) return true
            }
        }
    }
    return false
}

/**
 * Replaces any existing link info with a reimburse-side link to originalBillId, and returns true
 * only when the new JSON differs from the old extraInfo.
 */
fun Record.updateReimburseBillLinkedOriginalBillId(originalBillId: String): Boolean {
    val reimburseLinkedBillInfo = LinkReimburseInfo.buildReimbursesLinkedOriginalBillInfo(originalBillId)
    val getRelInfo = getRecordRelationInfo()
    if (getRelInfo != null) {
        getRelInfo.linkReimburseInfo = reimburseLinkedBillInfo
    }
    // With no relation info yet, a fresh RecordRelationInfo holding just this link is serialized.
    val json = toJson(getRelInfo ?: RecordRelationInfo(linkReimburseInfo = reimburseLinkedBillInfo))
    val ret = extraInfo != json
    extraInfo = json
    return ret
}

/**
 * Finds the entry by the reimburse record's id and stores abs(money), so a money of -120.0 is kept
 * as 120.0. Returns false only when the entry already holds that amount.
 */
fun Record.updateOriginalBillLinkedReimbursesInfo(reimburseRecord: Record): Boolean {
    val getRelInfo = getRecordRelationInfo()
    if (getRelInfo != null) {
        val reimbursesInfo = getRelInfo.linkReimburseInfo
        if (reimbursesInfo != null) {
            val linkedBillInfo =  reimbursesInfo.reimburseBillInfos.find { reimbursesBill ->
                reimbursesBill.linkBillId == reimburseRecord.id
            }
            return if (linkedBillInfo != null) {
                if (linkedBillInfo.linkBillMoney == abs(reimburseRecord.money)) {
                    false
                } else {
                    linkedBillInfo.linkBillMoney = abs(reimburseRecord.money)
                    extraInfo = toJson(getRelInfo)
                    true
                }
            } else {
                reimbursesInfo.reimburseBillInfos.add(LinkReimburseInfo.buildReimbursesLinkedBillInfo(reimburseRecord))
                getRelInfo.linkReimburseInfo = reimbursesInfo
                extraInfo = toJson(getRelInfo)
                true
            }
        } else {
            getRelInfo.linkReimburseInfo = LinkReimburseInfo.buildOriginalBillLinkedReimbursesInfo(listOf(reimburseRecord))
            extraInfo = toJson(getRelInfo)
            return true
        }
    }
    // Reached only when the record has no relation info at all, so the link data is built from
    // scratch.
    val json = toJson(RecordRelationInfo(linkReimburseInfo = LinkReimburseInfo.buildOriginalBillLinkedReimbursesInfo(listOf(reimburseRecord))))
    extraInfo = json
    return true
}


/**
 * Money of this original bill (after refunds) not yet covered by linked reimburse bills, never below zero.
 */
val Record.originalBillSurplusNotReimburseMoney : Double get() {
    val originReimbursedMoney = originalBillReimbursedMoney
    // For example, if the money after refunds is 100 and 130 is reimbursed, the difference is -30,
    // which is clamped to 0.0.
    return max(MoneyMath.subtract2(getBillMoneyMinusRefund(this), originReimbursedMoney), 0.0)
}

/**
 * Absolute total money of the reimburse bills linked to this original bill.
 */
val Record.originalBillReimbursedMoney : Double get() {
    val reimbursesInfo = getReimbursesInfo() ?: return 0.0
    return abs(reimbursesInfo.reimburseBillInfos.sumOf { it.linkBillMoney })
}

/**
 * Returns null when the relation info or its reimburse link is missing.
 */
fun Record.getReimbursesInfo(): LinkReimburseInfo? {
    return getRecordRelationInfo()?.linkReimburseInfo
}
