/*
 * Handles a tap on a debt record row. It takes the tapped record from the list adapter by
 * position, then shows a modal tip dialog. The negative button runs DebtRemarkAction for that
 * record, and the positive delete button runs DebtRecordClickHandler for it. The dialog is tied to
 * the detail activity's lifecycle.
 */
package dalvivan.me.lightbookkeeping;

import android.view.View;

import java.util.Objects;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.ModalDialog;
import com.afollestad.materialdialogs.lifecycle.LifecycleExtKt;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import kotlin.jvm.internal.Intrinsics;

import dalvivan.me.base.database.forlist.RecordWithProperty;
import dalvivan.me.bookkeeping.ui.debt.detail.DebtDetailActivity;

public final class RecordItemMenuListener implements OnItemClickListener {
    public final DebtListObserver activityHolder;
    public final RecordListAdapter recordList;

    public RecordItemMenuListener(RecordListAdapter recordListAdapter, DebtListObserver debtListObserver) {
        this.recordList = recordListAdapter;
        this.activityHolder = debtListObserver;
    }

    @Override
    public final void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int index) {
        // Kotlin null checks throw if either callback argument is null, although neither is used
        // afterwards.
        Intrinsics.checkNotNullParameter(adapter, "<anonymous parameter 0>");
        Intrinsics.checkNotNullParameter(view, "<anonymous parameter 1>");
        DebtDetailActivity activity = this.activityHolder.activity;
        // The record is captured now and handed to both button handlers, so each acts on the row
        // that was tapped.
        RecordWithProperty record = this.recordList.getData().get(index);
        int initialFlag = DebtDetailActivity.CLASS_INIT_TRIGGER;
        Objects.requireNonNull(activity);
        MaterialDialog alertDialogBuilder = new MaterialDialog(activity, ModalDialog.INSTANCE);
        alertDialogBuilder.title(R.string.tip, null);
        alertDialogBuilder.message(R.string.debt_record_delete_tip, null, null);
        alertDialogBuilder.negativeButton(R.string.debt_view_record_remark, null, new DebtRemarkAction(activity, record));
        alertDialogBuilder.positiveButton(R.string.delete, null, new DebtRecordClickHandler(activity, record));
        // Binding the dialog to the activity's lifecycle lets the library dismiss it when the
        // activity is destroyed, instead of it outliving the screen.
        LifecycleExtKt.lifecycleOwner(alertDialogBuilder, activity);
        alertDialogBuilder.show();
    }
}
