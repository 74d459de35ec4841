/*
 * Exposes Dispatchers.IO as a plain CoroutineContext, read afresh on each access.
 */
package dalvivan.me.lightbookkeeping

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Dispatchers

object MoneyTwo {
    val IO: CoroutineContext get() = Dispatchers.IO
}
