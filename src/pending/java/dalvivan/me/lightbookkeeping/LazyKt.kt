/*
 * Picks a lazy holder by mode, and lazySynchronized builds the same kind as the SYNCHRONIZED mode
 * without needing a mode.
 */
package dalvivan.me.lightbookkeeping

fun <T> lazy(mode: LazyMode, initializer: Function0<T>): LazyValue<T> = when (mode) {
    LazyMode.SYNCHRONIZED -> LazyProperty(initializer)
    LazyMode.PUBLICATION -> UnsafeLazy(initializer)
    LazyMode.NONE -> NoneLazy(initializer)
}

fun <T> lazySynchronized(initializer: Function0<T>): LazyProperty<T> = LazyProperty(initializer)
