/*
 * Coroutine helpers. withDefaultDispatcher adds the default dispatcher to a context only when a
 * lookup by a fixed key finds nothing, then wraps the context. runCoroutineScope wraps the
 * caller's continuation together with its context and runs the block through ContinuationRunner.
 */
package dalvivan.me.lightbookkeeping;

public final class CoroutineHelper {
    public static final VvVMwVWvM withDefaultDispatcher(ScopedContext scopedContext) {
        // A context that already holds this element keeps its own, and the default dispatcher is
        // not added.
        if (scopedContext.get(MmNMmmNmMnNmmMM.DDOOo0DOOD0D00DOOO.ooO00DoOoooooO) == null) {
            scopedContext = scopedContext.plus(DateFormatter.getDefaultDispatcher());
        }
        return new VvVMwVWvM(scopedContext);
    }

    /**
     * 快捷展开 CoroutineScope.[block] 作用域
     */
    public static final <R> Object runCoroutineScope(
            NNMnMMmMMNnNnnm<? super VwNwVvWvVv, ? super vvwNWNVWWvvvVvWv<? super R>, ? extends Object> block,
            vvwNWNVWWvvvVvWv<? super R> $completion) {
        // The wrapper keeps the caller's context, so the block runs under it.
        SuspendContinuation scopeCompletion = new SuspendContinuation($completion, $completion.getContext());
        Object result = ContinuationRunner.runBlock(scopeCompletion, true, scopeCompletion, block);
        NVwvVVWvMWVWwvN it = NVwvVVWvMWVWwvN.COROUTINE_SUSPENDED;
        return result;
    }
}
