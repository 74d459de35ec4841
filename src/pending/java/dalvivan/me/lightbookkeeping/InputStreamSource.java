/*
 * Adapts a blocking InputStream to the buffered source interface by reading straight into the sink
 * buffer's writable tail segment. Each read checks the timeout first, then copies no more than the
 * free space left in one segment, so a call can return fewer bytes than requested. close is passed
 * straight to the stream, and timeout returns the object given at construction.
 */
package dalvivan.me.lightbookkeeping;

import java.io.IOException;
import java.io.InputStream;

public final class InputStreamSource implements BufferedSource {

    public final InputStream input;
    public final TimeoutBase timeout;

    public InputStreamSource(InputStream input, TimeoutBase timeout) {
        NullChecks.checkNotNullParameter(input, "input");
        NullChecks.checkNotNullParameter(timeout, "timeout");
        this.input = input;
        this.timeout = timeout;
    }

    @Override
    public long read(Buffer2 sink, long byteCount) {
        NullChecks.checkNotNullParameter(sink, "sink");
        boolean valid = true;
        // A request for zero bytes returns 0 without checking the timeout or touching the sink.
        if (byteCount == 0) {
            return 0L;
        }
        if (byteCount < 0) {
            valid = false;
        }
        if (!valid) {
            throw new IllegalArgumentException(AppHelpers.concatLong("byteCount < 0: ", byteCount).toString());
        }
        try {
            timeout.throwIfReached();
            BufferSegment segment = sink.writableSegment(1);
            // Caps the read at the room left in an 8192-byte segment: with limit 8000 and
            // byteCount 1000, min is 192.
            int min = (int) Math.min(byteCount, 8192 - segment.limit);
            int read = this.input.read(segment.data, segment.limit, min);
            if (read == -1) {
                // At end of stream, a segment that holds no data is unlinked from the sink and
                // recycled, so the buffer keeps no empty segments.
                if (segment.pos == segment.limit) {
                    sink.head = segment.pop();
                    SegmentRecycler.recycle(segment);
                }
                return -1;
            }
            // The segment limit and the sink size both grow by the bytes read, keeping the
            // buffer's total in step with its segments.
            segment.limit += read;
            long size = sink.size;
            sink.size = size + ((long) read);
            return (long) read;
        } catch (AssertionError e) {
            // Only AssertionErrors that the helper identifies as the Android getsockname failure
            // become IOExceptions; all others propagate unchanged.
            if (!SocketErrors.isAndroidGetsocknameError(e)) {
                throw e;
            }
            throw sneakyThrow(new IOException(e));
        }
    }

    @Override
    public void close() throws IOException {
        this.input.close();
    }

    @Override
    public TimeoutBase timeout() {
        return this.timeout;
    }

    @Override
    public String toString() {
        StringBuilder sb = AppHelpers.newBuilder("source(");
        sb.append(this.input);
        sb.append(')');
        return sb.toString();
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
