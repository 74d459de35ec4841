/*
 * Supplies the activity's lazily created view model: when invoked, it fetches a ReminderViewModel
 * from Koin's global container using the stored qualifier and parameter function.
 */
package dalvivan.me.bookkeeping.ui.reminder;

import android.content.ComponentCallbacks;

import dalvivan.me.lightbookkeeping.ReminderViewModel;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import org.koin.core.qualifier.Qualifier;

public final class ReminderEventActivity$ViewModelLazyInit extends Lambda implements Function0 {
    public final ComponentCallbacks $component;
    public final Qualifier $qualifier;
    public final Function0 $parameters;

    /**
     * The activity builds this with null qualifier and parameters, and wraps it in a SYNCHRONIZED
     * lazy, so invoke runs at most once per activity.
     */
    public ReminderEventActivity$ViewModelLazyInit(ComponentCallbacks componentCallbacks, Qualifier scopeRegistry, Function0 function0) {
        super(0);
        this.$component = componentCallbacks;
        this.$qualifier = scopeRegistry;
        this.$parameters = function0;
    }

    @Override
    public final Object invoke() {
        ComponentCallbacks componentCallbacks = this.$component;
        Qualifier qualifier = this.$qualifier;
        Function0 parameters = this.$parameters;
        // With a null qualifier, Koin resolves the default ReminderViewModel definition.
        return org.koin.java.KoinJavaComponent.get(ReminderViewModel.class, qualifier, parameters);
    }
}
