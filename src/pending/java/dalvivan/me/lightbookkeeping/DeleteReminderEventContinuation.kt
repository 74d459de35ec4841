/*
 * Passes the snapshot of reminder events to the manager's reminder store for deletion.
 */
package dalvivan.me.lightbookkeeping

suspend fun SyncReminderEventManager.deleteReminder(remindersSnapshot: List<ReminderEvent>) {
    reminderStore.value.deleteEvents(remindersSnapshot)
}
