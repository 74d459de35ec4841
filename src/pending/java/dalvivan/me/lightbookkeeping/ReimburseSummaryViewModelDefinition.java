/*
 * Acts as the factory body that DatabaseModuleInit registers, so each resolution of
 * ReimburseSummaryViewModel runs invoke once. Both arguments are null-checked, but only the scope
 * is used to reach the database.
 */
package dalvivan.me.lightbookkeeping;

import dalvivan.me.base.database.YiYuDatabase;

/**
 * Builds a ReimburseSummaryViewModel from the record DAO of the YiYuDatabase resolved
 * from the scope.
 */
public final class ReimburseSummaryViewModelDefinition extends LambdaBase<ReimburseSummaryViewModel> implements Function2<ScopeReceiver, DefinitionParameters, ReimburseSummaryViewModel> {
    public static final ReimburseSummaryViewModelDefinition INSTANCE = new ReimburseSummaryViewModelDefinition();

    @Override
    public final ReimburseSummaryViewModel invoke(final ScopeReceiver $receiver, final DefinitionParameters it) {
        Intrinsics.checkNotNullParameter($receiver, "$receiver");
        Intrinsics.checkNotNullParameter(it, "it");
        return new ReimburseSummaryViewModel(((YiYuDatabase)$receiver.get(ReflectionUtil.getOrCreateKotlinClass(YiYuDatabase.class), null, null)).getRecordDao());
    }

    public ReimburseSummaryViewModelDefinition() {
        super(2);
    }
}
