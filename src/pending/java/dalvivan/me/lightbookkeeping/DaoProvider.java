package dalvivan.me.lightbookkeeping;

import dalvivan.me.base.database.YiYuDatabase;

public final class DaoProvider extends LambdaBase<RecordCategoryRepository> implements TwoArgFunction<ScopeReceiver, InjectionParameters, RecordCategoryRepository> {
    public static final DaoProvider INSTANCE = new DaoProvider();

    public DaoProvider() {
        super(2);
    }

    @Override
    public final RecordCategoryRepository invoke(ScopeReceiver $this$single, InjectionParameters it) {
        NullChecks.checkNotNullParameter($this$single, "$receiver");
        NullChecks.checkNotNullParameter(it, "it");
        // Resolves YiYuDatabase by type with no qualifier or parameters and wraps its asset
        // DAO. Each call builds a new repository.
        return new RecordCategoryRepository(((YiYuDatabase) $this$single.get(ReflectionUtil.getOrCreateKotlinClass(YiYuDatabase.class), null, null)).getAssetDao());
    }
}
