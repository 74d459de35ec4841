/*
 * Reads and writes the transfer-fee link stored in a Record's relationInfoJson. Each writer parses
 * the current relation info, or starts from an empty one when the JSON is missing or unparseable.
 * It then replaces only the linkTransferFeeInfo slot, so refund, reimburse and custom links are
 * kept, and serializes the result back. Type 2 records hold a fee link (a TransferFee in legacy
 * data) and type 12 records hold a link back to the original transfer (a TransferRecord). Readers
 * prefer the stored link and otherwise rebuild one from the legacy data, and
 * upgradeOldVersionTransferFee persists that rebuild.
 */
package dalvivan.me.base.database.forlist.extrainfo.relinfo

import dalvivan.me.base.database.entities.Record
import dalvivan.me.base.database.forlist.extrainfo.BillExtraInfo
import dalvivan.me.base.database.forlist.extrainfo.getBillExtraInfo
import dalvivan.me.base.database.forlist.extrainfo.relinfo.RecordRelationInfo.LinkTransferFeeInfo
import dalvivan.me.base.database.forlist.extrainfo.relinfo.RecordRelationInfo.LinkedBillInfo
import dalvivan.me.base.database.forlist.extrainfo.util.GsonInstance
import dalvivan.me.base.database.forlist.extrainfo.util.toJson
import com.google.gson.reflect.TypeToken
import dalvivan.me.base.database.forlist.id
import dalvivan.me.base.database.forlist.amount
import dalvivan.me.base.database.forlist.relationInfoJson
import dalvivan.me.base.database.forlist.billExtraJson
import dalvivan.me.base.database.forlist.oldTransferJson

/**
 * Called on the transfer side: it stores the fee record's id and amount with feeFrom (FEE_FROM_OUT
 * 0 or FEE_FROM_IN 1) and leaves the original bill id empty.
 */
fun Record.updateTransferLinkedFeeInfo(feeRecord: Record, feeFrom: Int, markRepayment: Boolean) {
    // build linked fee info
    val linkTransferFeeInfo = RecordRelationInfo.LinkTransferFeeInfo.buildFeeLinkInfo(
        LinkedBillInfo(feeRecord.id, feeRecord.amount),
        feeFrom,
        markRepayment
    )

    // update relation info
    val currentRInfo = getRecordRelationInfo() ?: RecordRelationInfo.init()
    // The whole link object is replaced, so an earlier fee link or repayment flag is not merged
    // in.
    currentRInfo.linkTransferFeeInfo = linkTransferFeeInfo
    this.relationInfoJson = currentRInfo.toJson()
}

/**
 * Returns true only when a fee link existed and was removed; on false, relationInfoJson is left
 * untouched.
 */
fun Record.clearTransferLinkedFeeInfo(): Boolean {
    val recordRelationInfo = getRecordRelationInfo()
    // update relation info
    return if (recordRelationInfo?.linkTransferFeeInfo != null) {
        recordRelationInfo.linkTransferFeeInfo = null
        this.relationInfoJson = recordRelationInfo.toJson()
        true
    } else {
        false
    }
}

/**
 * Called on the fee side: it points back to the transfer by its id, with no fee bill info and
 * feeFrom fixed to FEE_FROM_OUT.
 */
fun Record.updateFeeLinkedOriginalTransferInfo(transfer: Record, markRepayment: Boolean) {
    // build linked fee info
    val linkTransferFeeInfo = RecordRelationInfo.LinkTransferFeeInfo.buildOriginalTransferLinkInfo(
        transfer.id,
        markRepayment
    )

    // update relation info
    val currentRInfo = getRecordRelationInfo() ?: RecordRelationInfo.init()
    currentRInfo.linkTransferFeeInfo = linkTransferFeeInfo
    this.relationInfoJson = currentRInfo.toJson()
}

/**
 * The new link has no fee bill and an empty original id, so any existing fee or transfer link is
 * dropped and only the repayment flag is kept.
 */
fun Record.markTransferRepayment(markRepayment: Boolean) {
    // build linked fee info
    val linkTransferFeeInfo =
        RecordRelationInfo.LinkTransferFeeInfo.buildMarkRepaymentLinkInfo(markRepayment)

    // update relation info
    val currentRInfo = getRecordRelationInfo() ?: RecordRelationInfo.init()
    currentRInfo.linkTransferFeeInfo = linkTransferFeeInfo
    this.relationInfoJson = currentRInfo.toJson()
}

