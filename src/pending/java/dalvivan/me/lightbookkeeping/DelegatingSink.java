/*
 * Base for DataSink decorators. It holds a required delegate, forwards close and timeout to it,
 * and prints as the subclass's simple name around the delegate, e.g. "Foo(inner)".
 */
package dalvivan.me.lightbookkeeping;

import java.io.IOException;

public abstract class DelegatingSink implements DataSink {
    public final DataSink delegate;

    public DelegatingSink(DataSink delegate) {
        Checks.requireParam(delegate, "delegate");
        this.delegate = delegate;
    }

    @Override
    public void close() throws IOException {
        this.delegate.close();
    }

    @Override
    public final IoTimeout timeout() {
        return this.delegate.timeout();
    }

    @Override
    public final String toString() {
        return this.getClass().getSimpleName() + "(" + this.delegate + ')';
    }
}
