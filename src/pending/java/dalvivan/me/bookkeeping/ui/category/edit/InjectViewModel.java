package dalvivan.me.bookkeeping.ui.category.edit;

import android.content.ComponentCallbacks;

import dalvivan.me.lightbookkeeping.BaseLambda;
import dalvivan.me.lightbookkeeping.ClassReferences;
import dalvivan.me.lightbookkeeping.CommonUtils;
import dalvivan.me.lightbookkeeping.DependencyQualifier;
import dalvivan.me.lightbookkeeping.EditCategoryViewModel;
import dalvivan.me.lightbookkeeping.NoArgFunction;

/**
 * Supplier used by the activity's lazy view model. Each invoke() asks the Koin root scope for an
 * EditCategoryViewModel.
 */
public final class InjectViewModel extends BaseLambda implements NoArgFunction {
    public final ComponentCallbacks callbacks;
    public final DependencyQualifier qualifier;
    public final NoArgFunction parameters;

    /**
     * The qualifier and parameters may be null, as the activity passes them. They are forwarded
     * unchanged to the lookup.
     */
    public InjectViewModel(ComponentCallbacks componentCallbacks, DependencyQualifier qualifier, NoArgFunction parameters) {
        super(0);
        this.callbacks = componentCallbacks;
        this.qualifier = qualifier;
        this.parameters = parameters;
    }

    @Override
    public final Object invoke() {
        ComponentCallbacks componentCallbacks = callbacks;
        DependencyQualifier dependencyQualifier = qualifier;
        NoArgFunction parametersFunction = parameters;
        // Resolve the view model from the root scope of the dependency container.
        return CommonUtils.getKoinApplication(componentCallbacks).koin.getRootScope()
                .get(ClassReferences.forClass(EditCategoryViewModel.class), dependencyQualifier, parametersFunction);
    }
}
