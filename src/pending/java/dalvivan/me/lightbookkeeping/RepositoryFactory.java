/*
 * Two-argument factory that builds a RecordViewModel2 from the record and asset DAOs of the
 * YiYuDatabase resolved from the receiver scope, while the parameters argument is only
 * null-checked.
 */
package dalvivan.me.lightbookkeeping;

import dalvivan.me.base.database.YiYuDatabase;

public final class RepositoryFactory extends LambdaBase<RecordViewModel2> implements Function2<ScopeReceiver, DefinitionParameters, RecordViewModel2> {
    public static final RepositoryFactory INSTANCE = new RepositoryFactory();

    @Override
    public final RecordViewModel2 invoke(ScopeReceiver receiver, DefinitionParameters it) {
        Intrinsics.checkNotNullParameter(receiver, "$receiver");
        Intrinsics.checkNotNullParameter(it, "it");

        // The database is looked up twice with no qualifier, once for each DAO.
        return new RecordViewModel2(
                ((YiYuDatabase)receiver.get(ReflectionUtil.getOrCreateKotlinClass(YiYuDatabase.class), null, null)).getRecordDao()
                , ((YiYuDatabase)receiver.get(ReflectionUtil.getOrCreateKotlinClass(YiYuDatabase.class), null, null)).getAssetDao()
        );
    }

    public RepositoryFactory() {
        super(2);
    }
}
