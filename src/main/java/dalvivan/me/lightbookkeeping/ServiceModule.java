package dalvivan.me.lightbookkeeping;

import org.koin.core.module.Module;

public final class ServiceModule {
    /**
     * Built once at class load; SyncStates.CATEGORY_SORT registers CategorySortViewModel into it.
     */
    public static final Module serviceModule = SyncStates.CATEGORY_SORT;
}
