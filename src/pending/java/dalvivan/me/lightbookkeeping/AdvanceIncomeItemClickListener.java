package dalvivan.me.lightbookkeeping;

import android.view.View;

import dalvivan.me.base.database.forlist.RecordWithProperty;
import dalvivan.me.bookkeeping.ui.advanceincome.AdvanceIncomeActivity;
import dalvivan.me.bookkeeping.ui.advanceincome.AdvanceIncomeActivity.ItemSelectionListener;

public final class AdvanceIncomeItemClickListener implements ItemClickCallback {
    public final AdvanceIncomeAdapter adapter;
    public final ItemSelectionListener activityRef;

    public AdvanceIncomeItemClickListener(AdvanceIncomeAdapter adapter, ItemSelectionListener activityRef) {
        this.adapter = adapter;
        this.activityRef = activityRef;
    }

    @Override
    public final void onItemClick(RecyclerAdapter<?, ?> recyclerAdapter, View view, int position) {
        CategoryItem it = this.adapter.items.get(position);
        RecordWithProperty property = it.property;
        if (it.selected) {
            it.selected = false;
            AdvanceIncomeActivity.getSelectedItems(this.activityRef.activity).remove(property);
            // The flag tells updateTotal whether this record leaves (false) or joins (true) the
            // selection.
            AdvanceIncomeActivity.updateTotal(this.activityRef.activity, property.getRecord(), false);
        } else {
            it.selected = true;
            AdvanceIncomeActivity.getSelectedItems(this.activityRef.activity).add(property);
            AdvanceIncomeActivity.updateTotal(this.activityRef.activity, property.getRecord(), true);
        }
        AdvanceIncomeAdapter advanceIncomeAdapter = this.adapter;
        // Only the tapped row is refreshed, not the whole list.
        advanceIncomeAdapter.recyclerAdapter.notifyItemChanged(position, 1, null);
    }
}
