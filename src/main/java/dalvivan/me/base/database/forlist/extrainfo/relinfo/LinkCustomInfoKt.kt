/*
 * Edits the list of custom-linked bill ids kept in a record's relation info and writes the result
 * back to relationJson as JSON, with each mutator returning whether the stored link set changed.
 */
@file:JvmName("LinkCustomInfoKt")

package dalvivan.me.base.database.forlist.extrainfo.relinfo

import dalvivan.me.base.database.entities.Record
import dalvivan.me.base.database.forlist.extrainfo.relinfo.RecordRelationInfo.LinkCustomInfo
import dalvivan.me.base.database.forlist.extrainfo.util.toJson
import dalvivan.me.base.database.forlist.id
import dalvivan.me.base.database.forlist.relationJson

fun Record.deleteCustomBillLinkedInfo(billIds: List<String>): Boolean {
    if (billIds.isNotEmpty()) {
        getRecordRelationInfo()?.let { relationInfo ->
            relationInfo.linkCustomInfo?.run {
                val count = linkBillIds.size
                linkBillIds.removeAll { linkBillId -> linkBillId in billIds }
                relationInfo.linkCustomInfo = nullIfEmpty()
                relationJson = relationInfo.toJson()
                // Example: links [a, b] minus [b] leave one id against a count of 2, so this
                // returns true; relationJson is rewritten even when nothing matched.
                if (linkBillIds.size != count) return true
            }
        }
    }
    return false
}

fun Record.updateCustomBillLinkedInfo(relationBillId: String): Boolean = getRecordRelationInfo()?.run {
    (linkCustomInfo ?: LinkCustomInfo(ArrayList())).let {
        // A duplicate id returns false before relationJson is touched; otherwise the id is
        // appended and the relation info is serialized again.
        if (it.linkBillIds.contains(relationBillId)) return false
        it.linkBillIds.add(relationBillId)
        linkCustomInfo = it
        relationJson = toJson()
        return true
    }
} ?: run {
    relationJson = RecordRelationInfo(linkCustomInfo = LinkCustomInfo(mutableListOf(relationBillId))).toJson()
    return true
}

fun Record.getCustomRelationInfo(): LinkCustomInfo? {
    return getRecordRelationInfo()?.run { linkCustomInfo }
}
