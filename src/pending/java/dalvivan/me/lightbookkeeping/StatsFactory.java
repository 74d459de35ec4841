package dalvivan.me.lightbookkeeping;

import dalvivan.me.base.database.YiYuDatabase;

public final class StatsFactory extends LambdaBase<DebtViewModel> implements Function2<ScopeReceiver, DefinitionParameters, DebtViewModel> {
    public static final StatsFactory INSTANCE = new StatsFactory();

    @Override
    public final DebtViewModel invoke(ScopeReceiver receiver, DefinitionParameters it) {
        NullChecks.checkParameterNotNull(receiver, "$receiver");
        NullChecks.checkParameterNotNull(it, "it");
        // The database is resolved twice, once per DAO.
        return new DebtViewModel(((YiYuDatabase) receiver.resolve(ReflectionUtil.getOrCreateKotlinClass(YiYuDatabase.class), null, null)).getRecordCategoryDao(), ((YiYuDatabase) receiver.resolve(ReflectionUtil.getOrCreateKotlinClass(YiYuDatabase.class), null, null)).getRecordTemplateDao());
    }

    public StatsFactory() {
        super(2);
    }
}
