package dalvivan.me.bookkeeping.ui.category.sort;

import android.content.ComponentCallbacks;

import dalvivan.me.lightbookkeeping.CategoryViewModel2;
import dalvivan.me.lightbookkeeping.CommonUtils;
import dalvivan.me.lightbookkeeping.LambdaBase;
import dalvivan.me.lightbookkeeping.NoArgFunction;
import dalvivan.me.lightbookkeeping.ReflectionUtil;
import dalvivan.me.lightbookkeeping.ScopeRegistry;

/**
 * Resolves CategoryViewModel2 from the Koin container of the owner; the activity passes null for
 * both qualifier and parameters.
 */
public final class CategoryViewModelProvider extends LambdaBase implements NoArgFunction {
    public final ComponentCallbacks $this_inject;
    public final ScopeRegistry $qualifier;
    public final NoArgFunction $parameters;

    public CategoryViewModelProvider(ComponentCallbacks owner, ScopeRegistry qualifier, NoArgFunction parameters) {
        super(0);
        this.$this_inject = owner;
        this.$qualifier = qualifier;
        this.$parameters = parameters;
    }

    @Override
    public final Object invoke() {
        ComponentCallbacks $this$get$iv = this.$this_inject;
        ScopeRegistry qualifier$iv = this.$qualifier;
        NoArgFunction parameters$iv = this.$parameters;
        // The instance comes from the container, so this class never builds the view model itself.
        return CommonUtils.getKoinInstance($this$get$iv).koin.getScopeRegistry()
                .get(ReflectionUtil.getOrCreateKotlinClass(CategoryViewModel2.class), qualifier$iv, parameters$iv);
    }

}
