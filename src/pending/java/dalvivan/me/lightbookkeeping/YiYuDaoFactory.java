/*
 * A two-argument factory that builds a ReimburseViewModel from the record and asset DAOs of the
 * YiYuDatabase resolved from the receiver scope.
 */
package dalvivan.me.lightbookkeeping;

import dalvivan.me.base.database.YiYuDatabase;

public final class YiYuDaoFactory extends LambdaBase<ReimburseViewModel> implements Function2<ScopeReceiver, DefinitionParameters, ReimburseViewModel> {
    public static final YiYuDaoFactory INSTANCE = new YiYuDaoFactory();

    @Override
    public final ReimburseViewModel invoke(ScopeReceiver receiver, DefinitionParameters it) {
        NullChecks.checkParameter(receiver, "$receiver");
        NullChecks.checkParameter(it, "it");
        // The database is resolved twice, once per DAO. Both lookups use the same class with a
        // null qualifier and null parameters.
        return new ReimburseViewModel(((YiYuDatabase) receiver.get(ReflectionUtil.getOrCreateKotlinClass(YiYuDatabase.class), null, null)).getRecordDao(), ((YiYuDatabase) receiver.get(ReflectionUtil.getOrCreateKotlinClass(YiYuDatabase.class), null, null)).getAssetDao());
    }

    public YiYuDaoFactory() {
        super(2);
    }
}
