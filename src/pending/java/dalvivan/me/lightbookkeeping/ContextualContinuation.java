/*
 * Wraps a continuation so thread context is restored around resuming O00D. Any saved context and
 * state are restored and cleared first. The delegate's context is then installed for the duration
 * of resumeWith and restored afterwards.
 */
package dalvivan.me.lightbookkeeping;

public final class ContextualContinuation<T> extends D00oDD<T> {
    public DD0DO0oD savedContext;
    public Object savedState;

    public ContextualContinuation(DD0DO0oD context, ContinuationCallback<? super T> cont) {
        // Adds the interceptor key to the context when it is missing
        super(context.get(InterceptorKey.INSTANCE) == null ? context.plus(InterceptorKey.INSTANCE) : context, cont);
    }

    /**
     * Returns true only when saved state existed and this call cleared it; a second call returns
     * false.
     */
    public final boolean clearSavedState() {
        boolean yes = true;
        if (this.savedContext == null) {
            yes = false;
        } else {
            this.savedContext = null;
            this.savedState = null;
        }
        return yes;
    }

    @Override
    public void o00(Object o) {
        DD0DO0oD context = this.savedContext;
        ContextualContinuation<?> state2 = null;
        if (context != null) {
            ThreadContextHelper.restoreThreadContext(context, this.savedState);
            this.savedContext = null;
            this.savedState = null;
        }
        Object obj = CoroutineUtils.recoverResult(o, O00D);
        ContinuationCallback<T> next = O00D;
        DD0DO0oD ctx = next.getContext();
        Object state = ThreadContextHelper.updateThreadContext(ctx, null);
        if (state != ThreadContextHelper.NO_THREAD_ELEMENTS) {
            state2 = UndispatchedHelper.createFor(next, ctx, state);
        }
        try {
            O00D.resumeWith(obj);
        } finally {
            // Context is restored when no helper was created, or when this call clears the
            // helper's saved state; if that state was already cleared, no restore happens here.
            if (state2 == null || state2.clearSavedState()) {
                ThreadContextHelper.restoreThreadContext(ctx, state);
            }
        }
    }
}
