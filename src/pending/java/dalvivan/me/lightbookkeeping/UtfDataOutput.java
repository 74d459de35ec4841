package dalvivan.me.lightbookkeeping;

import java.io.DataOutputStream;
import java.io.OutputStream;

/**
 * Data output whose close() leaves the underlying stream open.
 */
public final class UtfDataOutput extends DataOutputStream {
    public UtfDataOutput(StringWrapper.StringSerializer serializer, OutputStream utfDataOutput_) {
        super(utfDataOutput_);
    }

    /**
     * This also skips the flush, so writers must flush themselves, as serialize does.
     */
    @Override
    public final void close() {
    }
}
