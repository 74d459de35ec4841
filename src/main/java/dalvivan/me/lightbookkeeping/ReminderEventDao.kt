package dalvivan.me.lightbookkeeping

import androidx.lifecycle.LiveData

/** DAO interface that ReminderEventDaoImpl implements (no Room processor runs; the Impl is hand-written). */
interface ReminderEventDao {
    fun getAllReminders(): LiveData<List<ReminderEvent>>
    suspend fun update(reminder: ReminderEvent): Unit
    suspend fun loadAllReminders(): List<@JvmSuppressWildcards ReminderEvent>
    suspend fun insertReturningId(reminder: ReminderEvent): Long
    suspend fun delete(reminder: ReminderEvent): Unit
}
