package dalvivan.me.lightbookkeeping;

import dalvivan.me.base.database.YiYuDatabase;

/**
 * Builds a RecordBookRepository from two DAOs of the YiYuDatabase resolved from the scope.
 */
public final class DatabaseProviderTwo extends LambdaBase<RecordBookRepository> implements Function2<ScopeReceiver, DefinitionParameters, RecordBookRepository> {
    public static final DatabaseProviderTwo INSTANCE = new DatabaseProviderTwo();

    @Override
    public final RecordBookRepository invoke(final ScopeReceiver $receiver, final DefinitionParameters it) {
        Intrinsics.checkNotNullParameter($receiver, "$receiver");
        Intrinsics.checkNotNullParameter(it, "it");
        // The database is resolved twice. The template DAO is passed first and the record DAO
        // second, matching the constructor's order.
        return new RecordBookRepository(((YiYuDatabase)$receiver.get(ReflectionUtil.getOrCreateKotlinClass(YiYuDatabase.class), null, null)).getRecordTemplateDao(), ((YiYuDatabase)$receiver.get(ReflectionUtil.getOrCreateKotlinClass(YiYuDatabase.class), null, null)).getRecordDao());
    }

    public DatabaseProviderTwo() {
        // An arity of 2 matches Function2.
        super(2);
    }
}
