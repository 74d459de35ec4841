/*
 * Runs the local database backup inside withContext, then publishes its success flag, wrapped in
 * Resource, as the view model's result.
 */
package dalvivan.me.sync.ui.backup

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import dalvivan.me.lightbookkeeping.Resource

internal class BackupLocalDbCoroutine(private val viewModel: BackupViewModel) {
    suspend fun invokeSuspend() {
        val succeeded = withContext(Dispatchers.OooO0O0()) {
            BackupLocalDbResult().invokeSuspend()
        }
        viewModel.result.value = Resource(succeeded)
    }
}
