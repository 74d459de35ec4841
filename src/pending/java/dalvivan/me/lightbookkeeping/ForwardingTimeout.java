/*
 * Timeout that forwards every query and setting to a replaceable delegate. It keeps no state of
 * its own, so reads and writes made through this object and through the delegate are
 * interchangeable.
 */
package dalvivan.me.lightbookkeeping;

import java.io.InterruptedIOException;
import java.util.concurrent.TimeUnit;

public class ForwardingTimeout extends TimeoutBase {

    /**
     * Left non-final, so the target can be swapped after construction. Later calls then go to the
     * new delegate.
     */
    public TimeoutBase delegate;

    public ForwardingTimeout(TimeoutBase delegate) {
        super();
        Intrinsics.checkNotNullParameter(delegate, "delegate");
        this.delegate = delegate;
    }


    @Override
    public void throwIfReached() throws InterruptedIOException {
        this.delegate.throwIfReached();
    }

    @Override
    public TimeoutBase clearTimeout() {
        // Returns whatever the delegate returns, not this wrapper. Callers that chain calls
        // continue on the delegate.
        return this.delegate.clearTimeout();
    }

    @Override
    public TimeoutBase timeout(long timeout, TimeUnit unit) {
        Intrinsics.checkNotNullParameter(unit, "unit");
        // The unit is checked here before forwarding, so a null unit fails at this layer.
        return this.delegate.timeout(timeout, unit);
    }

    @Override
    public boolean hasDeadline() {
        return this.delegate.hasDeadline();
    }

    @Override
    public TimeoutBase clearDeadline() {
        return this.delegate.clearDeadline();
    }

    @Override
    public TimeoutBase deadlineNanoTime(long deadlineNanoTime) {
        return this.delegate.deadlineNanoTime(deadlineNanoTime);
    }

    @Override
    public long timeoutNanos() {
        return this.delegate.timeoutNanos();
    }

}
