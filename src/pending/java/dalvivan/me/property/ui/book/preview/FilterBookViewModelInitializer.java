package dalvivan.me.property.ui.book.preview;

import android.content.ComponentCallbacks;

import dalvivan.me.lightbookkeeping.AccountBookViewModel;
import dalvivan.me.lightbookkeeping.CommonUtils;
import dalvivan.me.lightbookkeeping.Function0;
import dalvivan.me.lightbookkeeping.LambdaBase;
import dalvivan.me.lightbookkeeping.ReflectionUtil;
import dalvivan.me.lightbookkeeping.ScopeRegistry;

/**
 * Lazily resolves the {@link AccountBookViewModel} from the root scope.
 */
public final class FilterBookViewModelInitializer extends LambdaBase implements Function0 {
    /**
     * Runs once, on the first getValue of the synchronized lazy. It resolves AccountBookViewModel
     * from the root scope of the receiver's Koin instance and passes the qualifier and parameters
     * on unchanged.
     */
    @Override
    public final Object invoke() {
        return CommonUtils.getKoinInstance(this.receiver).registry.getRootScope().get(ReflectionUtil.getOrCreateKotlinClass(AccountBookViewModel.class), this.qualifier, this.parameters);
    }

    public final ComponentCallbacks receiver;
    public final ScopeRegistry qualifier;
    public final Function0 parameters;
    public FilterBookViewModelInitializer(ComponentCallbacks receiver, ScopeRegistry qualifier, Function0 function0)
    {
        // Arity 0: invoke takes no arguments.
        super(0);
        this.receiver = receiver;
        this.qualifier = qualifier;
        this.parameters = function0;
    }

}
