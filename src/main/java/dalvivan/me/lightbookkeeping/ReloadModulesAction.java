/*
 * Wraps, as a no-argument Kotlin function, a deferred call that makes the starter's components
 * load the stored module list, passing false.
 */
package dalvivan.me.lightbookkeeping;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ReloadModulesAction extends Lambda implements Function0 {
    public final InstanceStarter starter;
    public final List modules;

    @Override
    public Object invoke() {
        invokeStart();
        return Unit.INSTANCE;
    }

    public final void invokeStart() {
        this.starter.components.loadModules(this.modules, false);
    }

    public ReloadModulesAction(InstanceStarter starter, List list) {
        // Arity 0 matches Function0, and invoke runs the load and then returns Unit.
        super(0);
        this.starter = starter;
        this.modules = list;
    }
}
