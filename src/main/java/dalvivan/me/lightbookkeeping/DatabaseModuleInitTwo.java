/*
 * Supplies the body of the Koin module held by DatabaseHolderTwo. The typed invoke adds one
 * definition to the module it is given, and the untyped invoke casts its argument and forwards to
 * it.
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

/**
 * Registers RecordBookRepository as a factory definition. Creating the
 * instance is left to DatabaseProviderTwo.
 */
public final class DatabaseModuleInitTwo extends Lambda implements Function1 {
    public static final DatabaseModuleInitTwo INSTANCE = new DatabaseModuleInitTwo();

    public final void invoke(final Module module) {
        Intrinsics.checkNotNullParameter(module, "$receiver");
        final DatabaseProviderTwo definition = DatabaseProviderTwo.INSTANCE;
        // Kind.Factory yields a fresh repository on each resolution instead of one shared
        // instance; the definition has no qualifier and an empty list of secondary types.
        BeanDefinition candidate = new BeanDefinition<>(KoinDefinitions.ROOT,
                ReflectionUtil.getOrCreateKotlinClass(RecordBookRepository.class), null, definition,
                Kind.Factory, Collections.emptyList());
        KoinDefinitions.add(module, candidate);
    }

    public DatabaseModuleInitTwo() {
        super(1);
    }

    @Override
    public Object invoke(Object object) {
        invoke((Module)object);
        return Unit.INSTANCE;
    }
}
