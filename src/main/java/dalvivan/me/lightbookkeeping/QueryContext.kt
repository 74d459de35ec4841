package dalvivan.me.lightbookkeeping

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Dispatchers

/** The context that database flows and loads run on. */
object QueryContext {
    val current: CoroutineContext get() = Dispatchers.IO
}
