/*
 * A zero-argument function that resolves AccountBookViewModel from the root scope of the Koin
 * instance reached through the stored component. It forwards the qualifier and parameters given at
 * construction. PreviewBookActivity passes itself, with both of these null, into a synchronized
 * lazy, so the lookup happens only on first access.
 */
package dalvivan.me.property.ui.book.preview;

import android.content.ComponentCallbacks;

import dalvivan.me.lightbookkeeping.AccountBookViewModel;
import dalvivan.me.lightbookkeeping.ReflectionUtil;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import org.koin.android.ext.android.ComponentCallbackExtKt;
import org.koin.core.qualifier.Qualifier;

/**
 * Lazily resolves the {@link AccountBookViewModel} from the root scope.
 */
public final class PreviewBookViewModelInitializer extends Lambda implements Function0 {
    @Override
    public final Object invoke() {
        return ComponentCallbackExtKt.getKoin(this.receiver).getScopeRegistry().getRootScope().get(ReflectionUtil.getOrCreateKotlinClass(AccountBookViewModel.class), this.qualifier, this.parameters);
    }

    public final ComponentCallbacks receiver;
    public final Qualifier qualifier;
    public final Function0 parameters;
    public PreviewBookViewModelInitializer(ComponentCallbacks receiver, Qualifier qualifier, Function0 function0)
    {
        // An arity of 0 matches Function0.
        super(0);
        this.receiver = receiver;
        this.qualifier = qualifier;
        this.parameters = function0;
    }

}
