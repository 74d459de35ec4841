package dalvivan.me.bookkeeping.ui.reminder;

import android.content.ComponentCallbacks;

import dalvivan.me.lightbookkeeping.Function0;
import dalvivan.me.lightbookkeeping.GeneralUtils;
import dalvivan.me.lightbookkeeping.LambdaBase;
import dalvivan.me.lightbookkeeping.ReflectionUtil;
import dalvivan.me.lightbookkeeping.ReminderViewModel;
import dalvivan.me.lightbookkeeping.ScopeRegistry;

/**
 * Resolves ReminderViewModel from the root scope of the Koin instance for the given component. The
 * activity passes a null qualifier and null parameters, so the unqualified definition is used with
 * no arguments.
 */
public final class ReminderEventActivity$ViewModelLazyInit extends LambdaBase implements Function0 {
    public final ComponentCallbacks $component;
    public final ScopeRegistry $qualifier;
    public final Function0 $parameters;

    public ReminderEventActivity$ViewModelLazyInit(ComponentCallbacks componentCallbacks, ScopeRegistry scopeRegistry, Function0 function0) {
        super(0);
        this.$component = componentCallbacks;
        this.$qualifier = scopeRegistry;
        this.$parameters = function0;
    }

    @Override
    public final Object invoke() {
        ComponentCallbacks componentCallbacks = this.$component;
        ScopeRegistry qualifier = this.$qualifier;
        Function0 parameters = this.$parameters;
        return GeneralUtils.getKoinInstance(componentCallbacks).scopeRegistry.getRootScope().resolve(ReflectionUtil.getOrCreateKotlinClass(ReminderViewModel.class), qualifier, parameters);
    }
}
