/*
 * Creates a Koin container and, when start() is called, builds every instance the container has
 * registered as eager, then returns itself for chaining. If the logger admits DEBUG output, the
 * work runs inside a StartAction lambda passed to CommonUtils.measureTimeMillis and the elapsed
 * milliseconds are logged at info level; otherwise createEagerInstances is called directly with no
 * timing.
 */
package dalvivan.me.lightbookkeeping;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Lambda;
import org.koin.core.Koin;
import org.koin.core.logger.Level;

public final class InstanceStarter {
    public final Koin components = new Koin();

    public final InstanceStarter start() {
        final class StartAction extends Lambda implements Function0 {
            public final void invokeComponents() {
                components.createEagerInstances();
            }

            @Override
            public Object invoke() {
                invokeComponents();
                return Unit.INSTANCE;
            }

            public StartAction() {
                super(0);
            }
        }
        if (components.getLogger().isAt(Level.DEBUG)) {
            double d = CommonUtils.measureTimeMillis(new StartAction());
            components.getLogger().info("instances started in " + d + " ms");
        } else {
            components.createEagerInstances();
        }
        return this;
    }

    public InstanceStarter() {
    }

    public InstanceStarter(DefaultConstructorMarker defaultConstructorMarker) {
        this();
    }
}
