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

import dalvivan.me.base.database.YiYuDatabase;

public final class DatabaseModuleConfig extends Lambda implements Function1 {
   /**
    * The single shared instance that YiYuDatabaseModule passes when building its module.
    */
   public static final DatabaseModuleConfig INSTANCE = new DatabaseModuleConfig();

   public final void invoke(Module module) {
      // Rejects a null module before any definition is registered.
      Intrinsics.checkNotNullParameter(module, "$receiver");
      // Registers a single YiYuDatabase definition in the module.
      KoinDefinitions.add(module, new BeanDefinition<>(KoinDefinitions.ROOT, Reflection.getOrCreateKotlinClass(YiYuDatabase.class), null, DatabaseFactory.INSTANCE, Kind.Singleton, Collections.emptyList()));
   }

   public DatabaseModuleConfig() {
      super(1);
   }

   /**
    * The untyped entry point casts its argument, so anything other than a Module throws
    * ClassCastException.
    */
   @Override
   public Object invoke(Object module) {
      this.invoke((Module)module);
      return Unit.INSTANCE;
   }
}
