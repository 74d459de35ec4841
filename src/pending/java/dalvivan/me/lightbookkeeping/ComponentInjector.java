/*
 * Resolves an AccountViewModel from the root scope of the container found for the given component
 * callbacks. It passes along the stored qualifier and parameters provider.
 */
package dalvivan.me.lightbookkeeping;

import android.content.ComponentCallbacks;

public final class ComponentInjector extends LambdaBase implements NullaryFunction {
    public final ComponentCallbacks componentCallbacks;
    public final ValueProvider3 qualifierProvider;
    public final NullaryFunction parametersProvider;

    @Override
    public final Object invoke() {
        // Each call performs a fresh lookup, and this class caches nothing between calls.
        return AppUtils.getKoinInstance(componentCallbacks).koin.getRootScope().get(ReflectionUtil.getOrCreateKotlinClass(AccountViewModel.class), qualifierProvider, parametersProvider);
    }

    public ComponentInjector(ComponentCallbacks componentCallbacks_, ValueProvider3 qualifierProvider_, NullaryFunction parametersProvider_) {
        super(0);
        componentCallbacks = componentCallbacks_;
        qualifierProvider = qualifierProvider_;
        parametersProvider = parametersProvider_;
    }
}
