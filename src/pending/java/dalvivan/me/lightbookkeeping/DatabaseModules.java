/*
 * Holds one static module, built when the class loads, from DatabaseModuleInit through
 * AppUtils.createModule.
 */
package dalvivan.me.lightbookkeeping;

public final class DatabaseModules {
    public static final SyncState DATABASE_MODULE = AppUtils.createModule(false, false, DatabaseModuleInit.INSTANCE, 3);

}
