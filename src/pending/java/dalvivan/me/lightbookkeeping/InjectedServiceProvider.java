/*
 * Zero-argument function object that, on each invoke, resolves an InjectedService through the Koin
 * scope registry reached from the captured component. It passes along the captured qualifier and
 * parameter function. Nothing is cached here, so every call performs a new lookup.
 */
package dalvivan.me.lightbookkeeping;

import android.content.ComponentCallbacks;

public final class InjectedServiceProvider extends LambdaBase implements Function0 {
    public final ComponentCallbacks $this_inject;
    public final ScopeRegistry $qualifier;
    public final Function0 $parameters;

    @Override
    public final Object invoke() {
        ComponentCallbacks instance = this.$this_inject;
        ScopeRegistry qualifier = this.$qualifier;
        Function0 params = this.$parameters;
        return AppExtensions.getKoinInstance(instance).koin.getScopeRegistry().resolve(ReflectionUtil.getOrCreateKotlinClass(InjectedService.class), qualifier, params);
    }

    public InjectedServiceProvider(ComponentCallbacks instance, ScopeRegistry qualifier, Function0 params) {
        super(0);
        this.$this_inject = instance;
        this.$qualifier = qualifier;
        this.$parameters = params;
    }
}
