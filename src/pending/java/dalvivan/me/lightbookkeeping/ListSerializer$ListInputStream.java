/*
 * Reads primitive values from a caller's stream, and closing this wrapper keeps that stream open
 * for later reads.
 */
package dalvivan.me.lightbookkeeping;

import java.io.DataInputStream;
import java.io.InputStream;

public final class ListSerializer$ListInputStream extends DataInputStream {
    public ListSerializer$ListInputStream(ListSerializer list, InputStream inputStream) {
        super(inputStream);
    }

    // Leaves the underlying stream open.
    @Override
    public final void close() {
    }
}
