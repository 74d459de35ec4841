package dalvivan.me.settings.ui.independent.bankcard;

import android.content.ComponentCallbacks;

import dalvivan.me.lightbookkeeping.BankCardViewModel;
import dalvivan.me.lightbookkeeping.CommonUtils;
import dalvivan.me.lightbookkeeping.Function0;
import dalvivan.me.lightbookkeeping.InjectQualifier;
import dalvivan.me.lightbookkeeping.LambdaBase;
import dalvivan.me.lightbookkeeping.ReflectionUtil;

/**
 * Supplies the activity's lazy view model. It resolves BankCardViewModel from the Koin root scope
 * when first invoked.
 */
public final class ViewModelInitializer extends LambdaBase implements Function0 {
    public final Function0 parameters;
    public final ComponentCallbacks callbacks;
    public final InjectQualifier qualifier;

    @Override
    public final Object invoke() {
        ComponentCallbacks componentCallbacks = this.callbacks;
        InjectQualifier injectQualifier = this.qualifier;
        Function0 function0 = this.parameters;
        // The activity passes a null qualifier and null parameters, so the plain BankCardViewModel
        // definition is used.
        return CommonUtils.getKoinInstance(componentCallbacks).scopeRegistry.rootScope().resolve(
                ReflectionUtil.getOrCreateKotlinClass(BankCardViewModel.class),
                injectQualifier,
                function0
        );
    }

    public ViewModelInitializer(ComponentCallbacks componentCallbacks, InjectQualifier injectQualifier,
            Function0 function0) {
        super(0);
        this.callbacks = componentCallbacks;
        this.qualifier = injectQualifier;
        this.parameters = function0;
    }
}
