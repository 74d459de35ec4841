/*
 * Koin definition function that supplies the YiYuDatabase. invoke rejects a null scope or null
 * parameters through Kotlin's null checks, then ignores both and returns what
 * YiYuDatabase.Companion.getInstance() yields. DatabaseModuleConfig registers INSTANCE as a
 * singleton definition.
 */
package dalvivan.me.lightbookkeeping;

import dalvivan.me.base.database.YiYuDatabase;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

public final class DatabaseFactory extends Lambda<YiYuDatabase> implements Function2<Scope, ParametersHolder, YiYuDatabase> {
   public static final DatabaseFactory INSTANCE = new DatabaseFactory();

   @Override
   public final YiYuDatabase invoke(Scope scope, ParametersHolder parameters) {
      Intrinsics.checkNotNullParameter(scope, "$receiver");
      Intrinsics.checkNotNullParameter(parameters, "it");
      return YiYuDatabase.Companion.getInstance();
   }

   public DatabaseFactory() {
      // Arity 2 matches the two arguments invoke takes.
      super(2);
   }
}
