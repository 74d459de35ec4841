/*
 * Reports a failed reminder deletion by posting errorResultWithDefault's value to openEvent.
 */
package dalvivan.me.lightbookkeeping

suspend fun ReminderDeleteErrorCoroutine(viewModel: ReminderViewModel, error: Throwable) {
    viewModel.openEvent.value = errorResultWithDefault(error)
}
