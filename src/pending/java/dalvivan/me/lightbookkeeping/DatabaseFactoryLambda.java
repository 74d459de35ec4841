/*
 * A shared two-argument factory that builds an ErrorViewModel from four DAOs read from the
 * receiver's YiYuDatabase. The second argument is ignored, and each lookup passes null for its
 * last two arguments. DatabaseModuleBlock hands INSTANCE to its definition as the builder.
 */
package dalvivan.me.lightbookkeeping;

import dalvivan.me.base.database.YiYuDatabase;

public final class DatabaseFactoryLambda extends LambdaBase<ErrorViewModel> implements oo0Ooo0DO<ScopeReceiver, Doo0oDo00O, ErrorViewModel> {

    public static final DatabaseFactoryLambda INSTANCE = new DatabaseFactoryLambda();

    public DatabaseFactoryLambda() {
        // 2 is the arity given to the lambda base, matching invoke's two parameters.
        super(2);
    }

    @Override
    public final ErrorViewModel invoke(ScopeReceiver $receiver, Doo0oDo00O it) {
        // YiYuDatabase is resolved separately for each DAO; argument order must match
        // ErrorViewModel's constructor: record, record category, asset, then import platform DAO.
        return new ErrorViewModel(
                ((YiYuDatabase) $receiver.get(
                        ReflectionUtil.getOrCreateKotlinClass(YiYuDatabase.class),
                        null,
                        null
                )).getRecordDao(),
                ((YiYuDatabase) $receiver.get(
                        ReflectionUtil.getOrCreateKotlinClass(YiYuDatabase.class),
                        null,
                        null
                )).getRecordCategoryDao(),
                ((YiYuDatabase) $receiver.get(
                        ReflectionUtil.getOrCreateKotlinClass(YiYuDatabase.class),
                        null,
                        null
                )).getAssetDao(),
                ((YiYuDatabase) $receiver.get(
                        ReflectionUtil.getOrCreateKotlinClass(YiYuDatabase.class),
                        null,
                        null
                )).getImportPlatformDao()
        );
    }
}
