package dalvivan.me.bookkeeping.ui.category.add;

import android.content.ComponentCallbacks;

import dalvivan.me.lightbookkeeping.CategoryViewModel;
import org.koin.android.ext.android.ComponentCallbackExtKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import org.koin.core.qualifier.Qualifier;
import kotlin.jvm.internal.Reflection;

/**
 * This supplies the CategoryViewModel instance for the lazy viewModel field.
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

        // Resolves CategoryViewModel from the Koin container of ctx, using the given qualifier
        // and parameters. AddCategoryActivity passes null for both.
        return ComponentCallbackExtKt.getKoin(ctx).getScopeRegistry().getRootScope().get(Reflection.getOrCreateKotlinClass(CategoryViewModel.class), qualifier, parameters);
    }

    public CategoryViewModelLazy(ComponentCallbacks context, Qualifier qualifier, Function0 parameters) {
        // Arity 0 matches Function0, since invoke takes no arguments.
        super(0);
        this.context = context;
        this.qualifier = qualifier;
        this.parameters = parameters;
    }
}
