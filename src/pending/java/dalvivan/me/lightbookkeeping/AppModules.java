package dalvivan.me.lightbookkeeping;

public final class AppModules {
    /**
     * Module holding the BookDetailViewModel factory added by ModuleInit.
     */
    public static final SyncState databaseModule = CommonUtils.createModule$default(false, false, ModuleInit.INSTANCE, 3);
}
