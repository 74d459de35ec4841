/*
 * Keeps a statically built module whose definitions come from DatabaseModuleInit.
 */
package dalvivan.me.lightbookkeeping;

public final class DatabaseHolder2 {
    public static final SyncState databaseModule =
            AppUtils.createModule(false, false, DatabaseModuleInit.INSTANCE, 3);
}
