package dalvivan.me.lightbookkeeping;

import dalvivan.me.base.database.YiYuDatabase;

public final class DatabaseFactory extends oOoDOoO<YiYuDatabase> implements oo0Ooo0DO<o0o00DO0OD, Doo0oDo00O, YiYuDatabase> {
   public static final DatabaseFactory INSTANCE = new DatabaseFactory();

   @Override
   public final YiYuDatabase invoke(o0o00DO0OD scope, Doo0oDo00O parameters) {
      oDO0ODDD.D00O0Oo(scope, "$receiver");
      oDO0ODDD.D00O0Oo(parameters, "it");
      // Delegates to YiYuDatabase's own getInstance. The scope and parameters are null-checked but
      // play no part in construction.
      return YiYuDatabase.Companion.getInstance();
   }

   public DatabaseFactory() {
      super(2);
   }
}
