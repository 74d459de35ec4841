package dalvivan.me.lightbookkeeping;

import dalvivan.me.base.database.YiYuDatabase;

/**
 * Builds BookCategoryViewModel from the record and account-book DAOs of the database resolved from
 * the scope. The definition parameters are ignored.
 */
public final class DatabaseScopeFactory extends Lambda<BookCategoryViewModel> implements Function2<ScopeReceiver, DefinitionParameters, BookCategoryViewModel> {
    public static final DatabaseScopeFactory INSTANCE = new DatabaseScopeFactory();

    public DatabaseScopeFactory() {
        super(2);
    }

    @Override
    public final BookCategoryViewModel invoke(ScopeReceiver $receiver, DefinitionParameters it) {
        return new BookCategoryViewModel(((YiYuDatabase) $receiver.get(Reflection.getOrCreateKotlinClass(YiYuDatabase.class), null, null)).getRecordDao(), ((YiYuDatabase) $receiver.get(Reflection.getOrCreateKotlinClass(YiYuDatabase.class), null, null)).getAccountBookDao());
    }
}
