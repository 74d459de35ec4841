/*
 * Supplies the AddBankCardViewModel on demand: invoke gets the container through
 * KoinAccess.getKoin on the captured component and resolves that class with the captured qualifier
 * and parameters. All three inputs are set once in the constructor, and invoke takes no arguments,
 * so they must be in place before any call.
 */
package dalvivan.me.settings.ui.tinyfunc.bankcard;

import android.content.ComponentCallbacks;

import dalvivan.me.lightbookkeeping.AddBankCardViewModel;
import dalvivan.me.lightbookkeeping.JvmClassMapping;
import dalvivan.me.lightbookkeeping.KoinAccess;
import dalvivan.me.lightbookkeeping.KoinQualifier;
import dalvivan.me.lightbookkeeping.KotlinLambda;
import dalvivan.me.lightbookkeeping.NoArgFunction;

public final class BankCardBackupActivity$ViewModelResolver extends KotlinLambda implements NoArgFunction {
    public final ComponentCallbacks $this_inject;
    public final KoinQualifier $qualifier;
    public final NoArgFunction $parameters;

    @Override
    public final Object invoke() {
        ComponentCallbacks callbacks = $this_inject;
        KoinQualifier qualifier = $qualifier;
        NoArgFunction parameters = $parameters;
        // Nothing is cached here; every invoke resolves again.
        return KoinAccess.getKoin(callbacks)
                .resolve(JvmClassMapping.kotlinClassOf(AddBankCardViewModel.class), qualifier, parameters);
    }

    public BankCardBackupActivity$ViewModelResolver(ComponentCallbacks callbacks, KoinQualifier qualifier, NoArgFunction parameters) {
        super(0);
        $this_inject = callbacks;
        $qualifier = qualifier;
        $parameters = parameters;
    }
}
