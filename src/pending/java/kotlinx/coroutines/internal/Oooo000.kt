/*
 * Builds the main dispatcher once, when the object is initialized: it collects all service-loaded
 * factories, takes the highest-priority one and asks it to create the dispatcher.
 */
package kotlinx.coroutines.internal

import kotlinx.coroutines.o00O00
import dalvivan.me.lightbookkeeping.MainDispatcherFactoryLoader
import dalvivan.me.lightbookkeeping.ServiceLoaderUtil

internal object Oooo000 {
  /**
   * An absent property means true; otherwise the value is true only for "true", ignoring case.
   */
  private val OooO00o_3 = Oooo0.OooO0o0(
    /* name = */ "kotlinx.coroutines.fast.service.loader"
  )?.toBoolean() ?: true

  @JvmField
  val OooO0O0: o00O00 = loadMainDispatcher()

  private fun loadMainDispatcher(): o00O00 {
    val factories = ServiceLoaderUtil.toList(
      ServiceLoaderUtil.asSequence(MainDispatcherFactoryLoader.load())
    )
    // The first factory with the highest load priority wins.
    val factory = factories.maxByOrNull(MainDispatcherFactory::loadPriority)
    val dispatcher = factory?.let {
      try {
        it.createDispatcher(factories)
      } catch (e: Throwable) {
        // Calls the factory's hintOnError before rethrowing the original error unchanged.
        it.hintOnError()
        throw e
      }
    }
    // A null dispatcher here means no factory was found.
    return dispatcher
      ?: throw IllegalStateException(
        "Module with the Main dispatcher is missing. Add dependency providing the Main dispatcher, " +
          "e.g. 'kotlinx-coroutines-android' and ensure it has the same version as 'kotlinx-coroutines-core'"
      )
  }
}
