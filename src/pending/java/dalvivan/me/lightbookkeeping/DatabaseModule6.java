/*
 * Keeps the module that CommonUtils.createModule builds from ModuleInit.INSTANCE in a static
 * field.
 */
package dalvivan.me.lightbookkeeping;

public final class DatabaseModule6 {
   public static final SyncState databaseModule = CommonUtils.createModule(false, false, ModuleInit.INSTANCE, 3);
}
