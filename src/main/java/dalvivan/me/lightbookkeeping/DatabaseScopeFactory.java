/*
 * Supplies the factory lambda Koin calls to create a BookCategoryViewModel, as one stateless
 * shared INSTANCE that DateFormatConfigurer puts into its bean definition.
 */
package dalvivan.me.lightbookkeeping;

import dalvivan.me.base.database.YiYuDatabase;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

/**
 * Builds BookCategoryViewModel from the account-book and category DAOs of the database resolved from
 * the scope. The definition parameters are ignored.
 */
public final class DatabaseScopeFactory extends Lambda<BookCategoryViewModel> implements Function2<Scope, ParametersHolder, BookCategoryViewModel> {
    public static final DatabaseScopeFactory INSTANCE = new DatabaseScopeFactory();

    public DatabaseScopeFactory() {
        super(2);
    }

    @Override
    public final BookCategoryViewModel invoke(Scope $receiver, ParametersHolder it) {
        // The database is looked up twice, once per DAO; both lookups use no qualifier and no
        // parameters, so they ask for the same YiYuDatabase definition.
        return new BookCategoryViewModel(((YiYuDatabase) $receiver.get(Reflection.getOrCreateKotlinClass(YiYuDatabase.class), null, null)).getAccountBookDao(), ((YiYuDatabase) $receiver.get(Reflection.getOrCreateKotlinClass(YiYuDatabase.class), null, null)).getRecordCategoryDao());
    }
}
