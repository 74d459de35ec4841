package dalvivan.me.lightbookkeeping

import org.koin.core.Koin
import org.koin.core.context.GlobalContext

/** Where a page takes its view models from: the app's Koin (its root scope). */
object DependencyScopes {
    @JvmStatic
    fun scopeOf(owner: Any): Koin = GlobalContext.get()
}
