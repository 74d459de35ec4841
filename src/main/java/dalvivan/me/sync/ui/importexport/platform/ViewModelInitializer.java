/*
 * Supplies the PlatformRecordViewModel for ImportPlatformManageActivity's lazy field. The
 * constructor stores the component, qualifier and parameters, and invoke resolves the view model
 * from the global Koin context by class alone.
 */
package dalvivan.me.sync.ui.importexport.platform;

import android.content.ComponentCallbacks;

import org.koin.java.KoinJavaComponent;

import dalvivan.me.lightbookkeeping.PlatformRecordViewModel;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
public final class ViewModelInitializer extends Lambda implements Function0 {
    public final ComponentCallbacks $this_inject;
    public final Function0 $parameters;
    public final Object $qualifier;

    public ViewModelInitializer(ComponentCallbacks componentCallbacks, Object scopeRegistry, Function0 function0) {
        super(0);
        this.$this_inject = componentCallbacks;
        this.$qualifier = scopeRegistry;
        this.$parameters = function0;
    }

    @Override
    public final Object invoke() {
        ComponentCallbacks componentCallbacks = this.$this_inject;
        return KoinJavaComponent.get(PlatformRecordViewModel.class);
    }
}
