package dalvivan.me.lightbookkeeping;

import java.nio.channels.WritableByteChannel;

/**
 * Also a WritableByteChannel, so it can go where NIO channels are expected; most write methods
 * return a ByteSink so calls chain.
 */
public interface ByteSink extends OutputSink, WritableByteChannel {
    Buffer2 getBuffer();

    ByteSink writeDecimalLong(long value);

    ByteSink writeHexadecimalLong(long value);

    @Override
    void flush();

    long writeAll(ByteSource source);

    ByteSink writeUtf8(String text);

    ByteSink write(ImmutableBytes bytes);

    ByteSink write(byte[] bytes);

    ByteSink write(byte[] bytes, int offset, int count);

    ByteSink writeByte(int value);

    ByteSink writeInt(int value);

    ByteSink writeShort(int value);
}
