/*
 * Abstract coroutine that acts as its own Job, Continuation and CoroutineScope, built on
 * JobSupport. Its context is the parent context plus itself. resumeWith drives completion: it
 * moves the job towards completion and passes the final state to deliverResult, which calls
 * afterCompletion. onCompletionInternal maps that final state to the onSuccess or onFailure hooks,
 * which subclasses override.
 */
package dalvivan.me.lightbookkeeping;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CompletedExceptionally;
import kotlinx.coroutines.CompletionStateKt;
import kotlinx.coroutines.CoroutineExceptionHandlerKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.DebugKt;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.JobSupport;
import kotlinx.coroutines.JobSupportKt;

public abstract class BaseCoroutine<T> extends JobSupport implements Job, Continuation<T>, CoroutineScope {

    public final CoroutineContext parentContext;
    public final CoroutineContext coroutineContext;

    public BaseCoroutine(CoroutineContext parentContext, boolean active) {
        super(active);
        this.parentContext = parentContext;
        // Adding this to the context makes it the Job element, so coroutines started in this scope
        // become its children.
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
        // Both failure and cancellation end in CompletedExceptionally, and both call onFailure
        // without passing the cause.
        if (state instanceof CompletedExceptionally) {
            CompletedExceptionally handledException = (CompletedExceptionally) state;
            Throwable cause = handledException.cause;
            handledException.getHandled();
            onFailure();
        } else {
            onSuccess();
        }
    }

    @Override
    public String nameString$kotlinx_coroutines_core() {
        boolean debug = DebugKt.getDEBUG();
        return super.nameString$kotlinx_coroutines_core();
    }

    @Override
    public String cancellationExceptionMessage() {
        return getClass().getSimpleName() + " was cancelled";
    }

    @Override
    public final boolean handleJobException(Throwable throwable) {
        CoroutineExceptionHandlerKt.handleCoroutineException(coroutineContext, throwable);
        return true;
    }

    @Override
    public final CoroutineContext getContext() {
        return coroutineContext;
    }

    @Override
    public CoroutineContext getCoroutineContext() {
        return getContext();
    }

    @Override
    public boolean isActive() {
        return super.isActive();
    }

    public void deliverResult(Object result) {
        afterCompletion(result);
    }

    public final void cancelFromContext() {
        // Attaches this job as a child of the Job in the parent context, if there is one, so that
        // cancelling the parent cancels this job too.
        initParentJob(parentContext.get(Job.Key));
    }

    @Override
    public final void resumeWith(Object result) {
        Object oMakeCompleting = makeCompletingOnce$kotlinx_coroutines_core(CompletionStateKt.toState(result, (kotlin.jvm.functions.Function1) null));
        // Completion is still waiting for child jobs and finishes later, so the result is not
        // delivered yet.
        if (oMakeCompleting == JobSupportKt.COMPLETING_WAITING_CHILDREN) {
            return;
        }
        deliverResult(oMakeCompleting);
    }
}
