/*
 * While a mark is active, limit holds the number of bytes still allowed. Each read or skip first
 * asks clampToLimit to shrink the request, then passes the count actually returned to consume,
 * which subtracts it. When limit reaches 0, reads return -1 and skip returns 0 until reset clears
 * the limit. available is capped the same way.
 */
package dalvivan.me.lightbookkeeping;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * InputStream that, after {@link #mark(int)}, limits reading to the mark's read limit
 * until {@link #reset()} is called.
 */
public class LimitedInputStream extends FilterInputStream {
    // Integer.MIN_VALUE means no limit is set.
    public int limit = Integer.MIN_VALUE;

    public LimitedInputStream(InputStream in) {
        super(in);
    }

    /**
     * Returns -1 once the limit is used up; otherwise returns the request, capped at limit. With
     * limit 5, a request of 8 becomes 5, and after those 5 bytes are consumed the next request
     * returns -1.
     */
    public final long clampToLimit(long off) {
        // Limit used up?
        if (limit == 0) {
            return -1;
        }

        // Do we have set a limit?
        if (limit != Integer.MIN_VALUE) {
            if (off > limit) {
                off = limit;
            }
        }

        return off;
    }

    public final void consume(long off) {
        // A -1 count means end of stream and is not subtracted; nothing is tracked when no limit
        // is set.
        if (limit != Integer.MIN_VALUE && off != -1) {
            limit -= off;
        }
    }

    @Override
    public int available() throws IOException {
        if (limit == Integer.MIN_VALUE) {
            return super.available();
        } else {
            // Reports no more than the bytes still allowed, even if the wrapped stream has more
            // buffered.
            return Math.min(limit, super.available());
        }
    }

    @Override
    public synchronized void mark(int readLimit) {
        super.mark(readLimit);
        // The limit is set to the read limit, so later reads are capped there.
        limit = readLimit;
    }

    @Override
    public int read() throws IOException {
        long off = clampToLimit(1);

        if (off == -1) {
            return -1;
        }

        int b = super.read();
        consume(1);
        return b;
    }

    @Override
    public int read(byte[] buffer, int byteOffset, int byteCount)
            throws IOException {
        // The clamped count fits in an int because it never exceeds the original int request.
        byteCount = (int) clampToLimit(byteCount);

        if (byteCount == -1) {
            return -1;
        }

        int read = super.read(buffer, byteOffset, byteCount);
        consume(read);
        return read;
    }

    @Override
    public synchronized void reset() throws IOException {
        super.reset();
        // After rewinding, reads are unlimited again until the next mark.
        limit = Integer.MIN_VALUE;
    }

    @Override
    public long skip(long byteCount) throws IOException {
        byteCount = clampToLimit(byteCount);

        if (byteCount == -1) {
            // Once the limit is used up, skip reports 0 bytes skipped rather than -1, as skip
            // returns a count.
            return 0;
        }

        long skipped = super.skip(byteCount);
        consume(skipped);
        return skipped;
    }
}
