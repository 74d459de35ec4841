/*
 * Confirm callback on the record detail screen that takes the activity's current record and
 * launches a delete-record coroutine on the view model, with an error coroutine that also receives
 * the record.
 */
package dalvivan.me.lightbookkeeping;

import java.util.Objects;

import dalvivan.me.base.database.entities.Record;
import dalvivan.me.bookkeeping.ui.recorddetail.RecordDetailActivity;

public final class RecordDetailHandler extends Lambda implements Function1 {
    public final RecordDetailActivity activity;

    @Override
    public Object invoke(Object value) {
        this.invoke((MaterialDialog) value);
        return Unit.INSTANCE;
    }

    public final void invoke(MaterialDialog it) {
        Intrinsics.checkNotNullParameter(it, "it");
        int code = RecordDetailActivity.PLACEHOLDER_CODE;
        RecordDetailViewModel viewModel = activity.getViewModel();
        // The record is fetched before the null checks below, so it is read even when the view
        // model check then fails.
        Record record = RecordDetailActivity.requireRecord(activity).getRecord();
        Objects.requireNonNull(viewModel);
        // A null record fails here, before any coroutine is launched.
        Intrinsics.checkNotNullParameter(record, "record");
        BaseViewModel.launch(viewModel, new DeleteRecordCoroutine(viewModel, record, null), new DeleteRecordErrorCoroutine(viewModel, record, null), false, 4, null);
    }

    public RecordDetailHandler(RecordDetailActivity activity) {
        super(1);
        this.activity = activity;
    }
}
