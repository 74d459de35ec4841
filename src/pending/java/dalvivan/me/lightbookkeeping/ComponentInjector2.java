/*
 * Zero-argument function that resolves a ProfileViewModel when invoked. It finds the container for
 * the stored component callbacks and asks that container's root scope for the instance that
 * matches the qualifier and parameters.
 */
package dalvivan.me.lightbookkeeping;

import android.content.ComponentCallbacks;

public final class ComponentInjector2 extends BaseLambda implements NoArgFunction {
    public final ComponentCallbacks callbacks;
    public final InjectionQualifier qualifier;
    public final NoArgFunction parameters;

    @Override
    public final Object invoke() {
        InjectionQualifier qualifier = this.qualifier;
        NoArgFunction function0 = this.parameters;
        // The lookup runs again on every call, because nothing is cached here. The root scope
        // decides whether the same instance comes back each time.
        return ComponentInjection.containerOf(this.callbacks).scopes.rootScope().get(ReflectionUtil.classOf(ProfileViewModel.class), qualifier, function0);
    }

    public ComponentInjector2(ComponentCallbacks componentCallbacks, InjectionQualifier injectionQualifier, NoArgFunction function0) {
        super(0);
        this.callbacks = componentCallbacks;
        this.qualifier = injectionQualifier;
        this.parameters = function0;
    }
}
