/*
 * Resolves a ClientInitViewModel from the global Koin context for InitClientActivity's lazy field.
 * Unlike the import platform initializer, invoke passes the stored qualifier and parameters
 * function on to Koin. InitClientActivity passes null for both, so the unqualified definition is
 * resolved with no parameters.
 */
package dalvivan.me.sync.ui.sync;

import android.content.ComponentCallbacks;

import dalvivan.me.lightbookkeeping.ClientInitViewModel;
import org.koin.java.KoinJavaComponent;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import org.koin.core.qualifier.Qualifier;

public final class ViewModelInitializer extends Lambda implements Function0 {
    public final ComponentCallbacks $this_inject;
    public final Function0 $parameters;
    public final Qualifier $qualifier;

    public ViewModelInitializer(ComponentCallbacks componentCallbacks, Qualifier scopeRegistry, Function0 function0) {
        super(0);
        this.$this_inject = componentCallbacks;
        this.$qualifier = scopeRegistry;
        this.$parameters = function0;
    }

    @Override
    public final Object invoke() {
        ComponentCallbacks componentCallbacks = this.$this_inject;
        return KoinJavaComponent.get(ClientInitViewModel.class, this.$qualifier, this.$parameters);
    }
}
