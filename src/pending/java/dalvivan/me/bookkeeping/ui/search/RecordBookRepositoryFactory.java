package dalvivan.me.bookkeeping.ui.search;

import android.content.ComponentCallbacks;

import dalvivan.me.lightbookkeeping.AppUtils;
import dalvivan.me.lightbookkeeping.Function0;
import dalvivan.me.lightbookkeeping.LambdaBase;
import dalvivan.me.lightbookkeeping.RecordBookRepository;
import dalvivan.me.lightbookkeeping.ReflectionUtil;
import dalvivan.me.lightbookkeeping.ScopeRegistry;

/**
 * Supplies the RecordBookRepository from the root scope of the Koin instance found through the
 * given callbacks. It is used as the lazy initializer for the activity's viewModel.
 */
public final class RecordBookRepositoryFactory extends LambdaBase implements Function0 {
    public final ComponentCallbacks componentCallbacks;
    public final ScopeRegistry qualifier;
    public final Function0 parameters;

    @Override
    public final Object invoke() {
        ComponentCallbacks callbacks = this.componentCallbacks;
        ScopeRegistry scopeQualifier = this.qualifier;
        Function0 scopeParameters = this.parameters;
        return AppUtils.getKoinInstance(callbacks).scopeRegistry.getRootScope().get(ReflectionUtil.getOrCreateKotlinClass(RecordBookRepository.class), scopeQualifier, scopeParameters);
    }

    public RecordBookRepositoryFactory(ComponentCallbacks componentCallbacks, ScopeRegistry qualifier, Function0 parameters) {
        super(0);
        this.componentCallbacks = componentCallbacks;
        this.qualifier = qualifier;
        this.parameters = parameters;
    }
}
