/*
 * Koin module body, run as a one-argument function on a Module, that registers a factory
 * definition for BookDetailViewModel, so each request builds a new instance through
 * DaoBundleProvider. The generic invoke casts its argument, forwards it to the typed invoke and
 * returns Unit.
 */
package dalvivan.me.lightbookkeeping;

import java.util.Collections;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import org.koin.core.definition.BeanDefinition;
import org.koin.core.definition.Kind;
import org.koin.core.module.Module;

public final class ModuleInit extends Lambda implements Function1 {
    public static final ModuleInit INSTANCE = new ModuleInit();

    public ModuleInit() {
        super(1);
    }

    @Override
    public Object invoke(Object obj) {
        invoke((Module) obj);
        return Unit.INSTANCE;
    }

    /** Registers a factory definition for {@link BookDetailViewModel}. */
    public final void invoke(Module syncState) {
        Intrinsics.checkNotNullParameter(syncState, "$receiver");
        DaoBundleProvider provider = DaoBundleProvider.INSTANCE;
        // The null argument leaves the definition without a qualifier, and the empty list gives it
        // no secondary types.
        BeanDefinition definition = new BeanDefinition<>(KoinDefinitions.ROOT, ReflectionUtil.getOrCreateKotlinClass(BookDetailViewModel.class), null, provider, Kind.Factory, Collections.emptyList());
        KoinDefinitions.add(syncState, definition);
    }
}
