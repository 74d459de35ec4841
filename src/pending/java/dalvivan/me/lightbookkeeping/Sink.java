/*
 * Byte destination written from a Buffer2, whose close and flush declare no checked exceptions.
 */
package dalvivan.me.lightbookkeeping;

import java.io.Closeable;
import java.io.Flushable;

public interface Sink extends Closeable, Flushable {
    @Override
    void close();

    @Override
    void flush();

    void write2(Buffer2 buffer2, long byteCount);

    Timeout timeout();
}
