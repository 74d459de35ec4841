package dalvivan.me.lightbookkeeping

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

/** The coroutine dispatchers under the names the app uses. */
object AppDispatchers {
    @JvmField
    val MAIN: CoroutineDispatcher = Dispatchers.Main

    /** The background dispatcher, as ImplRegistry.PRIMARY. */
    @JvmField
    val PRIMARY: CoroutineDispatcher = ImplRegistry.PRIMARY
}
