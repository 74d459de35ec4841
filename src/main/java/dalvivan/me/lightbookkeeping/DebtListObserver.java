/*
 * Keeps the debt detail screen's record list in step with observed data. The first list received
 * builds a RecordListAdapter together with an empty-state view, attaches it to the page's
 * RecyclerView, gives it a diff callback and an item click listener, and stores it on the
 * activity. Each later list is handed to that stored adapter as a diffed update instead of a
 * rebuild.
 */
package dalvivan.me.lightbookkeeping;

import android.view.View;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Collection;
import java.util.List;

import dalvivan.me.bookkeeping.ui.debt.detail.DebtDetailActivity;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class DebtListObserver<T> implements Observer {
    public final DebtDetailActivity activity;

    @Override // androidx.lifecycle.Observer
    public void onChanged(Object o) {
        List data = (List) o;
        RecordListAdapter adapter = this.activity.debtAdapter;
        if (adapter == null) {
            Intrinsics.checkNotNullExpressionValue(data, "data");
            // A new mutable copy is made, so the adapter never holds the observed list itself.
            List items = CollectionsKt.toMutableList((Collection) data);
            RecordListAdapter newAdapter = new RecordListAdapter(items);
            View emptyView = AssetTabViews.INSTANCE.createEmptyView(this.activity, DrawableResourceIds2.placeholder_debt_list_empty, StringResourceIds.debt_list_empty);
            RecyclerView recyclerView = DebtDetailActivity.getSelfPageVB(this.activity).recyclerViewDebtDetail;
            Intrinsics.checkNotNullExpressionValue(recyclerView, "selfPageVB.recyclerViewDebtDetail");
            CalendarTabPartsKt.attachAnimationAdapter(newAdapter, emptyView, null, recyclerView, null);
            // The diff callback must be set before any setDiffNewData call, because that call
            // relies on it to compute changed rows.
            newAdapter.setDiffCallback(new RecordWithPropertyDiffCallback());
            newAdapter.setOnItemClickListener(new RecordItemMenuListener(newAdapter, this));
            // Without storing the adapter, each change would build and attach a fresh adapter and
            // lose the diffed update.
            this.activity.debtAdapter = newAdapter;
        } else {
            Intrinsics.checkNotNullExpressionValue(data, "data");
            adapter.setDiffNewData(CollectionsKt.toMutableList((Collection) data));
        }
    }

    public DebtListObserver(DebtDetailActivity debtDetailActivity) {
        this.activity = debtDetailActivity;
    }
}
