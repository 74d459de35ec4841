package dalvivan.me.lightbookkeeping;

import android.content.Intent;
import android.view.View;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import dalvivan.me.base.database.forlist.RecordWithProperty;
import dalvivan.me.bookkeeping.ui.debt.detail.DebtDetailActivity;

/**
 * A click on a record of the debt detail list opens the debt record's edit screen with the record
 * (KEY_RECORD) and the debt (KEY_ASSET), the extras that screen reads.
 */
public final class DebtItemClickListener implements OnItemClickListener {
    public final RecordListAdapter adapter;
    public final DebtListObserver<?> observer;

    public DebtItemClickListener(RecordListAdapter adapter, DebtListObserver<?> observer) {
        this.adapter = adapter;
        this.observer = observer;
    }

    @Override
    public void onItemClick(@NonNull BaseQuickAdapter<?, ?> baseAdapter, @NonNull View view, int position) {
        DebtDetailActivity activity = this.observer.activity;
        RecordWithProperty item = this.adapter.getData().get(position);
        Intent intent = new Intent();
        intent.setClassName(activity, "dalvivan.me.bookkeeping.ui.debt.additional.DebtAdditionalEditAct");
        intent.putExtra("KEY_RECORD", item.getRecord());
        intent.putExtra("KEY_ASSET", activity.getDebt());
        activity.startActivity(intent);
    }
}
