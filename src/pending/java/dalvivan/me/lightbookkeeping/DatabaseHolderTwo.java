package dalvivan.me.lightbookkeeping;

public final class DatabaseHolderTwo {
    /**
     * The module is created once, when this class is loaded, from DatabaseModuleInitTwo.
     */
    public static final SyncState databaseModule =
            AppUtils.createModule(false, false, DatabaseModuleInitTwo.INSTANCE, 3);
}
