package dalvivan.me.lightbookkeeping;

import android.view.View;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import dalvivan.me.bookkeeping.ui.debt.detail.DebtDetailActivity;
import kotlin.jvm.internal.Intrinsics;

public final class DebtListObserver<T> implements Observer {
    public final DebtDetailActivity activity;

    @Override // androidx.lifecycle.Observer
    public void onChanged(Object o) {
        List data = (List) o;
        RecordListAdapter adapter = this.activity.debtAdapter;
        // The first emission builds and attaches the adapter; later emissions only submit the new
        // list to it.
        if (adapter == null) {
            Intrinsics.checkNotNullExpressionValue(data, "data");
            List items = ItemMapper.toItems(data);
            RecordListAdapter newAdapter = new RecordListAdapter(items);
            View emptyView = CoroutineUtils.createEmptyView(this.activity, DrawableResourceIds2.placeholder_debt_list_empty, StringResourceIds.debt_list_empty, null, 4);
            RecyclerView recyclerView = DebtDetailActivity.getSelfPageVB(this.activity).recyclerViewDebtDetail;
            Intrinsics.checkNotNullExpressionValue(recyclerView, "selfPageVB.recyclerViewDebtDetail");
            // Binds the new adapter to the detail page's list together with the debt placeholder
            // view.
            AdapterExtensions.attachAnimationAdapter$default(newAdapter, null, emptyView, null, null, false, false, recyclerView, 61);
            newAdapter.setDiffCallback(new RecordDiffCallback2());
            newAdapter.setOnItemClickListener(new DebtItemClickListener(newAdapter, this));
            // Stored on the activity so the next change takes the submit branch instead of
            // rebuilding the adapter.
            this.activity.debtAdapter = newAdapter;
        } else {
            Intrinsics.checkNotNullExpressionValue(data, "data");
            RecyclerAdapter.submitItems$default(adapter, ItemMapper.toItems(data), null, 2, null);
        }
    }

    public DebtListObserver(DebtDetailActivity debtDetailActivity) {
        this.activity = debtDetailActivity;
    }
}
