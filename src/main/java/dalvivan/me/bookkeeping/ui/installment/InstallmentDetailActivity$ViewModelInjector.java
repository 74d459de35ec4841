/*
 * Builds the view model on first use of the activity's lazy field. The qualifier and parameter
 * supplier given at construction are forwarded to a Koin lookup by class.
 */
package dalvivan.me.bookkeeping.ui.installment;

import android.content.ComponentCallbacks;

import dalvivan.me.lightbookkeeping.InstallmentViewModel;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import org.koin.core.qualifier.Qualifier;

/**
 * Resolves InstallmentViewModel from the Koin root scope. It runs only through the
 * activity's lazy field, so the lookup happens once.
 */
public final class InstallmentDetailActivity$ViewModelInjector extends Lambda implements Function0 {
    public final ComponentCallbacks $this_inject;
    public final Qualifier $qualifier;
    public final Function0 $parameters;

    @Override
    public final Object invoke() {
        ComponentCallbacks callbacks = $this_inject;
        Qualifier qualifier = $qualifier;
        Function0 parameters = $parameters;
        return org.koin.java.KoinJavaComponent.get(InstallmentViewModel.class, qualifier, parameters);
    }

    /**
     * The activity passes itself with a null qualifier and null parameters, so the lookup targets
     * the unqualified InstallmentViewModel definition with no injected parameters.
     */
    public InstallmentDetailActivity$ViewModelInjector(ComponentCallbacks callbacks, Qualifier qualifier, Function0 parameters) {
        super(0);
        $this_inject = callbacks;
        $qualifier = qualifier;
        $parameters = parameters;
    }
}
