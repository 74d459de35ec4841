/*
 * Wraps another ByteSink so that each flush, write chunk and close runs between enter and exit
 * calls on a shared WatchdogTimeout. When exit reports a timeout, an IOException from the delegate
 * is replaced by timeoutError(e), and a call that succeeded still throws timeoutError(null).
 * Writes are cut into chunks of roughly 64 KiB that end on segment boundaries, and each chunk gets
 * its own enter/exit window. All throwables leave through sneakyThrow, so none need declaring.
 */
package dalvivan.me.lightbookkeeping;

import java.io.IOException;

public final class AsyncTimeoutSink implements ByteSink {
    public final WatchdogTimeout timeout;
    public final ByteSink delegate;

    public AsyncTimeoutSink(WatchdogTimeout timeout2, ByteSink sink) {
        this.timeout = timeout2;
        this.delegate = sink;
    }

    @Override // dalvivan.me.lightbookkeeping.ByteSink
    public void flush() {
        try {
            WatchdogTimeout watchdog = this.timeout;
            // The delegate call sits between enter and exit, and the surrounding catch also calls
            // exit when the delegate throws anything at all.
            watchdog.enter();
            try {
                try {
                    if (false) {
                        throw (IOException) null;
                    }
                    this.delegate.flush();
                } catch (IOException e) {
                    // If exit reports a timeout, the delegate's IOException becomes the cause of
                    // timeoutError; otherwise the original exception propagates unchanged.
                    throw watchdog.exit() ? watchdog.timeoutError(e) : e;
                }
            } catch (Throwable e) {
                watchdog.exit();
                throw e;
            }
            // Even after the delegate succeeds, a timeout detected at exit turns the call into a
            // timeoutError with no cause.
            if (watchdog.exit()) {
                throw watchdog.timeoutError(null);
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override // dalvivan.me.lightbookkeeping.ByteSink
    public TimeoutBase timeout() {
        // Returns the shared watchdog itself, so callers get the same object that guards every
        // delegated call.
        return this.timeout;
    }

    public String toString() {
        StringBuilder newBuilder = AppHelpers.newBuilder("AsyncTimeout.sink(");
        newBuilder.append(this.delegate);
        newBuilder.append(')');
        return newBuilder.toString();
    }

    @Override // dalvivan.me.lightbookkeeping.ByteSink
    public void write(Buffer2 buffer2, long j) {
        try {
            Checks.checkNotNullParameter(buffer2, "source");
            // The requested count is checked against the buffer's size before any bytes are handed
            // to the delegate.
            CommonUtils.checkOffsetAndCount(buffer2.size, 0L, j);
            while (true) {
                long j3 = 0L;
                // A count of zero returns at once, without entering the watchdog or touching the
                // delegate.
                if (j <= 0L) {
                    return;
                }
                // The head is re-read every round, because each chunk is measured from the
                // buffer's current front.
                BufferSegment bufferSegment = buffer2.head;
                Checks.checkNotNull(bufferSegment);
                while (true) {
                    // Write at most 64 KiB at a time, stopping early at a segment boundary
                    if (j3 < 65536) {
                        // Whole segments are added until the total reaches 65536 or covers j. For
                        // example, with 8192-byte segments and j = 100000, the first chunk stops
                        // at eight segments (65536 bytes) and the second is cut to the remaining
                        // 34464.
                        j3 += (long) (bufferSegment.limit - bufferSegment.pos);
                        // Once the segments counted cover the remaining count, the chunk is
                        // trimmed to exactly j so the write never exceeds what was requested.
                        if (j3 < j) {
                            bufferSegment = bufferSegment.next;
                            Checks.checkNotNull(bufferSegment);
                            continue;
                        }
                        j3 = j;
                    }
                    WatchdogTimeout watchdog = this.timeout;
                    watchdog.enter();
                    try {
                        try {
                            if (false) {
                                throw (IOException) null;
                            }
                            this.delegate.write(buffer2, j3);
                        } catch (IOException e) {
                            throw watchdog.exit() ? watchdog.timeoutError(e) : e;
                        }
                    } catch (Throwable e) {
                        watchdog.exit();
                        throw e;
                    }
                    if (watchdog.exit()) {
                        throw watchdog.timeoutError(null);
                    }
                    // The finished chunk is subtracted and the outer loop starts over from the new
                    // head; j reaching 0 ends the write.
                    j -= j3;
                    break;
                }
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override // dalvivan.me.lightbookkeeping.ByteSink
    public void close() {
        try {
            WatchdogTimeout watchdog = this.timeout;
            watchdog.enter();
            try {
                try {
                    if (false) {
                        throw (IOException) null;
                    }
                    this.delegate.close();
                } catch (IOException e) {
                    throw watchdog.exit() ? watchdog.timeoutError(e) : e;
                }
            } catch (Throwable e) {
                watchdog.exit();
                throw e;
            }
            if (watchdog.exit()) {
                throw watchdog.timeoutError(null);
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
