/*
 * Koin factory lambda that builds a DebtViewModel. It resolves the database from the scope it runs
 * in and passes in the asset and record DAOs.
 */
package dalvivan.me.lightbookkeeping;

import dalvivan.me.base.database.YiYuDatabase;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

public final class StatsFactory extends Lambda<DebtViewModel> implements Function2<Scope, ParametersHolder, DebtViewModel> {
    /**
     * Shared instance that StoreInitializer uses as the definition's factory.
     */
    public static final StatsFactory INSTANCE = new StatsFactory();

    @Override
    public final DebtViewModel invoke(Scope receiver, ParametersHolder it) {
        NullChecks.checkParameterNotNull(receiver, "$receiver");
        NullChecks.checkParameterNotNull(it, "it");
        // The database is looked up from the scope once for each DAO, with no qualifier or
        // parameters.
        return new DebtViewModel(((YiYuDatabase) receiver.get(Reflection.getOrCreateKotlinClass(YiYuDatabase.class), null, null)).getAssetDao(), ((YiYuDatabase) receiver.get(Reflection.getOrCreateKotlinClass(YiYuDatabase.class), null, null)).getRecordDao());
    }

    public StatsFactory() {
        // Arity 2 matches the Function2 signature of scope plus parameters.
        super(2);
    }
}
