/*
 * Supplies the declaration body of the repository Koin module. RepositoryModule passes INSTANCE to
 * module(), and Koin calls it with the new Module. The generic invoke(Object) is the Function1
 * entry point: it casts to Module and delegates to the typed overload.
 */
package dalvivan.me.lightbookkeeping;

import java.util.Collections;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.definition.BeanDefinition;
import org.koin.core.definition.Kind;
import org.koin.core.module.Module;

public final class DatabaseModuleDefinition extends Lambda implements Function1 {

    public static final DatabaseModuleDefinition INSTANCE = new DatabaseModuleDefinition();

    /**
     * Registers three bindings of kind Single, one each for RecordLiveDao, TransferRepository and
     * CategoryDao, each built by its matching factory.
     */
    public final void invoke(Module receiver) {
        Intrinsics.checkNotNullParameter(receiver, "$receiver");
        // The arguments are the scope qualifier ROOT, the bound type, a null qualifier so the
        // binding is found by type alone, the factory, the Singleton kind and no extra bound
        // types.
        KoinDefinitions.add(receiver, new BeanDefinition<>(KoinDefinitions.ROOT, Reflection.getOrCreateKotlinClass(RecordLiveDao.class), null, RecordRepositoryFactory.INSTANCE, Kind.Singleton, Collections.emptyList()));
        KoinDefinitions.add(receiver, new BeanDefinition<>(KoinDefinitions.ROOT, Reflection.getOrCreateKotlinClass(TransferRepository.class), null, AssetRepositoryFactory.INSTANCE, Kind.Singleton, Collections.emptyList()));
        KoinDefinitions.add(receiver, new BeanDefinition<>(KoinDefinitions.ROOT, Reflection.getOrCreateKotlinClass(CategoryDao.class), null, CategoryRepositoryFactory.INSTANCE, Kind.Singleton, Collections.emptyList()));
    }

    public DatabaseModuleDefinition() {
        super(1);
    }

    @Override
    public Object invoke(Object receiver) {
        this.invoke((Module) receiver);
        // Unit is Kotlin's no-value result expected from a Function1.
        return Unit.INSTANCE;
    }
}
