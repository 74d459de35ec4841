/*
 * Builds one Koin module by registering a single factory definition, so each request for
 * PlatformRecordViewModel calls DaoBundleFactory to build a new instance. DatabaseModule hands the
 * singleton INSTANCE to the module builder, which invokes it with the Module being built.
 */
package dalvivan.me.lightbookkeeping;

import org.koin.core.definition.BeanDefinition;
import org.koin.core.definition.BeanDefinitionKt;
import org.koin.core.definition.Kind;
import org.koin.core.instance.FactoryInstanceFactory;
import org.koin.core.module.Module;
import org.koin.core.qualifier.Qualifier;
import org.koin.core.registry.ScopeRegistry;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

/**
 * Registers the factory definition for {@link PlatformRecordViewModel}.
 */
public final class DaoBindingsBlock extends Lambda implements Function1 {
    public static final DaoBindingsBlock INSTANCE = new DaoBindingsBlock();

    public final void invoke(Module $receiver) {
        Intrinsics.checkNotNullParameter($receiver, "$receiver");
        DaoBundleFactory factory = DaoBundleFactory.INSTANCE;
        Qualifier rootScope = ScopeRegistry.Companion.getRootScopeQualifier();
        // The definition is of kind Factory, with no qualifier and no secondary types. Each lookup
        // therefore creates a fresh view model instead of sharing one.
        BeanDefinition definition = new BeanDefinition<>(rootScope,
                Reflection.getOrCreateKotlinClass(PlatformRecordViewModel.class), null, factory,
                Kind.Factory, CollectionsKt.emptyList());
        // The definition is added to the module under its type key, in the root scope.
        $receiver.saveMapping(BeanDefinitionKt.indexKey(definition.getPrimaryType(), null, rootScope),
                new FactoryInstanceFactory(definition), false);
    }

    public DaoBindingsBlock() {
        // An arity of 1 matches the single Module argument.
        super(1);
    }

    @Override
    public Object invoke(Object o) {
        // Generic Function1 callers come in here: the argument is cast to Module, and Unit is
        // returned because the typed invoke has no result.
        invoke((Module) o);
        return Unit.INSTANCE;
    }
}
