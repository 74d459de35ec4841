/*
 * Decompresses deflate data read from a RawDataInputStream, handing chunks of inputBuffer to an
 * Inflater and returning the inflated bytes to callers. read loops between inflating and refilling
 * input until it produces bytes, reaches the end of the compressed data, or the source runs dry.
 * lastReadCount records the size of the last chunk, so pushBackRemaining can return the unconsumed
 * tail of that chunk to a pushback stream for whatever follows this entry. The constructor only
 * passes the source to the base class, so inflater, oneByteBuffer and inputBuffer must be assigned
 * before any read.
 */
package dalvivan.me.lightbookkeeping;

import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.PushbackInputStream;
import java.util.zip.DataFormatException;
import java.util.zip.Inflater;

public final class DeflateInputStream extends InflaterInputStreamBase {
    public Inflater inflater;
    public int lastReadCount;
    public byte[] oneByteBuffer;
    public byte[] inputBuffer;

    public DeflateInputStream(RawDataInputStream source) {
        super(source);
    }

    @Override
    public void onEntryFinished(InputStream inputStream, int bytesPushedBack) throws IOException {
        // Native inflater resources are released and the field is cleared before the base class
        // finishes the entry.
        Inflater inflater = this.inflater;
        if (inflater != null) {
            inflater.end();
            this.inflater = null;
        }
        super.onEntryFinished(inputStream, bytesPushedBack);
    }

    @Override
    public void close() throws IOException {
        Inflater inflater = this.inflater;
        if (inflater != null) {
            inflater.end();
        }
        super.close();
    }

    @Override
    public int pushBackRemaining(PushbackInputStream pushbackInputStream) throws IOException {
        int remaining = this.inflater.getRemaining();
        if (remaining > 0) {
            // The unconsumed bytes are the last `remaining` of the lastReadCount bytes most
            // recently fed in. For example, a 512-byte chunk with 40 left unreads offset 472,
            // length 40.
            pushbackInputStream.unread(source.lastReadRawData, this.lastReadCount - remaining, remaining);
        }
        return remaining;
    }

    @Override
    public int read() throws IOException {
        byte[] buffer = this.oneByteBuffer;
        // The byte is masked to 0–255, so a data byte of 0xFF is not confused with the -1 end
        // marker.
        return read(buffer, 0, buffer.length) == -1 ? -1 : buffer[0] & 0xFF;
    }

    @Override
    public int read(byte[] buffer) throws IOException {
        return read(buffer, 0, buffer.length);
    }

    @Override
    public int read(byte[] buffer, int offset, int length) throws IOException {
        try {
            while (true) {
                // A zero result is not end of stream. The checks below decide whether to stop or
                // to refill input and inflate again.
                int inflate = this.inflater.inflate(buffer, offset, length);
                if (inflate != 0) {
                    return inflate;
                }
                // Both a finished stream and a stream that needs a preset dictionary are reported
                // to callers as end of stream.
                if (this.inflater.finished() || this.inflater.needsDictionary()) {
                    return -1;
                }
                if (this.inflater.needsInput()) {
                    byte[] input = this.inputBuffer;
                    int read = source.read(input, 0, input.length);
                    // The count is kept because pushBackRemaining uses it to find where the
                    // unconsumed bytes start.
                    this.lastReadCount = read;
                    if (read == -1) {
                        // The source ending while the inflater still wants input means the
                        // compressed data is truncated.
                        throw new EOFException("Unexpected end of input stream");
                    }
                    this.inflater.setInput(input, 0, this.lastReadCount);
                }
            }
        } catch (DataFormatException e) {
            // Corrupt compressed data is wrapped so callers only handle IOException.
            throw new IOException(e);
        }
    }
}
