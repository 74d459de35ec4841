/*
 * Holds two shared coroutine dispatchers: PRIMARY is the default pool and SECONDARY is the IO
 * pool, both set when the class loads.
 */
package dalvivan.me.lightbookkeeping;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;

public final class ImplRegistry {
    public static final CoroutineDispatcher PRIMARY = Dispatchers.getDefault();

    public static final CoroutineDispatcher SECONDARY;

    static {
        // reading INSTANCE makes sure Bootstrap is initialized

        SECONDARY = Dispatchers.getIO();
    }
}
