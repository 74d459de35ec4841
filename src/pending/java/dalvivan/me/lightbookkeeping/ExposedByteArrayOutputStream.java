/*
 * ByteArrayOutputStream that hands out its internal buffer directly, without the copy that
 * toByteArray makes. The array can be longer than the bytes written, so read it together with
 * size().
 */
package dalvivan.me.lightbookkeeping;

import java.io.ByteArrayOutputStream;

public final class ExposedByteArrayOutputStream extends ByteArrayOutputStream {
    public ExposedByteArrayOutputStream(int initialSize) {
        super(initialSize);
    }

    public final byte[] getBuffer() {
        byte[] buf = this.buf;
        NullChecks.checkExpressionNotNull(buf, "buf");
        return buf;
    }
}
