/*
 * Sends installments to the service under the current sync session; its handler then logs, records
 * activity, stores the batch locally and reports the sync time.
 */
package dalvivan.me.lightbookkeeping

import kotlinx.coroutines.CoroutineScope
import dalvivan.me.base.core.sync.SyncManager
import dalvivan.me.base.database.entities.Installment

class SaveOrUpdateInstallmentLambda(
    private val manager: SyncInstallmentManager,
    private val installments: List<Installment>
) {
  suspend operator fun invoke(scope: CoroutineScope) = manager.installmentService
      .saveInstallments(SyncSession.current, installments)
      .handle { timestamp ->
        BookLogger.log("INS")
        // With no timestamp, the current time in milliseconds is used.
        val longTimestamp = timestamp ?: System.currentTimeMillis()
        ActivityTracker.track(longTimestamp, installments)
        manager.syncRepository.value.repository.saveInstallments(installments)
        // Skipped when getInstance returns null.
        SyncManager.getInstance()?.onSync(longTimestamp)
      }
}
