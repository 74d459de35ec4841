/*
 * Wraps a StreamSource so each read and close runs between enter and exit calls on a
 * WatchdogTimeout. An exit that reports true is turned into a timeout exception. A call that
 * succeeds but exits true still throws, with no cause, and its read count is lost. An IOException
 * thrown when exit reports true becomes the cause of the timeout exception; other throwables pass
 * through unchanged. timeout returns the same watchdog object, so deadlines set on it govern these
 * calls.
 */
package dalvivan.me.lightbookkeeping;

import java.io.IOException;

public final class TimeoutSource implements DataSource {
    public final WatchdogTimeout asyncTimeout;
    public final StreamSource source;

    public TimeoutSource(WatchdogTimeout asyncTimeout, StreamSource source) {
        this.asyncTimeout = asyncTimeout;
        this.source = source;
    }

    @Override
    public final long read(DataBuffer sink, long byteCount) {
        WatchdogTimeout timeout = asyncTimeout;
        timeout.enter();
        long bytesRead;
        try {
            bytesRead = source.read(sink, byteCount);
        } catch (Throwable e) {
            Throwable failure = e;
            // An I/O failure after the watchdog fired is reported as a timeout.
            if (e instanceof IOException && timeout.exit()) {
                failure = timeout.newTimeoutException((IOException) e);
            }
            timeout.exit();
            throw sneakyThrow(failure);
        }
        if (timeout.exit()) {
            throw sneakyThrow(timeout.newTimeoutException(null));
        }
        return bytesRead;
    }

    @Override
    public final void close() {
        WatchdogTimeout timeout = asyncTimeout;
        timeout.enter();
        try {
            source.close();
        } catch (Throwable e) {
            Throwable failure = e;
            // An I/O failure after the watchdog fired is reported as a timeout.
            if (e instanceof IOException && timeout.exit()) {
                failure = timeout.newTimeoutException((IOException) e);
            }
            timeout.exit();
            throw sneakyThrow(failure);
        }
        if (timeout.exit()) {
            throw sneakyThrow(timeout.newTimeoutException(null));
        }
    }

    @Override
    public final Deadline timeout() {
        return asyncTimeout;
    }

    @Override
    public final String toString() {
        return "AsyncTimeout.source(" + source + ")";
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at each throw site and the cast is unchecked at run
        // time, so the original throwable propagates as it is. The return type only lets callers
        // write throw, so the compiler sees that path end.
        throw (T) thrown;
    }
}
