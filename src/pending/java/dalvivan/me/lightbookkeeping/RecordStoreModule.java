package dalvivan.me.lightbookkeeping;

public final class RecordStoreModule {
    /**
     * Built once at class load; its definitions come from StoreInitializer.
     */
    public static final SyncState RECORD_STORE = DefinitionHelpers.createModule(false, false, StoreInitializer.INSTANCE, 3);
}
