package dalvivan.me.lightbookkeeping;

public final class DatabaseModule9 {
    /**
     * Built once at class load; DatabaseModuleBlock registers ErrorViewModel into it.
     */
    public static final SyncState databaseModule =
            CommonUtils.createModule(false, false, DatabaseModuleBlock.INSTANCE, 3);
}
