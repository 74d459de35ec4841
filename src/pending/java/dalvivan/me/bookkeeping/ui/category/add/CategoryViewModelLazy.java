package dalvivan.me.bookkeeping.ui.category.add;

import android.content.ComponentCallbacks;

import dalvivan.me.lightbookkeeping.CategoryViewModel3;
import dalvivan.me.lightbookkeeping.CommonUtils;
import dalvivan.me.lightbookkeeping.Function0;
import dalvivan.me.lightbookkeeping.Lambda;
import dalvivan.me.lightbookkeeping.Qualifier;
import dalvivan.me.lightbookkeeping.Reflection;

/**
 * This supplies the CategoryViewModel3 instance for the lazy viewModel field.
 */
public final class CategoryViewModelLazy extends Lambda implements Function0 {
    public final ComponentCallbacks context;
    public final Qualifier qualifier;
    public final Function0 parameters;

    @Override
    public final Object invoke() {
        ComponentCallbacks ctx = context;
        Qualifier qualifier = this.qualifier;
        Function0 parameters = this.parameters;

        // Resolves CategoryViewModel3 from the Koin container of ctx, using the given qualifier
        // and parameters. AddCategoryActivity passes null for both.
        return CommonUtils.getKoin(ctx).OOO.oOoO0o().get(Reflection.getOrCreateKotlinClass(CategoryViewModel3.class), qualifier, parameters);
    }

    public CategoryViewModelLazy(ComponentCallbacks context, Qualifier qualifier, Function0 parameters) {
        // Arity 0 matches Function0, since invoke takes no arguments.
        super(0);
        this.context = context;
        this.qualifier = qualifier;
        this.parameters = parameters;
    }
}
