package dalvivan.me.lightbookkeeping;

import dalvivan.me.base.database.YiYuDatabase;

/**
 * Builds a {@link PlatformRecordViewModel} from the DAOs of the {@link YiYuDatabase} in scope.
 */
public final class DaoBundleFactory extends Lambda<PlatformRecordViewModel>
        implements Function2<DependencyScope, DependencyParameters, PlatformRecordViewModel> {
    /**
     * Holds no state, so one shared instance serves every resolution.
     */
    public static final DaoBundleFactory INSTANCE = new DaoBundleFactory();

    @Override
    public final PlatformRecordViewModel invoke(DependencyScope $receiver, DependencyParameters it) {
        Intrinsics.checkNotNullParameter($receiver, "$receiver");
        Intrinsics.checkNotNullParameter(it, "it");
        // The database is fetched from the scope three times, once per DAO. The parameters in it
        // are not used.
        return new PlatformRecordViewModel(
                ((YiYuDatabase) $receiver.get(ReflectionUtil.getOrCreateKotlinClass(YiYuDatabase.class), null, null)).getNoteDao(),
                ((YiYuDatabase) $receiver.get(ReflectionUtil.getOrCreateKotlinClass(YiYuDatabase.class), null, null)).getRecordTemplateDao(),
                ((YiYuDatabase) $receiver.get(ReflectionUtil.getOrCreateKotlinClass(YiYuDatabase.class), null, null)).getRecordCategoryDao()
        );
    }

    public DaoBundleFactory() {
        super(2);
    }
}
