package dalvivan.me.lightbookkeeping;

import java.io.Closeable;
import java.io.IOException;

/** A closeable source that reads bytes into a buffer and exposes its timeout. */
public interface ReadableSource extends Closeable {
    long read(Buffer2 sink, long byteCount);

    TimeoutBase timeout();

    @Override void close() throws IOException;

}
