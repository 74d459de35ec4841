/*
 * Creates the category inserter: it resolves the YiYuDatabase from the receiver and wraps that
 * database's record category DAO in a DaoCategoryInserter.
 */
package dalvivan.me.lightbookkeeping;

import dalvivan.me.base.database.YiYuDatabase;

public final class CategoryInserterDefinition extends LambdaBase<CategoryInserter>
        implements Function2<ScopeReceiver, DefinitionParameters, CategoryInserter> {
    public static final CategoryInserterDefinition INSTANCE;

    @Override
    public final CategoryInserter invoke(ScopeReceiver $receiver, DefinitionParameters it) {
        // The definition parameters are unused, and the two nulls ask for the unqualified,
        // parameterless database definition.
        return new DaoCategoryInserter(((YiYuDatabase) $receiver.get(ReflectionUtil.getOrCreateKotlinClass(YiYuDatabase.class), null, null)).getRecordCategoryDao());
    }

    public CategoryInserterDefinition() {
        super(2);
    }

    static {
        // A single shared instance, created at class load, is the provider that ModuleConfig
        // registers.
        CategoryInserterDefinition instance = new CategoryInserterDefinition();
        INSTANCE = instance;
    }
}
