/*
 * Koin calls this lambda to create a PlatformRecordViewModel. It resolves the YiYuDatabase from
 * the given scope and passes the database's import-platform, record and asset DAOs to the
 * constructor, in that order. The parameters holder is checked for null but otherwise unused.
 */
package dalvivan.me.lightbookkeeping;

import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import dalvivan.me.base.database.YiYuDatabase;

/**
 * Builds a {@link PlatformRecordViewModel} from the DAOs of the {@link YiYuDatabase} in scope.
 */
public final class DaoBundleFactory extends Lambda<PlatformRecordViewModel>
        implements Function2<Scope, ParametersHolder, PlatformRecordViewModel> {
    public static final DaoBundleFactory INSTANCE = new DaoBundleFactory();

    @Override
    public final PlatformRecordViewModel invoke(Scope $receiver, ParametersHolder it) {
        Intrinsics.checkNotNullParameter($receiver, "$receiver");
        Intrinsics.checkNotNullParameter(it, "it");
        // The database is resolved from the scope three times, once per DAO, and with no qualifier
        // each lookup is made by type alone.
        return new PlatformRecordViewModel(
                ((YiYuDatabase) $receiver.get(Reflection.getOrCreateKotlinClass(YiYuDatabase.class), null, null)).getImportPlatformDao(),
                ((YiYuDatabase) $receiver.get(Reflection.getOrCreateKotlinClass(YiYuDatabase.class), null, null)).getRecordDao(),
                ((YiYuDatabase) $receiver.get(Reflection.getOrCreateKotlinClass(YiYuDatabase.class), null, null)).getAssetDao()
        );
    }

    public DaoBundleFactory() {
        // An arity of 2 covers the scope and parameters arguments.
        super(2);
    }
}
