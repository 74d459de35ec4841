/*
 * Supplies the AddBankCardViewModel on demand by asking the Koin container reachable from a
 * component for that class, with an optional qualifier and optional parameters.
 */
package dalvivan.me.settings.ui.tinyfunc.bankcard;

import android.content.ComponentCallbacks;

import dalvivan.me.lightbookkeeping.AddBankCardViewModel;
import dalvivan.me.lightbookkeeping.JvmClassMapping;
import dalvivan.me.lightbookkeeping.KoinAccess;
import dalvivan.me.lightbookkeeping.KoinQualifier;
import dalvivan.me.lightbookkeeping.KotlinLambda;
import dalvivan.me.lightbookkeeping.ParametersDefinition;

public final class ViewModelResolver extends KotlinLambda implements ParametersDefinition {
    public final ComponentCallbacks component;
    public final KoinQualifier qualifier;
    public final ParametersDefinition parameters;

    /**
     * Each call does a new lookup; the activity reaches this only through its lazy field.
     */
    @Override
    public final Object invoke() {
        ComponentCallbacks callbacks = component;
        KoinQualifier koinQualifier = qualifier;
        ParametersDefinition parametersDefinition = parameters;
        return KoinAccess.getKoin(callbacks)
                .get(JvmClassMapping.getKotlinClass(AddBankCardViewModel.class), koinQualifier, parametersDefinition);
    }

    /**
     * Passing null for both the qualifier and the parameters, as the activity does, requests the
     * unqualified definition with no extra parameters.
     */
    public ViewModelResolver(ComponentCallbacks componentCallbacks, KoinQualifier koinQualifier, ParametersDefinition parametersDefinition) {
        super(0);
        this.component = componentCallbacks;
        this.qualifier = koinQualifier;
        this.parameters = parametersDefinition;
    }
}
