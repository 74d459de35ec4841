/*
 * Zero-argument function that resolves a DebtViewModel from the Koin root scope, passing the
 * stored qualifier and parameters to the lookup. The component callbacks select which Koin
 * instance is used.
 */
package dalvivan.me.lightbookkeeping;

import android.content.ComponentCallbacks;

public final class DebtViewModelInjector extends LambdaBase implements Function0 {
    public final ComponentCallbacks thisInject;
    public final ValueProvider3 qualifier;
    public final Function0 parameters;

    @Override
    public final Object invoke() {
        // The fields are read again on every invoke, so each call performs a new container lookup,
        // and the instance returned depends on how the container scopes DebtViewModel.
        ComponentCallbacks componentCallbacks = this.thisInject;
        ValueProvider3 valueProvider3 = this.qualifier;
        Function0 function0 = this.parameters;
        // Resolves the view model from the root scope of the injection container.
        return AppUtils.getKoinInstance(componentCallbacks).koin.getRootScope()
                .get(ReflectionUtil.getOrCreateKotlinClass(DebtViewModel.class), valueProvider3, function0);
    }

    public DebtViewModelInjector(ComponentCallbacks callbacks, ValueProvider3 qualifier, Function0 parameters) {
        super(0);
        this.thisInject = callbacks;
        this.qualifier = qualifier;
        this.parameters = parameters;
    }
}
