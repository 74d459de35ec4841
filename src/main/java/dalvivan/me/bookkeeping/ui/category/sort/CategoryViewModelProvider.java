/*
 * Acts as the Function0 initializer behind the activity's lazy viewModel: when invoked, it asks
 * the Koin instance reached from the owner for a CategorySortViewModel in the root scope, passing
 * on the stored qualifier and parameters.
 */
package dalvivan.me.bookkeeping.ui.category.sort;

import android.content.ComponentCallbacks;

import dalvivan.me.lightbookkeeping.CategorySortViewModel;
import org.koin.android.ext.android.ComponentCallbackExtKt;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;
import dalvivan.me.lightbookkeeping.ReflectionUtil;
import org.koin.core.qualifier.Qualifier;

/**
 * Resolves CategorySortViewModel from the Koin container of the owner; the activity passes null for
 * both qualifier and parameters.
 */
public final class CategoryViewModelProvider extends Lambda implements Function0 {
    public final ComponentCallbacks $this_inject;
    public final Qualifier $qualifier;
    public final Function0 $parameters;

    public CategoryViewModelProvider(ComponentCallbacks owner, Qualifier qualifier, Function0 parameters) {
        // Arity 0 matches Function0, which takes no arguments.
        super(0);
        this.$this_inject = owner;
        this.$qualifier = qualifier;
        this.$parameters = parameters;
    }

    @Override
    public final Object invoke() {
        ComponentCallbacks $this$get$iv = this.$this_inject;
        Qualifier qualifier$iv = this.$qualifier;
        Function0 parameters$iv = this.$parameters;
        return ComponentCallbackExtKt.getKoin($this$get$iv).getScopeRegistry().getRootScope()
                .get(ReflectionUtil.getOrCreateKotlinClass(CategorySortViewModel.class), qualifier$iv, parameters$iv);
    }

}
