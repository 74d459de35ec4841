/*
 * Holds the module built from DaoProviderRegistrar, created once when the class loads.
 */
package dalvivan.me.lightbookkeeping;

public final class DatabaseProvider {
    public static final SyncState databaseModule = CommonUtils.createModule(false, false, DaoProviderRegistrar.INSTANCE, 3);
}
