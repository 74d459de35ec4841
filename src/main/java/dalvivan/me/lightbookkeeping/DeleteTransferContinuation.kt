/*
 * Passes the record to transferRepository.addRecord, then posts an empty success result to
 * pendingTransfer.
 */
package dalvivan.me.lightbookkeeping

import dalvivan.me.base.database.entities.Record

internal suspend fun TransferViewModel.deleteTransfer(record: Record) {
    transferRepository.addRecord(record)
    pendingTransfer.value = CommonUtils.successResultWithDefault(null)
}
