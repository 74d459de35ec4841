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
public final class PreviewBookViewModelInitializer extends LambdaBase implements Function0 {
    /**
     * Called once, on the first getValue of the synchronized lazy. It returns the
     * AccountBookViewModel from the root scope of the receiver's Koin instance, with the qualifier
     * and parameters passed on unchanged.
     */
    @Override
    public final Object invoke() {
        return CommonUtils.getKoinInstance(this.receiver).registry.getRootScope().get(ReflectionUtil.getOrCreateKotlinClass(AccountBookViewModel.class), this.qualifier, this.parameters);
    }

    public final ComponentCallbacks receiver;
    public final ScopeRegistry qualifier;
    public final Function0 parameters;
    public PreviewBookViewModelInitializer(ComponentCallbacks receiver, ScopeRegistry qualifier, Function0 function0)
    {
        // Arity 0, matching the argument-less invoke.
        super(0);
        this.receiver = receiver;
        this.qualifier = qualifier;
        this.parameters = function0;
    }

}
