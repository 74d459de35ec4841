package dalvivan.me.lightbookkeeping

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/** Work that a view model runs in its own scope. */
object ViewModelTasks {
    /** A piece of work of a view model. */
    fun interface Task<T> {
        suspend fun run(scope: CoroutineScope): T
    }

    /** What to do when a task fails. */
    fun interface ErrorHandler {
        suspend fun onError(error: Throwable)
    }

    /** Runs task off the main thread; its result is the live data's value. A failure goes to onError. */
    @JvmStatic
    fun <T> liveDataOf(vm: ViewModel, task: Task<T>, onError: ErrorHandler): LiveData<T> =
        liveData(vm.viewModelScope.coroutineContext + Dispatchers.IO) {
            try {
                emit(kotlinx.coroutines.coroutineScope { task.run(this) })
            } catch (e: Exception) {
                onError.onError(e)
            }
        }

    @JvmStatic
    fun launch(vm: ViewModel, task: Task<Unit>): Job = vm.viewModelScope.launch { task.run(this) }
}
