/*
 * Converts between stream bytes and a String. read returns null for a null stream and otherwise
 * buffers every byte before decoding. write does nothing when either the stream or the string is
 * null.
 */
package dalvivan.me.lightbookkeeping;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public final class StringSerializer implements StreamSerializer {
    @Override
    public final Object read(InputStream in) throws IOException {
        if (in == null) {
            return null;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        AppUtils.copyStream(in, out);
        // toString() decodes with the platform default charset, which on Android is UTF-8,
        // matching the encoding used in write.
        return out.toString();
    }

    @Override
    public final void write(OutputStream out, Object obj) throws IOException {
        // Throws ClassCastException when obj is not a String.
        String data = (String)obj;
        if (out == null || data == null) {
            return;
        }
        byte[] content = data.getBytes("utf-8");
        // The stream is neither flushed nor closed here; the caller owns it.
        out.write(content, 0, content.length);
    }
}
