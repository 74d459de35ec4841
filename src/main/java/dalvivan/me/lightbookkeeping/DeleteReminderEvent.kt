/*
 * Deletes the given reminder event on the IO dispatcher, then posts a default success result to
 * openEvent.
 */
package dalvivan.me.lightbookkeeping

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun ReminderViewModel.deleteReminderEvent(reminderEvent: ReminderEvent) {
    withContext(Dispatchers.IO) {
        reminderEventDao.delete(reminderEvent)
    }
    openEvent.value = successResultWithDefault()
}
