package dalvivan.me.lightbookkeeping;

import android.view.View;

import java.util.Objects;

import dalvivan.me.base.database.forlist.RecordWithProperty;
import dalvivan.me.bookkeeping.ui.debt.detail.DebtDetailActivity;

/**
 * On a tap, shows a dialog that offers to view the record's remark or to delete it.
 */
public final class RecordItemMenuListener implements OnItemClickListener {
    public final DebtListObserver activityHolder;
    public final RecordListAdapter recordList;

    public RecordItemMenuListener(RecordListAdapter recordListAdapter, DebtListObserver debtListObserver) {
        this.recordList = recordListAdapter;
        this.activityHolder = debtListObserver;
    }

    @Override
    public final void onItemClick(RecyclerAdapter<?, ?> adapter, View view, int index) {
        Intrinsics.checkNotNullParameter(adapter, "<anonymous parameter 0>");
        Intrinsics.checkNotNullParameter(view, "<anonymous parameter 1>");
        DebtDetailActivity activity = this.activityHolder.activity;
        // The tapped index reads mRecords directly, so it must lie within that list or get throws.
        RecordWithProperty record = this.recordList.mRecords.get(index);
        int initialFlag = DebtDetailActivity.initialFlag;
        // A null activity on the holder throws here before any dialog is built.
        Objects.requireNonNull(activity);
        AlertDialogBuilder alertDialogBuilder = new AlertDialogBuilder(activity, DialogStyle.DEFAULT);
        AlertDialogBuilder.setTitle$default(alertDialogBuilder, BookkeepingStrings.tip, null, 2);
        AlertDialogBuilder.setMessage$default(alertDialogBuilder, BookkeepingStrings.debt_record_delete_tip, null, null, 6);
        // Both buttons act on the record read at tap time, not on whatever sits at that index
        // later.
        AlertDialogBuilder.setNegativeButton$default(alertDialogBuilder, BookkeepingStrings.debt_view_record_remark, null, new ViewRecordRemarkAction(activity, record), 2);
        AlertDialogBuilder.setPositiveButton$default(alertDialogBuilder, BookkeepingStrings.delete, null, new DeleteRecordAction(activity, record), 2);
        DialogExtensions.attachTo(alertDialogBuilder, activity.getDialogAnchor());
        alertDialogBuilder.show();
    }
}
