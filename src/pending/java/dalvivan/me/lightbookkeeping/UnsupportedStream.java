/*
 * flush and close both route to unsupported, whose throw null raises NullPointerException, so
 * either call fails.
 */
package dalvivan.me.lightbookkeeping;

import java.io.Closeable;
import java.io.Flushable;

public final class UnsupportedStream implements Closeable, Flushable {
    @Override
    public void flush() {
        unsupported();
    }

    @Override
    public void close() {
        unsupported();
    }

    /**
     * Always fails; this stream supports no operation.
     */
    public final void unsupported() {
        throw null;
    }
}
