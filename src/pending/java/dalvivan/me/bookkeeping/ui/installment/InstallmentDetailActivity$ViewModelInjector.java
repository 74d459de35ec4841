package dalvivan.me.bookkeeping.ui.installment;

import android.content.ComponentCallbacks;

import dalvivan.me.lightbookkeeping.Function0;
import dalvivan.me.lightbookkeeping.InstallmentDetailViewModel;
import dalvivan.me.lightbookkeeping.LambdaBase;
import dalvivan.me.lightbookkeeping.Qualifier;
import dalvivan.me.lightbookkeeping.ReflectionUtil;
import dalvivan.me.lightbookkeeping.ViewUtils;

/**
 * Resolves InstallmentDetailViewModel from the Koin root scope. It runs only through the
 * activity's lazy field, so the lookup happens once.
 */
public final class InstallmentDetailActivity$ViewModelInjector extends LambdaBase implements Function0 {
    public final ComponentCallbacks $this_inject;
    public final Qualifier $qualifier;
    public final Function0 $parameters;

    @Override
    public final Object invoke() {
        ComponentCallbacks callbacks = $this_inject;
        Qualifier qualifier = $qualifier;
        Function0 parameters = $parameters;
        return ViewUtils.getKoin(callbacks).scopeRegistry.getRootScope()
                .get(ReflectionUtil.getOrCreateKotlinClass(InstallmentDetailViewModel.class), qualifier, parameters);
    }

    /**
     * The activity passes itself as the callbacks and null for both the qualifier and the
     * parameters.
     */
    public InstallmentDetailActivity$ViewModelInjector(ComponentCallbacks callbacks, Qualifier qualifier, Function0 parameters) {
        super(0);
        $this_inject = callbacks;
        $qualifier = qualifier;
        $parameters = parameters;
    }
}
