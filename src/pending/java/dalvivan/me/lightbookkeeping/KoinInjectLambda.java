/*
 * Zero-argument function object that defers dependency lookup. On each invoke it gets the Koin
 * instance linked to the captured ComponentCallbacks and asks its root scope for a
 * ReimburseSummaryViewModel. The stored qualifier and parameter supplier are passed with the
 * request.
 */
package dalvivan.me.lightbookkeeping;

import android.content.ComponentCallbacks;

// Resolves ReimburseSummaryViewModel from the Koin root scope when invoked.
public final class KoinInjectLambda extends LambdaBase implements Function0 {
    public final ComponentCallbacks $this_inject;

    public final ValueProvider3 $qualifier;

    public final Function0 $parameters;

    @Override
    public final Object invoke() {
        ComponentCallbacks callbacks = this.$this_inject;
        // Nothing is cached here, so every invoke performs a fresh lookup; whether the same object
        // comes back depends on how Koin registered the type.
        return KoinComponentCallbacks.getKoinInstance(callbacks).scopeRegistry.getRootScope().get(ReflectionUtil.getOrCreateKotlinClass(ReimburseSummaryViewModel.class), this.$qualifier, this.$parameters);
    }

    public KoinInjectLambda(ComponentCallbacks callbacks, ValueProvider3 qualifier, Function0 parameters) {
        super(0);
        this.$this_inject = callbacks;
        this.$qualifier = qualifier;
        this.$parameters = parameters;
    }
}
