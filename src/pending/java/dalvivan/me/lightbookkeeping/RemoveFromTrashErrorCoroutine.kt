/*
 * Wraps the given throwable in an error result for resultLiveData.
 */
package dalvivan.me.lightbookkeeping

class RemoveFromTrashErrorCoroutine(private val viewModel: NoteViewModel)
{
    suspend fun run(e: Throwable)
    {
        viewModel.resultLiveData.value = ResultHelpers.errorResult(e)
    }
}
