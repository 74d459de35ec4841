/*
 * Runs a Callable from suspend code; the call blocks the caller's thread.
 */
package dalvivan.me.lightbookkeeping

import java.util.concurrent.Callable

class CallableExecuteCoroutine(private val callable: Callable<*>) {
    suspend fun execute(): Any? = callable.call()
}
