package dalvivan.me.sync.ui.sync;

import android.content.ComponentCallbacks;

import dalvivan.me.lightbookkeeping.ClientInitViewModel;
import dalvivan.me.lightbookkeeping.CommonUtils;
import dalvivan.me.lightbookkeeping.Function0;
import dalvivan.me.lightbookkeeping.LambdaBase;
import dalvivan.me.lightbookkeeping.ReflectionUtil;
import dalvivan.me.lightbookkeeping.ScopeRegistry;

/**
 * Same supplier shape as the platform one, but it resolves ClientInitViewModel from the Koin root
 * scope.
 */
public final class ViewModelInitializer extends LambdaBase implements Function0 {
    public final ComponentCallbacks $this_inject;
    public final Function0 $parameters;
    public final ScopeRegistry $qualifier;

    public ViewModelInitializer(ComponentCallbacks componentCallbacks, ScopeRegistry scopeRegistry, Function0 function0) {
        super(0);
        this.$this_inject = componentCallbacks;
        this.$qualifier = scopeRegistry;
        this.$parameters = function0;
    }

    @Override
    public final Object invoke() {
        ComponentCallbacks componentCallbacks = this.$this_inject;
        // The activity passes null for qualifier and parameters, so the default definition is used
        // with no parameters.
        return CommonUtils.getKoin(componentCallbacks).scopes.getRootScope().get(ReflectionUtil.getOrCreateKotlinClass(ClientInitViewModel.class), this.$qualifier, this.$parameters);
    }
}
