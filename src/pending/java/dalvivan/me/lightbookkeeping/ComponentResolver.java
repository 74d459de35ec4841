/*
 * Function that, when invoked, looks up a PaymentViewModel in the root scope of the injection
 * context tied to the given ComponentCallbacks, passing along the stored qualifier and parameters
 * function.
 */
package dalvivan.me.lightbookkeeping;

import android.content.ComponentCallbacks;

public final class ComponentResolver extends LambdaBase implements Function0 {

    public final ComponentCallbacks $this_inject;

    public final ValueProvider3 $qualifier;

    public final Function0 $parameters;

    public ComponentResolver(ComponentCallbacks componentCallbacks, ValueProvider3 valueProvider3, Function0 function0) {
        super(0);
        this.$this_inject = componentCallbacks;
        this.$qualifier = valueProvider3;
        this.$parameters = function0;
    }

    @Override
    public final Object invoke() {
        // The lookup runs on every invoke call; nothing is cached here.
        return InjectionContext.from(this.$this_inject).scopes.getRootScope().resolveInstance(ReflectionUtil.getOrCreateKotlinClass(PaymentViewModel.class), this.$qualifier, this.$parameters);
    }
}
