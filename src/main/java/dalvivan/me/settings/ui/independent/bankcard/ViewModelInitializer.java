/*
 * Supplies the BankCardViewModel for the activity's lazy. It finds Koin through the given
 * ComponentCallbacks and asks its root scope for that class with the stored qualifier and
 * parameter function. The activity passes itself with a null qualifier and null parameters, so the
 * unqualified definition is requested.
 */
package dalvivan.me.settings.ui.independent.bankcard;

import android.content.ComponentCallbacks;

import dalvivan.me.lightbookkeeping.BankCardViewModel;
import dalvivan.me.lightbookkeeping.CommonUtils;
import kotlin.jvm.functions.Function0;
import org.koin.core.qualifier.Qualifier;
import kotlin.jvm.internal.Lambda;
import dalvivan.me.lightbookkeeping.ReflectionUtil;

public final class ViewModelInitializer extends Lambda implements Function0 {
    public final Function0 parameters;
    public final ComponentCallbacks callbacks;
    public final Qualifier qualifier;

    @Override
    public final Object invoke() {
        ComponentCallbacks componentCallbacks = this.callbacks;
        Qualifier injectQualifier = this.qualifier;
        Function0 function0 = this.parameters;
        // Each invoke queries Koin again; the synchronized lazy calls it only once.
        return org.koin.android.ext.android.ComponentCallbackExtKt.getKoin(componentCallbacks).getScopeRegistry().getRootScope().get(
                ReflectionUtil.getOrCreateKotlinClass(BankCardViewModel.class),
                injectQualifier,
                function0
        );
    }

    public ViewModelInitializer(ComponentCallbacks componentCallbacks, Qualifier injectQualifier,
            Function0 function0) {
        super(0);
        this.callbacks = componentCallbacks;
        this.qualifier = injectQualifier;
        this.parameters = function0;
    }
}
