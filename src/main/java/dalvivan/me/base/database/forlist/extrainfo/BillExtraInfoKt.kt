package dalvivan.me.base.database.forlist.extrainfo

import dalvivan.me.base.database.entities.Record
import dalvivan.me.base.database.forlist.extrainfo.relinfo.oldTransferRecordInfo
import dalvivan.me.base.database.forlist.extrainfo.relinfo.oldTransferFeeInfo
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import dalvivan.me.base.database.forlist.extraInfoJson

/**
 * Parses the record's extra info, falling back to an empty [BillExtraInfo] when parsing fails,
 * and migrates old extra info into it. Null if the record has no extra info.
 */
val Record.billExtraInfo: BillExtraInfo?
    get() {
        extraInfoJson ?: return null
        // Any exception from fromJson, or a null result, still yields an empty BillExtraInfo so
        // old info can be migrated onto it; only a null extraInfoJson returns null.
        val billExtraInfo = try {
            Gson().fromJson(extraInfoJson, TypeToken.get(BillExtraInfo::class.java)) as BillExtraInfo
        } catch (e: Exception) {
            null
        } ?: BillExtraInfo()

        migrateOldExtraInfo(billExtraInfo)
        return billExtraInfo
    }

/**
 * Migrate old types of extra info to [BillExtraInfo], including [AdvanceBillInfo],
 * [ReimbursedInfo], the old transfer fee and the old transfer record.
 */
private fun Record.migrateOldExtraInfo(extraInfo: BillExtraInfo) {
    // read old version info
    val advanceBillInfo = oldAdvanceBillInfo
    val oldVersionReimbursedInfo = oldOldVersionReimbursedInfo
    val oldTransferFeeInfo = this.oldTransferFeeInfo
    val oldTransferRecordInfo = this.oldTransferRecordInfo
    // Each old value, when present, overwrites the parsed field, so old info takes precedence;
    // absent ones leave parsed fields untouched.
    if (null != advanceBillInfo) {
        extraInfo.advanceBillInfo = advanceBillInfo
    }
    if (null != oldVersionReimbursedInfo) {
        extraInfo.oldReimbursedInfo = oldVersionReimbursedInfo
    }
    if (null != oldTransferFeeInfo) {
        extraInfo.oldTransferFee = oldTransferFeeInfo
    }
    if (null != oldTransferRecordInfo) {
        extraInfo.oldTransferRecord = oldTransferRecordInfo
    }
}
