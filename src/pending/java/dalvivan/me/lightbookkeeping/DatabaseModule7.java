/*
 * Builds databaseModule once, at class initialization, with DatabaseModuleBody as its body.
 */
package dalvivan.me.lightbookkeeping;

public final class DatabaseModule7 {
   public static final DiModule databaseModule;

   static {
      databaseModule = ModuleDsl.createModule(false, false, DatabaseModuleBody.INSTANCE, 3);
   }
}
