package dalvivan.me.lightbookkeeping;

/**
 * A job that is also its own context element. Subclasses react through onStart, onSuccess and
 * onFailure.
 */
public abstract class BaseCoroutine<T> extends AbstractJob implements CoroutineJob, ContinuationCallback<T>, CoroutineScopeProvider {

    public final CoroutineContext parentContext;
    public final CoroutineContext coroutineContext;

    public BaseCoroutine(CoroutineContext parentContext, boolean active) {
        super(active);
        this.parentContext = parentContext;
        // Adding this job to the parent context lets lookups in this coroutine's context find this
        // job.
        this.coroutineContext = this.parentContext.plus(this);
    }

    public void onStart() {
    }

    public void onSuccess() {
    }

    public void onFailure() {
    }

    @Override
    public final void onCompletionInternal(Object state) {
        // Only a HandledException state counts as failure. Every other state, null included, calls
        // onSuccess.
        if (state instanceof HandledException) {
            HandledException handledException = (HandledException) state;
            Throwable cause = handledException.cause;
            handledException.isHandled();
            onFailure();
        } else {
            onSuccess();
        }
    }

    @Override
    public String nameString() {
        boolean debug = DebugConfig.DEBUG;
        return super.nameString();
    }

    @Override
    public String cancellationMessage() {
        return getClass().getSimpleName() + " was cancelled";
    }

    @Override
    public final void handleJobException(Throwable throwable) {
        CoroutineUtils.handleCoroutineException(coroutineContext, throwable);
    }

    @Override
    public final CoroutineContext getContext() {
        return coroutineContext;
    }

    @Override
    public CoroutineContext getCoroutineContext() {
        return getContext();
    }

    /**
     * Only the onStart hook runs here.
     */
    @Override
    public final void start() {
        onStart();
    }

    @Override
    public boolean isActive() {
        return super.isActive();
    }

    public void deliverResult(Object result) {
        completeWith(result);
    }

    /**
     * Cancels using the job found in the parent context under the job key.
     */
    public final void cancelFromContext() {
        cancelInternal(parentContext.get(CoroutineJob.KEY));
    }

    @Override
    public final void resumeWith(Object result) {
        // A SUSPENDED marker means completion is not final yet, so nothing is delivered now.
        Object oMakeCompleting = makeCompleting(recoverResult(result, null));
        if (oMakeCompleting == SuspendMarker.SUSPENDED) {
            return;
        }
        deliverResult(oMakeCompleting);
    }
}
