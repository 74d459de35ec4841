/*
 * A cancel handler that cancels a wrapped Future, whether it is reached through cancel or through
 * invoke.
 */
package dalvivan.me.lightbookkeeping;

import java.util.concurrent.Future;

public final class CancelFutureOnCancel extends CancelHandler {
    public final Future<?> future;

    public CancelFutureOnCancel(Future<?> future) {
        this.future = future;
    }

    @Override
    public void cancel(Throwable cause) {
        // Passing false asks the future not to interrupt a task that is already running, and the
        // cause is ignored.
        future.cancel(false);
    }

    @Override
    public Object invoke(Object o) {
        // The same cancellation is reachable as a function call, which returns Unit.
        this.future.cancel(false);
        return Unit.INSTANCE;
    }

    @Override
    public String toString() {
        return AppHelpers.newBuilder("CancelFutureOnCancel[")
                .append(future)
                .append(']')
                .toString();
    }
}
