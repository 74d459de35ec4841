package dalvivan.me.lightbookkeeping;

import dalvivan.me.base.database.YiYuDatabase;

public final class DatabaseProvider extends LambdaBase<CategoryInserter>
        implements Function2<ScopeReceiver, DefinitionParameters, CategoryInserter> {
    public static final DatabaseProvider INSTANCE;

    @Override
    public final CategoryInserter invoke(ScopeReceiver $receiver, DefinitionParameters it) {
        return new DaoCategoryInserter(((YiYuDatabase) $receiver.get(ReflectionUtil.getOrCreateKotlinClass(YiYuDatabase.class), null, null)).getRecordCategoryDao());
    }

    public DatabaseProvider() {
        super(2);
    }

    static {
        DatabaseProvider instance = new DatabaseProvider();
        INSTANCE = instance;
    }
}
