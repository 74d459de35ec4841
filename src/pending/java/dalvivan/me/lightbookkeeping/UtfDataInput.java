package dalvivan.me.lightbookkeeping;

import java.io.DataInputStream;
import java.io.InputStream;

/**
 * Data input whose close() leaves the underlying stream open.
 */
public final class UtfDataInput extends DataInputStream {
    public UtfDataInput(StringWrapper.StringSerializer serializer, InputStream input) {
        super(input);
    }

    /**
     * The caller keeps ownership of the stream and must close it.
     */
    @Override
    public final void close() {
    }
}
