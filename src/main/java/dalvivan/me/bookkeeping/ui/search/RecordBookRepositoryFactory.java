/*
 * Resolves a RecordBookRepository from Koin's root scope on demand: invoke() reaches the Koin
 * instance through the held ComponentCallbacks and asks for that class with the stored qualifier
 * and parameters. RecordSearchActivity passes it to a synchronized lazy, so the lookup runs on
 * first access to its viewModel.
 */
package dalvivan.me.bookkeeping.ui.search;

import android.content.ComponentCallbacks;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import org.koin.android.ext.android.ComponentCallbackExtKt;
import dalvivan.me.lightbookkeeping.RecordBookRepository;
import dalvivan.me.lightbookkeeping.ReflectionUtil;
import org.koin.core.qualifier.Qualifier;

public final class RecordBookRepositoryFactory extends Lambda implements Function0 {
    public final ComponentCallbacks componentCallbacks;
    public final Qualifier qualifier;
    public final Function0 parameters;

    @Override
    public final Object invoke() {
        // Null qualifier and parameters, as the activity passes them, ask for the default
        // definition with no parameters.
        return ComponentCallbackExtKt.getKoin(this.componentCallbacks).getScopeRegistry().getRootScope().get(ReflectionUtil.getOrCreateKotlinClass(RecordBookRepository.class), this.qualifier, this.parameters);
    }

    public RecordBookRepositoryFactory(ComponentCallbacks componentCallbacks, Qualifier qualifier, Function0 parameters) {
        super(0);
        this.componentCallbacks = componentCallbacks;
        this.qualifier = qualifier;
        this.parameters = parameters;
    }
}
