/*
 * Writes primitive values to a caller's stream, and closing this wrapper keeps that stream open
 * for later writes.
 */
package dalvivan.me.lightbookkeeping;

import java.io.DataOutputStream;
import java.io.OutputStream;

public final class ListSerializer$ListOutputStream extends DataOutputStream {
    public ListSerializer$ListOutputStream(ListSerializer list, OutputStream outputStream) {
        super(outputStream);
    }

    // Leaves the underlying stream open.
    @Override
    public final void close() {
    }
}
