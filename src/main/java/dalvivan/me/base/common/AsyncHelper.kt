package dalvivan.me.base.common

import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/** Runs small jobs off the calling thread, one after another. */
object AsyncHelper {
    private val executor: ExecutorService = Executors.newSingleThreadExecutor()

    @JvmStatic
    fun runAsync(action: () -> Unit) {
        executor.execute { action() }
    }
}
