package dalvivan.me.lightbookkeeping;

import dalvivan.me.base.database.YiYuDatabase;

public final class TemplateDataSourceFactory extends LambdaBase<TemplateDataSource> implements Function2<Scope, ParametersHolder, TemplateDataSource> {
    public static final TemplateDataSourceFactory INSTANCE = new TemplateDataSourceFactory();

    @Override
    public final TemplateDataSource invoke(Scope $receiver, ParametersHolder it) {
        // Backed by the record template DAO. YiYuDatabase must be defined in a loaded Koin module,
        // otherwise this lookup fails.
        return new TemplateRepositoryImpl(((YiYuDatabase) $receiver.get(Reflection.getOrCreateKotlinClass(YiYuDatabase.class), null, null)).getRecordTemplateDao());
    }

    public TemplateDataSourceFactory() {
        super(2);
    }
}
