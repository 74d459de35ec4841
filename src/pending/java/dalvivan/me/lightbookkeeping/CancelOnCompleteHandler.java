/*
 * Callback invoked with a Throwable that cancels the given CancellationSignal and then the
 * coroutine job. The context and callable are stored alongside them when the callback is built.
 */
package dalvivan.me.lightbookkeeping;

import android.os.CancellationSignal;

import java.util.concurrent.Callable;

public final class CancelOnCompleteHandler extends Lambda implements UnaryFunction {

    public final CoroutineJob job;
    public final ContinuationInterceptor context;
    public final Callable callable;
    public final CancellationSignal cancellationSignal;

    public CancelOnCompleteHandler(CoroutineJob job, ContinuationInterceptor context, Callable callable, CancellationSignal cancellationSignal) {
        super(1);
        this.job = job;
        this.context = context;
        this.callable = callable;
        this.cancellationSignal = cancellationSignal;
    }

    @Override
    public Object invoke(Object o) {
        invoke((Throwable) o);
        return Unit.INSTANCE;
    }

    /**
     * The throwable is ignored: every call cancels the signal first and then cancels the job
     * through CoroutineUtils.cancelJob.
     */
    public final void invoke(Throwable throwable) {
        cancellationSignal.cancel();
        CoroutineUtils.cancelJob(job, null, 1, null);
    }
}
