/*
 * Resolves the YearlyRecordViewModel on demand from the root scope of the Koin instance reached
 * through the captured ComponentCallbacks. It serves as the zero-argument initializer for
 * YearlyRecordActivity's lazy view model, so the lookup runs on the first read, not when the
 * activity is constructed. The qualifier and parameters are passed through unchanged; the activity
 * supplies null for both.
 */
package dalvivan.me.bookkeeping.ui.yearlyrecord;

import android.content.ComponentCallbacks;

import dalvivan.me.lightbookkeeping.ContextUtils;
import dalvivan.me.lightbookkeeping.Function0;
import dalvivan.me.lightbookkeeping.KClasses;
import dalvivan.me.lightbookkeeping.Lambda;
import dalvivan.me.lightbookkeeping.Qualifier;
import dalvivan.me.lightbookkeeping.YearlyRecordViewModel;

public final class ViewModelFactory extends Lambda implements Function0 {
    public final ComponentCallbacks $this_inject;
    public final Qualifier $qualifier;
    public final Function0 $parameters;

    @Override
    public final Object invoke() {
        ComponentCallbacks callbacks = this.$this_inject;
        Qualifier qualifier = this.$qualifier;
        Function0 parameters = this.$parameters;
        return ContextUtils.getKoinHolder(callbacks).koin.getRootScope()
                .get(KClasses.getOrCreateKotlinClass(YearlyRecordViewModel.class), qualifier, parameters);
    }

    public ViewModelFactory(ComponentCallbacks callbacks, Qualifier qualifier, Function0 parameters) {
        super(0);
        this.$this_inject = callbacks;
        this.$qualifier = qualifier;
        this.$parameters = parameters;
    }
}
