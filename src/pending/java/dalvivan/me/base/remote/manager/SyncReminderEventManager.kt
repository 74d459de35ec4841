/*
 * Sends local reminder-event deletions and saves to a remote service and records the result in the
 * local database. Each public method returns null on success or when there is nothing to send, and
 * returns the exception's message on failure. The companion hands out one shared instance, and
 * only while a user is logged in.
 */
package dalvivan.me.base.remote.manager

import kotlinx.coroutines.withContext
import dalvivan.me.base.core.sync.SyncCallback
import dalvivan.me.base.core.sync.SyncLogger
import dalvivan.me.base.core.user.UserSession
import dalvivan.me.base.database.manager.DatabaseManager
import dalvivan.me.base.remote.handleResponse
import dalvivan.me.lightbookkeeping.AppDispatchers
import dalvivan.me.lightbookkeeping.ReminderEvent
import dalvivan.me.lightbookkeeping.ReminderService
import dalvivan.me.lightbookkeeping.markSyncFailed
import dalvivan.me.lightbookkeeping.setSyncTimestamp
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.component.inject
import retrofit2.Retrofit

class SyncReminderEventManager : KoinComponent {
    private val reminderService: ReminderService = inject<Retrofit>().value.create(ReminderService::class.java)
    private val databaseManager by lazy { get<DatabaseManager>() }

    suspend fun deleteReminderEvent(reminders: List<ReminderEvent>): String? {
        // The lambda lets findRemindersNeedSync persist the items it prepares through
        // saveOrUpdate. A null result ends the call with null, just as success does.
        val remindersNeedSync = findRemindersNeedSync(reminders) { perpare -> databaseManager.saveOrUpdate(perpare) }

        if (remindersNeedSync == null) {
            return null
        }

        try {
            withContext(AppDispatchers.IO) {
                val ids = remindersNeedSync.map { it.id }
                val response = reminderService.delete(UserSession.currentUserId(), ids)
                response.handleResponse(onSuccess = {
                    SyncLogger.logDelete("REMINDER")
                    databaseManager.saveOrUpdate(remindersNeedSync)
                    SyncCallback.getInstance()?.onReminderSynced(it)
                }, true)
            }
        } catch (e: Exception) {
            // On any failure, the batch is marked failed and upserted locally, so the database
            // keeps its sync state.
            remindersNeedSync.markSyncFailed()
            databaseManager.reminderDao.upsert(remindersNeedSync)
            return e.localizedMessage
        }
        return null
    }

    suspend fun saveOrUpdateReminderEvent(reminders: List<ReminderEvent>): String? {
        // An empty list returns before any network call.
        if (reminders.isEmpty()) {
            return null
        }
        try {
            withContext(AppDispatchers.IO) {
                val response = reminderService.saveOrUpdate(UserSession.currentUserId(), reminders)
                // If the server sends no timestamp, the device clock is used. That single value is
                // stamped on every reminder and passed to the callback.
                response.handleResponse(onSuccess = { syncTimestamp ->
                    SyncLogger.logStart("REMINDER")
                    val timestamp = syncTimestamp ?: System.currentTimeMillis()
                    reminders.setSyncTimestamp(timestamp)
                    databaseManager.reminderDao.upsert(reminders)
                    SyncCallback.getInstance()?.onReminderSynced(timestamp)
                }, true)
            }
        } catch (e: Exception) {
            // Unlike the delete path, a failure here only logs and does not touch local rows.
            SyncLogger.logError("REMINDER")
            return e.localizedMessage
        }
        return null
    }

    companion object {
        private val instanceLazy by lazy { SyncReminderEventManager() }
        /**
         * Callers must handle null while logged out. Once created, the lazy instance is reused by
         * every later call.
         */
        fun getInstance(): SyncReminderEventManager? {
            if (UserSession.isLoggedIn()) {
                return instanceLazy
            }
            return null
        }
    }

}
