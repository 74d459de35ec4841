/*
 * Removes the custom link between two records in both directions, saves whichever side changed and
 * emits whether anything changed.
 */
package dalvivan.me.lightbookkeeping

import androidx.lifecycle.LiveDataScope
import dalvivan.me.base.database.entities.Record
import dalvivan.me.base.database.forlist.extrainfo.relinfo.deleteCustomBillLinkedInfo

private suspend fun LiveDataScope<Boolean>.DeleteCustomRelationBlock(
    target: Record,
    relation: Record,
    recordManager: RecordManager
) {
    val recordsToUpdate = mutableListOf<Record>()
    // A side is queued only when its call reports a removal, so if neither held the link an empty
    // list is saved and false is emitted.
    if (target.deleteCustomBillLinkedInfo(listOf(relation.uuid))) {
        recordsToUpdate.add(target)
    }
    if (relation.deleteCustomBillLinkedInfo(listOf(target.uuid))) {
        recordsToUpdate.add(relation)
    }
    recordManager.updateRecords(recordsToUpdate, false)
    emit(recordsToUpdate.isNotEmpty())
}
