package dalvivan.me.lightbookkeeping;

import dalvivan.me.base.database.YiYuDatabase;

public final class DaoBundleProvider extends LambdaBase<BookDetailViewModel> implements BinaryFunction<ScopeReceiver, DefinitionArgs, BookDetailViewModel> {
    public static final DaoBundleProvider INSTANCE = new DaoBundleProvider();

    public DaoBundleProvider() {
        super(2);
    }

    @Override
    public final BookDetailViewModel invoke(ScopeReceiver scopeReceiver, DefinitionArgs definitionArgs) {
        Checks.checkNotNullParameter(scopeReceiver, "$receiver");
        Checks.checkNotNullParameter(definitionArgs, "it");
        // YiYuDatabase is looked up once per DAO. Each lookup must resolve to a YiYuDatabase, or
        // the cast fails.
        return new BookDetailViewModel(((YiYuDatabase) scopeReceiver.get(ReflectionUtil.getOrCreateKotlinClass(YiYuDatabase.class), null, null)).getRecordDao(), ((YiYuDatabase) scopeReceiver.get(ReflectionUtil.getOrCreateKotlinClass(YiYuDatabase.class), null, null)).getAccountBookDao(), ((YiYuDatabase) scopeReceiver.get(ReflectionUtil.getOrCreateKotlinClass(YiYuDatabase.class), null, null)).getRecordTemplateDao());
    }
}
