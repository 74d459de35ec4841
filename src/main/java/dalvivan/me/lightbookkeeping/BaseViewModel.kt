/*
 * Base view model that launches suspend work in viewModelScope and shares a loading flag with
 * subclasses. go runs the executor on AppDispatchers.MAIN with loading raised around it, and
 * passes any throwable to thenError. It can then run BackupManager.runAutoBackup on
 * ImplRegistry.SECONDARY, and launchDefault forwards to it. withIOCoroutineNonSense runs on
 * ImplRegistry.PRIMARY with no loading flag, and its errors are only printed.
 */
package dalvivan.me.lightbookkeeping

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import androidx.lifecycle.ViewModel

abstract class BaseViewModel : ViewModel() {
    companion object {
        /** go() for Java callers (mask and unused are unused). */
        @JvmStatic
        fun launchDefault(
            viewModel: BaseViewModel,
            executor: suspend () -> Unit,
            thenError: suspend (Throwable) -> Unit,
            needAutoBackup: Boolean,
            mask: Int,
            unused: Any?,
        ) = viewModel.go(executor, thenError, needAutoBackup)
    }

    @JvmField
    val loading = MutableLiveData<Boolean>()
    val errorMessage = MutableLiveData<String>()

    fun withIOCoroutineNonSense(executor: suspend () -> Unit) {
        viewModelScope.launch(ImplRegistry.PRIMARY) {
            try {
                executor()
            } catch (error: Throwable) {
                error.printStackTrace()
            }
        }
    }

    fun go(
        executor: suspend () -> Unit,
        thenError: suspend (error: Throwable) -> Unit = {},
        needAutoBackup: Boolean = false
    ) = viewModelScope.launch(AppDispatchers.MAIN) {
        try {
            loading.value = true
            executor()
        } catch (error: Throwable) {
            thenError(error)
        } finally {
            // This sits in finally, so loading is cleared on success and failure alike, and it is
            // cleared before any auto backup starts.
            loading.value = false
            if (needAutoBackup) {
                withContext(ImplRegistry.SECONDARY) {
                    BackupManager.runAutoBackup()
                }
            }
        }
    }
}
