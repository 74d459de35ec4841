/*
 * Holds a coroutine context, taken from the completion when none is given, and caches the
 * interceptor's wrapper around this continuation. intercepted() builds that wrapper once, or uses
 * this when there is no interceptor. releaseIntercepted() returns the wrapper to the interceptor
 * and overwrites the cache.
 */
package dalvivan.me.lightbookkeeping

import kotlin.coroutines.Continuation
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext

abstract class ResumableContinuationBase(
    completion: Continuation<Any?>?,
    private val _context: CoroutineContext?
) : NNVwNvvwvwvMvMvW(completion) {
    constructor(completion: Continuation<Any?>?) : this(completion, completion?.context)

    override val context: CoroutineContext
        get() = _context!!

    @Transient
    private var intercepted: Continuation<Any?>? = null

    fun intercepted(): Continuation<Any?> =
        intercepted
            ?: (context[ContinuationInterceptor]?.interceptContinuation(this) ?: this)
                .also { intercepted = it }

    override fun releaseIntercepted() {
        val intercepted = intercepted
        // Skips release when nothing was wrapped or the interceptor returned this.
        if (intercepted != null && intercepted !== this) {
            context[ContinuationInterceptor]!!.releaseInterceptedContinuation(intercepted)
        }
        this.intercepted = vWvWWNVvMWMwvVVw.ooO00DoOoooooO
    }
}
