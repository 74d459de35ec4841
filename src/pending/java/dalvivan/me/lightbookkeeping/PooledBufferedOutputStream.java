/*
 * Borrows a byte array from pool with findView and collects small writes in it. Bytes reach out in
 * whole-buffer chunks, directly for large writes, or on flush. close flushes, closes out, and only
 * then returns the array to the pool through register.
 */
package dalvivan.me.lightbookkeeping;

import java.io.IOException;
import java.io.OutputStream;

// Buffered output stream whose buffer is taken from a pool and returned to it on close.
public final class PooledBufferedOutputStream extends OutputStream {
    public final OutputStream out;
    public ViewLocator pool;
    public byte[] buffer;
    public int bufferCount;

    public PooledBufferedOutputStream(OutputStream out, ViewLocator pool) {
        super();
        this.out = out;
        this.pool = pool;
        // The length of the array actually returned, not the 65536 request, is what every write
        // path treats as capacity.
        this.buffer = pool.findView(65536, byte[].class);
    }

    @Override
    public void close() throws IOException {
        // out is closed even if flush throws; the array is returned to the pool only when both
        // flush and close finished without an exception.
        try {
            this.flush();
        } finally {
            this.out.close();
        }
        if (this.buffer != null) {
            this.pool.register(this.buffer);
            // Clearing the reference means a second close does not register the same array twice.
            this.buffer = null;
        }
    }

    @Override
    public void flush() throws IOException {
        // Pending bytes are written before out.flush so the flush covers them.
        if (this.bufferCount > 0) {
            this.out.write(this.buffer, 0, this.bufferCount);
            this.bufferCount = 0;
        }
        this.out.flush();
    }

    @Override
    public void write(int oneByte) throws IOException {
        // The buffer is emptied the moment it fills, so bufferCount is below the length before
        // each store.
        this.buffer[this.bufferCount++] = (byte) oneByte;
        if (bufferCount == this.buffer.length && bufferCount > 0) {
            this.out.write(this.buffer, 0, this.bufferCount);
            this.bufferCount = 0;
        }
    }

    @Override
    public void write(byte[] buffer) throws IOException {
        this.write(buffer, 0, buffer.length);
    }

    @Override
    public void write(byte[] buffer, int offset, int length) throws IOException {

        int written = 0;
        // do-while runs at least once; a zero-length write makes one pass that copies nothing.
        do {

            int toWrite = length - written;
            int srcOffset = offset + written;

            // With nothing buffered and at least a full buffer of data left, the copy is skipped;
            // e.g. with a 65536-byte buffer, a 100000-byte write goes to out in one call.
            if (this.bufferCount == 0 && toWrite >= this.buffer.length) {
                this.out.write(buffer, srcOffset, toWrite);
                return;
            }

            // Copies only what fits; e.g. bufferCount 60000 with 10000 bytes left copies 5536,
            // flushes the full buffer, and the next pass buffers the other 4464.
            toWrite = Math.min(toWrite, this.buffer.length - this.bufferCount);
            System.arraycopy(buffer, srcOffset, this.buffer, this.bufferCount, toWrite);

            this.bufferCount += toWrite;
            written += toWrite;

            if (this.bufferCount == this.buffer.length && bufferCount > 0) {
                this.out.write(this.buffer, 0, this.bufferCount);
                this.bufferCount = 0;
            }
        } while (written < length);
    }
}
