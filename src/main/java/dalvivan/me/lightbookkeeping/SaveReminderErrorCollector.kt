/*
 * Suspend error handler that stores an error result, built from the throwable, in saveResult.
 */
package dalvivan.me.lightbookkeeping

class SaveReminderErrorCollector(private val reminderViewModel: ReminderViewModel) : suspend (Throwable) -> Unit {
    override suspend fun invoke(e: Throwable) {
        reminderViewModel.saveResult.value = errorResultWithDefault(e)
    }
}
