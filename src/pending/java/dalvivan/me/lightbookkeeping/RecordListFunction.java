/*
 * Callback used by the record list screen, with behaviour chosen by kind. Kind 0 turns a
 * RecordInfo into its amount text through AmountFormatter and the activity. Any other kind hands a
 * list of records to the activity's view model and returns Unit.
 */
package dalvivan.me.lightbookkeeping;

import java.util.List;

import dalvivan.me.base.core.AmountFormatter;
import dalvivan.me.base.database.forlist.RecordInfo;
import dalvivan.me.bookkeeping.ui.recordlist.RecordListAct;

public final class RecordListFunction implements ValueCallback {
    public final int kind;
    public final RecordListAct activity;

    public RecordListFunction(RecordListAct recordListAct, int i) {
        this.kind = i;
        this.activity = recordListAct;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                RecordInfo recordInfo = (RecordInfo) obj;
                int i = RecordListAct.DEFAULT_PERIOD_TYPE;
                Intrinsics.checkNotNullParameter(recordInfo, "<this>");
                return AmountFormatter.formatAmount(recordInfo, this.activity);
            default:
                List list = (List) obj;
                int i2 = RecordListAct.DEFAULT_PERIOD_TYPE;
                RecordListViewModel recordListViewModel = this.activity.getViewModel();
                // A null list fails here, before the view model is touched.
                Intrinsics.checkNotNull(list);
                recordListViewModel.updateRecords(list);
                // Unit is returned because this branch yields no value, yet invoke must return an
                // Object.
                return Unit.INSTANCE;
        }
    }
}
