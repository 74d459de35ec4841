/*
 * Singleton two-argument factory that builds a PeriodRecordViewModel: it resolves YiYuDatabase
 * from the receiver with no qualifier or parameters and hands the database's record-period DAO to
 * the view model.
 */
package dalvivan.me.lightbookkeeping;

import dalvivan.me.base.database.YiYuDatabase;

public final class PeriodRecordViewModelDefinition extends LambdaBase<PeriodRecordViewModel> implements Function2<ProduceData, AppLogEntry, PeriodRecordViewModel> {

    public static final PeriodRecordViewModelDefinition INSTANCE = new PeriodRecordViewModelDefinition();

    @Override
    public final PeriodRecordViewModel invoke(ProduceData receiver, AppLogEntry it) {
        ObjectChecks.checkNotNullParameter(receiver, "$receiver");
        ObjectChecks.checkNotNullParameter(it, "it");
        // Every call constructs a new view model; if the resolved object is not a YiYuDatabase,
        // the cast throws ClassCastException.
        return new PeriodRecordViewModel(((YiYuDatabase) receiver.get(ClassReferences.forClass(YiYuDatabase.class), null, null)).getRecordPeriodDao());
    }

    public PeriodRecordViewModelDefinition() {
        super(2);
    }
}
