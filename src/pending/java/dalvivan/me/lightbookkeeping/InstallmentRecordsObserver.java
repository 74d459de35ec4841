/*
 * Reacts to changes in an observed list of credited installment records for an
 * InstallmentDetailActivity. A null or empty list shows a short centered toast saying there is no
 * data. Otherwise it opens a wrap-content dialog titled with the credited-record title that lists
 * the records, with a click listener that gets the adapter, the dialog, the title, the full list
 * and the context.
 */
package dalvivan.me.lightbookkeeping;

import android.content.Context;

import androidx.lifecycle.Observer;

import java.util.ArrayList;
import java.util.List;

import dalvivan.me.bookkeeping.ui.installment.InstallmentDetailActivity;

public final class InstallmentRecordsObserver<T> implements Observer {
    public final InstallmentDetailActivity activity;

    public InstallmentRecordsObserver(InstallmentDetailActivity $receiver) {
        this.activity = $receiver;
    }

    @Override
    public void onChanged(Object t) {
        List records = (List) t;
        Context context = activity;
        int installment_credited_record_title = ResourceIds.installment_credited_record_title;
        // Null is treated as an empty list, so it takes the no-data toast branch and never fails
        // the checks below.
        List creditedRecords = records == null ? new ArrayList<>() : records;
        NullChecks.checkNotNullParameter(context, "context");
        NullChecks.checkNotNullParameter(creditedRecords, "records");
        if (creditedRecords.isEmpty()) {
            String string = context.getString(StringRes2.record_preview_no_data);
            NullChecks.checkNotNullExpressionValue(string, "context.getString(R.string.record_preview_no_data)");
            // 17 is Android's Gravity.CENTER, so the toast appears in the middle of the screen.
            ToastUtils.toastShortWithGravity(context, string, 17);
        } else {
            MaterialDialog dialog = new MaterialDialog(context, new DialogHost(DialogSize.WRAP_CONTENT));
            MaterialDialog.title$default(dialog, installment_credited_record_title, null, 2);
            RecordListAdapter3 recordListAdapter = new RecordListAdapter3(CollectionUtils.toItems(creditedRecords), false, 2);
            // The listener gets the whole records list, not just the clicked item, along with the
            // dialog and title.
            recordListAdapter.setOnItemClickListener(new RecordItemClickListener(recordListAdapter, dialog, installment_credited_record_title, creditedRecords, true, context));
            // The adapter becomes the dialog's custom view before show, so the list is in place
            // when the dialog appears.
            DialogUtils.setCustomView(dialog, recordListAdapter, null);
            dialog.show();
        }
    }
}
