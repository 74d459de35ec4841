/*
 * Process-wide executors: execute hands a task to the shared serial executor and logs a refusal
 * instead of throwing, and runOnMainThread runs a task inline on the main thread or otherwise
 * posts it to the main looper. CORE_POOL_SIZE is the processor count minus one, kept between 3 and
 * 6, so 8 processors give 6 and 2 give 3.
 */
package dalvivan.me.lightbookkeeping

import android.os.Handler
import android.os.Looper
import java.util.concurrent.LinkedBlockingDeque
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

/**
 * TaskExecutors类是一个单例类，用于执行任务。
 * 它包含了线程池和处理器的配置。
 */
object TaskExecutors {
    /**
     * CORE_POOL_SIZE-线程池保留的线程数量。
     */
    val CORE_POOL_SIZE: Int = Runtime.getRuntime().availableProcessors().let {
        (it - 1).coerceAtMost(6).coerceAtLeast(3)
    }

    /**
     * IO_POOL_SIZE-处理器数量的4倍。
     */
    val IO_POOL_SIZE: Int = 4 * Runtime.getRuntime().availableProcessors()

    /**
     * MAX_POOL_SIZE-处理器数量的8倍。
     */
    val MAX_POOL_SIZE: Int = 8 * Runtime.getRuntime().availableProcessors()

    /**
     * QUEUE_CAPACITY-任务队列容量。
     */
    const val QUEUE_CAPACITY: Int = 10

    /**
     * SERIAL_EXECUTOR-串行执行器。
     */
    val SERIAL_EXECUTOR: SerialExecutor = SerialExecutor()

    /**
     * MAIN_HANDLER-在主线程中执行任务的处理器。
     */
    val MAIN_HANDLER: Handler = Handler(Looper.getMainLooper())

    /**
     * THREAD_POOL-线程池。
     */
    val THREAD_POOL: ThreadPoolExecutor = ThreadPoolExecutor(
        CORE_POOL_SIZE,
        Int.MAX_VALUE,
        30L, // 30 sec keep alive time
        TimeUnit.SECONDS,
        LinkedBlockingDeque(QUEUE_CAPACITY),
        RejectedTaskHandler()
    ).apply {
        // Core threads also end after 30 idle seconds, so an idle pool can shrink to no threads at
        // all.
        allowCoreThreadTimeOut(true)
    }

    /**
     * 执行给定的可执行对象任务。
     */
    fun execute(runnable: Runnable) {
        // Any exception thrown while submitting is caught here; callers get no error, and this
        // call does not run the task.
        try {
            SERIAL_EXECUTOR.execute(runnable)
        } catch (e: Exception) {
            AppPreferencesHolder.log("TheRouterThreadPool", "rejected execute runnable") {
                e.printStackTrace()
            }
        }
    }

    /**
     * 在主线程中执行给定的可执行对象任务。
     *
     * @param runnable 要执行的可执行对象
     * @return 如果已在主线程中直接执行，或任务成功提交到主线程执行，则返回true；否则返回false
     */
    fun runOnMainThread(runnable: Runnable): Boolean {
        // On the main thread the task runs synchronously before this method returns.
        return if (Thread.currentThread() == Looper.getMainLooper().thread) {
            runnable.run()
            true
        } else {
            // Handler.post returns false when the main looper is quitting, and that result is
            // returned as is.
            MAIN_HANDLER.post(runnable)
        }
    }
}
