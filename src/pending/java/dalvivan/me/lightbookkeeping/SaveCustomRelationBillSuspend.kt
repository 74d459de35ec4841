/*
 * Links two bills to each other as custom relations and reports through the LiveData scope whether
 * any record changed.
 */
package dalvivan.me.lightbookkeeping

import androidx.lifecycle.LiveDataScope
import dalvivan.me.base.database.entities.Record
import dalvivan.me.base.database.forlist.extrainfo.relinfo.getCustomRelationInfo
import dalvivan.me.base.database.forlist.extrainfo.relinfo.updateCustomBillLinkedInfo

suspend fun LiveDataScope<Boolean>.saveCustomRelationBill(
    target: Record,
    relation: Record,
    recordManager: RecordManager
) {
    val existing = getCustomRelationInfo(target)
    // A bill with no relation info counts as 0 links, so it passes the check below.
    val count = existing?.linkBillIds?.size ?: 0
    // A bill links at most 10 custom bills
    if (count >= 10) {
        emit(false)
        return
    }
    if (target.id == relation.id) {
        emit(false)
        return
    }
    // Only records whose link info actually changed are copied here; for example, if relation
    // already lists target, only target is saved and true is still emitted.
    val items = ArrayList<Record>()
    if (updateCustomBillLinkedInfo(target, relation.id)) {
        items.add(target.copy())
    }
    if (updateCustomBillLinkedInfo(relation, target.id)) {
        items.add(relation.copy())
    }
    // Called even with an empty list, in which case false is emitted.
    recordManager.updateRecords(items, false)
    emit(items.isNotEmpty())
}
