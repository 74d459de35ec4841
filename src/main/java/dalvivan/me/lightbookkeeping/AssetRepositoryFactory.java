package dalvivan.me.lightbookkeeping;

import dalvivan.me.base.database.YiYuDatabase;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

/**
 * Builds the TransferRepository binding as a TransferRepositoryImpl over four DAOs of the resolved
 * YiYuDatabase.
 */
public final class AssetRepositoryFactory extends Lambda<TransferRepository> implements Function2<Scope, ParametersHolder, TransferRepository> {

    public static final AssetRepositoryFactory INSTANCE = new AssetRepositoryFactory();

    public AssetRepositoryFactory() {
        super(2);
    }

    @Override
    public final TransferRepository invoke(Scope receiver, ParametersHolder it) {
        Intrinsics.checkNotNullParameter(receiver, "$receiver");
        Intrinsics.checkNotNullParameter(it, "it");
        // The database is resolved once per DAO. Arguments go in the order record, record category,
        // asset, record template.
        return new TransferRepositoryImpl(((YiYuDatabase) receiver.get(Reflection.getOrCreateKotlinClass(YiYuDatabase.class), null, null)).getRecordDao(), ((YiYuDatabase) receiver.get(Reflection.getOrCreateKotlinClass(YiYuDatabase.class), null, null)).getRecordCategoryDao(), ((YiYuDatabase) receiver.get(Reflection.getOrCreateKotlinClass(YiYuDatabase.class), null, null)).getAssetDao(), ((YiYuDatabase) receiver.get(Reflection.getOrCreateKotlinClass(YiYuDatabase.class), null, null)).getRecordTemplateDao());
    }
}
