/*
 * Saves the uploaded templates into the book store and records the template sync time.
 */
package dalvivan.me.lightbookkeeping

import dalvivan.me.base.core.sync.SyncManager
import dalvivan.me.base.database.entities.TemplateRecord

class SaveTemplatesSyncCoroutine(
    private val tempSyncManager: SyncTemplateManager,
    private val templates: List<TemplateRecord>
) {
    suspend fun invoke(time: Long?) {
        Logger.log("TEMP")
        // A null server time falls back to the current clock. The tracker, the store and the sync
        // record all get this same value.
        val nowSyncTime = time ?: System.currentTimeMillis()
        ActivityTracker.trackSave(nowSyncTime, templates)
        tempSyncManager.instanceLazy.value.bookStore.saveTempBooks(templates)
        // If there is no SyncManager instance, the templates stay saved but the time is not
        // recorded.
        SyncManager.getInstance()?.updateTemplateSyncTime(nowSyncTime)
    }
}
