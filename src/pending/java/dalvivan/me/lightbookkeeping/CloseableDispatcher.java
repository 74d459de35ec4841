/*
 * Abstract coroutine dispatcher that callers must also close, with subclasses supplying the
 * backing Executor through getExecutor. The static block runs once when the class loads and throws
 * if either the base key or the cast function is null.
 */
package dalvivan.me.lightbookkeeping;

import java.io.Closeable;
import java.util.concurrent.Executor;

/**
 * A [CoroutineDispatcher] backed by [Executor] and that should be explicitly closed.
 */
public abstract class CloseableDispatcher extends CoroutineDispatcher implements Closeable  {
    static {
        CoroutineDispatcher.Key baseKey = CoroutineDispatcher.Key;
        TypeCastFunction safeCast = TypeCastFunction.INSTANCE;
        Intrinsics.checkNotNullParameter(baseKey, "baseKey");
        Intrinsics.checkNotNullParameter(safeCast, "safeCast");
    }

    public abstract Executor getExecutor();
}
