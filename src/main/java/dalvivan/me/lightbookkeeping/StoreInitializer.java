/*
 * Koin module body that registers one definition: DebtViewModel in the root scope, produced by
 * StatsFactory. It has no qualifier and no secondary types. The typed invoke does the work, and
 * the untyped Function1 entry point forwards to it.
 */
package dalvivan.me.lightbookkeeping;

import java.util.Collections;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.definition.BeanDefinition;
import org.koin.core.definition.Kind;
import org.koin.core.module.Module;
import org.koin.core.qualifier.Qualifier;

public final class StoreInitializer extends Lambda implements Function1 {
    public static final StoreInitializer INSTANCE = new StoreInitializer();

    public final void invoke(Module receiver) {
        NullChecks.checkParameterNotNull(receiver, "$receiver");
        StatsFactory statsFactory = StatsFactory.INSTANCE;
        // Kind.Factory makes Koin call StatsFactory on every request, so each lookup gets a new
        // DebtViewModel.
        BeanDefinition<DebtViewModel> beanDefinition = new BeanDefinition<>(KoinDefinitions.ROOT, Reflection.getOrCreateKotlinClass(DebtViewModel.class), null, statsFactory, Kind.Factory, Collections.emptyList());
        KoinDefinitions.add(receiver, beanDefinition);
        // Koin 3 keeps no view-model flag on a definition: a view model is a Factory definition.
    }

    public StoreInitializer() {
        super(1);
    }

    @Override
    public Object invoke(Object obj) {
        invoke((Module) obj);
        return Unit.INSTANCE;
    }
}
