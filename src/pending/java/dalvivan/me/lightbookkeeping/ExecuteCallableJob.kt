/*
 * Runs a callable synchronously on the calling thread and resumes the continuation with either its
 * value or whatever it throws.
 */
package dalvivan.me.lightbookkeeping

import android.os.CancellationSignal
import java.util.concurrent.Callable
import kotlin.coroutines.ContinuationInterceptor
import kotlinx.coroutines.CancellableContinuation

class ExecuteCallableJob<T>(
    private val continuation: CancellableContinuation<T>,
    private val interceptor: ContinuationInterceptor,
    private val callable: Callable<T>,
    private val cancellationSignal: CancellationSignal
) {
    fun run() {
        try {
            val result = callable.call()
            continuation.resumeWith(Result.success(result))
        } catch (thr: Throwable) {
            continuation.resumeWith(Result.failure(thr))
        }
    }
}