// moves the old transfer info into the relation info and clears it from the bill extra info
// type 2: old transfer info is a TransferFee
fun Record.upgradeOldVersionTransferFee(): Boolean {
    // Only types 2 and 12 carry legacy transfer data; any other type returns false and changes
    // nothing.
    when (type) {
        2 -> {
            val oldTransFee = this.getTransferFeeInfo()
            if (oldTransFee != null) {
                // TransferFee stores no amount, so the linked fee money is set to 0.0, and
                // repayment starts as false.
                val feeBillInfo = RecordRelationInfo.LinkTransferFeeInfo.buildFeeLinkInfo(
                    LinkedBillInfo(oldTransFee.feeRecordId, 0.0),
                    oldTransFee.feeFrom,
                    false
                )
                // update relation info
                val currentInfo = this.getRecordRelationInfo() ?: RecordRelationInfo.init()
                currentInfo.linkTransferFeeInfo = feeBillInfo
                this.relationInfoJson = currentInfo.toJson()

                // A missing or unparseable bill extra info becomes a fresh BillExtraInfo, so
                // billExtraJson is always rewritten here.
                val billExtraInfo = this.getBillExtraInfo() ?: BillExtraInfo()
                // update bill to clean
                billExtraInfo.oldTransferFee = null
                this.billExtraJson = billExtraInfo.toJson()
                // True means both relationInfoJson and billExtraJson were changed and the record
                // needs saving.
                return true
            }
            return false
        }
        // type 12: old transfer info is a TransferRecord
        12 -> {
            val oldTransRecord = this.getTransferRecordInfo()
            if (oldTransRecord != null) {
                // The legacy transfer record id becomes the original transfer bill id of the link.
                val feeBillInfo =
                    RecordRelationInfo.LinkTransferFeeInfo.buildOriginalTransferLinkInfo(
                        oldTransRecord,
                        false
                    )
                // update relation info
                val currentInfo = this.getRecordRelationInfo() ?: RecordRelationInfo.init()
                currentInfo.linkTransferFeeInfo = feeBillInfo
                this.relationInfoJson = currentInfo.toJson()

                val billExtraInfo = this.getBillExtraInfo() ?: BillExtraInfo()
                // update bill to clean
                billExtraInfo.oldTransferRecord = null
                this.billExtraJson = billExtraInfo.toJson()
                return true
            }
            return false
        }
        else -> {
            return false
        }
    }
}

// falls back to the old transfer info when no link info is stored
fun Record.getTransferFeesInfo(): LinkTransferFeeInfo? {
    // For any other type this returns null, even if a fee link is stored.
    if (type != 2 && type != 12) {
        return null
    }
    val linkTransferFeeInfo = this.getRecordRelationInfo()?.linkTransferFeeInfo
    if (linkTransferFeeInfo != null) {
        return linkTransferFeeInfo
    }

    // The rebuilt link is not written back; for example, a type 2 record whose legacy fee has
    // feeFrom 1 yields a link with money 0.0, feeFrom 1 and repayment false on every call.
    return if (type == 2) {
        val linkedTransferFeeInfo = getTransferFeeInfo() ?: return null
        LinkTransferFeeInfo.buildFeeLinkInfo(
            LinkedBillInfo(linkedTransferFeeInfo.feeRecordId, 0.0),
            linkedTransferFeeInfo.feeFrom,
            false
        )
    } else {
        val feeRecordId = getTransferRecordInfo()
        return feeRecordId?.let {
            LinkTransferFeeInfo.buildOriginalTransferLinkInfo(it, false)
        }
    }
}

// prefers the bill extra info, falls back to parsing the old transfer json
private fun Record.getTransferFeeInfo(): TransferFee? {
    // A null oldTransferJson returns null here even if billExtraJson still holds oldTransferFee.
    if (this.oldTransferJson == null) {
        return null
    }
    // Parse errors are swallowed, and a blank fee record id also gives null.
    return try {
        val transferInfo = this.getBillExtraInfo()?.oldTransferFee
            ?: GsonInstance.gson.fromJson(this.oldTransferJson, object : TypeToken<TransferFee>() {})
        if (transferInfo.feeRecordId.isBlank()) null else transferInfo
    } catch (ignore: Exception) {
        null
    }
}

/**
 * Reads only the raw oldTransferJson and ignores any copy kept in the bill extra info.
 */
fun Record.getOldTransferFeeInfo(): TransferFee? {
    if (this.oldTransferJson == null) {
        return null
    }
    return try {
        val transferInfo =
            GsonInstance.gson.fromJson(this.oldTransferJson, object : TypeToken<TransferFee>() {})
        if (transferInfo.feeRecordId.isBlank()) null else transferInfo
    } catch (ignore: Exception) {
        null
    }
}

private fun Record.getTransferRecordInfo(): String? {
    if (this.oldTransferJson == null) {
        return null
    }
    return try {
        // When the parse yields null, the !! throws and the catch below turns that into a null
        // result.
        val transferInfo = (this.getBillExtraInfo()?.oldTransferRecord
            ?: GsonInstance.gson.fromJson(
                this.oldTransferJson,
                object : TypeToken<TransferRecord?>() {}
            ))!!.transferRecordId
        if (transferInfo.isBlank()) null else transferInfo
    } catch (ignore: Exception) {
        null
    }
}

/**
 * Same as getTransferRecordInfo, but it ignores the bill extra info.
 */
fun Record.getOldTransferRecordInfo(): String? {
    if (this.oldTransferJson == null) {
        return null
    }
    return try {
        val transferInfo =
            GsonInstance.gson.fromJson(this.oldTransferJson, object : TypeToken<TransferRecord?>() {})!!.transferRecordId
        if (transferInfo.isBlank()) null else transferInfo
    } catch (ignore: Exception) {
        null
    }
}
