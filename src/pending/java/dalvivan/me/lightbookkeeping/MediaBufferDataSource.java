/*
 * Serves MediaDataSource reads straight from a ByteBuffer. The buffer's limit counts as the media
 * size, and each read moves the buffer's position.
 */
package dalvivan.me.lightbookkeeping;

import android.media.MediaDataSource;

import java.nio.Buffer;
import java.nio.ByteBuffer;

public final class MediaBufferDataSource extends MediaDataSource {

    public final ByteBuffer buffer;

    public MediaBufferDataSource(ByteBuffer buffer) {
        this.buffer = buffer;
    }

    @Override
    public final int readAt(long position, byte[] buffer, int offset, int size) {
        ByteBuffer bufferBuffer = this.buffer;
        // A position at or past the limit reports end of stream as -1.
        if (position >= bufferBuffer.limit()) {
            return -1;
        }
        ((Buffer) bufferBuffer).position((int) position);
        // Copies no more than remains. For example, limit 100, position 90 and size 32 copy 10.
        int min = Math.min(size, bufferBuffer.remaining());
        bufferBuffer.get(buffer, offset, min);
        return min;
    }

    @Override
    public final long getSize() {
        return buffer.limit();
    }

    @Override
    public final void close() {
    }
}
