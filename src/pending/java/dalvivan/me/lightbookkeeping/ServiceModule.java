package dalvivan.me.lightbookkeeping;

public final class ServiceModule {
    /**
     * Built once at class load; ServiceModuleBlock registers CategoryViewModel2 into it.
     */
    public static final SyncState serviceModule =
            CommonUtils.createModule(false, false, ServiceModuleBlock.INSTANCE, 3);
}
