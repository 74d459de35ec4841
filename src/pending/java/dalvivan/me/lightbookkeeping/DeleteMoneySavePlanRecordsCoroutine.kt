/*
 * Deletes the given money-save-plan records remotely by id for the current user, then, only on
 * success, deletes them locally and marks the returned ids synced.
 */
package dalvivan.me.lightbookkeeping

import dalvivan.me.base.core.sync.SyncManager
import dalvivan.me.base.database.entities.MoneySavePlanRecord

internal suspend fun SyncMoneySavePlanManager.deleteMoneySavePlanRecords(planRecordsNeedSync: List<MoneySavePlanRecord>) {
    val planIdsNeedSync = planRecordsNeedSync.map {
        it.id
    }

    val plansDeleteRemoteResult = moneySavePlanService.deleteRemoteRecords(UserSession.currentUserId(), planIdsNeedSync)
    plansDeleteRemoteResult.onSuccess { planIds ->
        BookLogger.info("LOG_MONEY_SAVE_PLAN")
        moneySavePlanRepository.deleteLocalRecords(planRecordsNeedSync)

        // Skipped silently if SyncManager has no instance.
        SyncManager.instance?.markSynced(planIds)
    }
}
