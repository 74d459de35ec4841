/*
 * Turns a hand-built BeanDefinition into an instance factory and files it in the module's mappings
 * under the key derived from its type, qualifier and scope qualifier.
 */
package dalvivan.me.lightbookkeeping;

import org.koin.core.definition.BeanDefinition;
import org.koin.core.definition.BeanDefinitionKt;
import org.koin.core.definition.Kind;
import org.koin.core.instance.FactoryInstanceFactory;
import org.koin.core.instance.InstanceFactory;
import org.koin.core.instance.SingleInstanceFactory;
import org.koin.core.module.Module;
import org.koin.core.qualifier.Qualifier;
import org.koin.core.registry.ScopeRegistry;

/** Registers a written-out definition in a Koin 3 module, as the module DSL's single/factory do. */
public final class KoinDefinitions {
    public static final Qualifier ROOT = ScopeRegistry.Companion.getRootScopeQualifier();

    public static void add(Module module, BeanDefinition<?> def) {
        // Any kind other than Factory gets a single-instance factory, so one instance is shared.
        InstanceFactory<?> factory = def.getKind() == Kind.Factory
                ? new FactoryInstanceFactory<>(def) : new SingleInstanceFactory<>(def);
        // Passing false disallows overriding a mapping already stored under the same key.
        module.saveMapping(BeanDefinitionKt.indexKey(def.getPrimaryType(), def.getQualifier(), def.getScopeQualifier()),
                factory, false);
    }
}
