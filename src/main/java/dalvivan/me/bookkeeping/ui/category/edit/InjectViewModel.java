/*
 * Supplies the EditCategoryViewModel for the activity's lazy delegate. invoke finds the Koin
 * container linked to the given component and resolves the view model from its root scope, passing
 * along the optional qualifier and parameter function, both null here.
 */
package dalvivan.me.bookkeeping.ui.category.edit;

import android.content.ComponentCallbacks;

import dalvivan.me.lightbookkeeping.EditCategoryViewModel;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.android.ext.android.ComponentCallbackExtKt;
import org.koin.core.qualifier.Qualifier;

public final class InjectViewModel extends Lambda implements Function0 {
    public final ComponentCallbacks callbacks;
    public final Qualifier qualifier;
    public final Function0 parameters;

    public InjectViewModel(ComponentCallbacks componentCallbacks, Qualifier qualifier, Function0 parameters) {
        // Arity 0 matches Function0, so invoke takes no arguments.
        super(0);
        this.callbacks = componentCallbacks;
        this.qualifier = qualifier;
        this.parameters = parameters;
    }

    /**
     * Each call asks the container again; the activity gets a single instance only because the
     * Lazy wrapper caches the first result.
     */
    @Override
    public final Object invoke() {
        ComponentCallbacks componentCallbacks = callbacks;
        Qualifier dependencyQualifier = qualifier;
        Function0 parametersFunction = parameters;
        // Resolve the view model from the root scope of the dependency container.
        return ComponentCallbackExtKt.getKoin(componentCallbacks).getScopeRegistry().getRootScope()
                .get(Reflection.getOrCreateKotlinClass(EditCategoryViewModel.class), dependencyQualifier, parametersFunction);
    }
}
