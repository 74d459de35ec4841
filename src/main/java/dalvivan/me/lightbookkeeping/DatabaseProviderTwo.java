/*
 * Builds a RecordBookRepository for Koin by getting the YiYuDatabase from the resolving scope and
 * passing two of its DAOs to the repository constructor. The singleton INSTANCE is the definition
 * that DatabaseModuleInitTwo registers as a factory, so this code runs on every resolution of the
 * repository.
 */
package dalvivan.me.lightbookkeeping;

import dalvivan.me.base.database.YiYuDatabase;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

public final class DatabaseProviderTwo extends Lambda<RecordBookRepository> implements Function2<Scope, ParametersHolder, RecordBookRepository> {
    public static final DatabaseProviderTwo INSTANCE = new DatabaseProviderTwo();

    @Override
    public final RecordBookRepository invoke(final Scope $receiver, final ParametersHolder it) {
        // A null receiver or parameters holder fails here with an exception, before any database
        // lookup.
        Intrinsics.checkNotNullParameter($receiver, "$receiver");
        Intrinsics.checkNotNullParameter(it, "it");
        // The database is resolved twice. The record DAO is passed first and the account book DAO
        // second, matching the constructor's order.
        return new RecordBookRepository(((YiYuDatabase)$receiver.get(ReflectionUtil.getOrCreateKotlinClass(YiYuDatabase.class), null, null)).getRecordDao(), ((YiYuDatabase)$receiver.get(ReflectionUtil.getOrCreateKotlinClass(YiYuDatabase.class), null, null)).getAccountBookDao());
    }

    public DatabaseProviderTwo() {
        super(2);
    }
}
