/*
 * Okio-style buffered sink that is also a java.nio WritableByteChannel. Each write method returns
 * the sink itself so calls can be chained, and getBuffer exposes its Buffer.
 */
package dalvivan.me.lightbookkeeping;

import java.nio.channels.WritableByteChannel;

import okio.Buffer;
import okio.ByteString;
import okio.Sink;
import okio.Source;

public interface ByteSink extends Sink, WritableByteChannel {
    Buffer getBuffer();

    ByteSink writeDecimalLong(long value);

    ByteSink writeHexadecimalLong(long value);

    @Override
    void flush();

    /**
     * Returns the number of bytes read from the source.
     */
    long writeAll(Source source);

    ByteSink writeUtf8(String text);

    ByteSink write(ByteString bytes);

    ByteSink write(byte[] bytes);

    ByteSink write(byte[] bytes, int offset, int count);

    ByteSink writeByte(int value);

    ByteSink writeInt(int value);

    ByteSink writeShort(int value);
}
