package dalvivan.me.sync.ui.importexport.platform;

import android.content.ComponentCallbacks;

import dalvivan.me.lightbookkeeping.CommonUtils;
import dalvivan.me.lightbookkeeping.Function0;
import dalvivan.me.lightbookkeeping.LambdaBase;
import dalvivan.me.lightbookkeeping.PlatformRecordViewModel;
import dalvivan.me.lightbookkeeping.ReflectionUtil;
import dalvivan.me.lightbookkeeping.ScopeRegistry;

/**
 * Supplier for the activity's lazy view model. It fetches PlatformRecordViewModel from the Koin
 * root scope of the given component.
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
        // The activity passes null for both qualifier and parameters, so the unqualified
        // definition is resolved with no parameters.
        return CommonUtils.getKoin(componentCallbacks).scopes.getRootScope().get(ReflectionUtil.getOrCreateKotlinClass(PlatformRecordViewModel.class), this.$qualifier, this.$parameters);
    }
}
