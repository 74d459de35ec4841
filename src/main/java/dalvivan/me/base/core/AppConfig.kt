package dalvivan.me.base.core

import java.util.concurrent.atomic.AtomicBoolean

/** What the start-up work reads of this process. */
object AppConfig {
    private val started = AtomicBoolean(false)

    /** True for the first start-up work of this process only. */
    @JvmStatic
    val isFirstStartup: Boolean
        get() = started.compareAndSet(false, true)
}
