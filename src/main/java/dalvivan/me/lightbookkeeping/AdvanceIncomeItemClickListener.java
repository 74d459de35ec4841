/*
 * Toggles whether a tapped row on the advance-income screen is selected. A child click flips the
 * row's selected flag and adds or removes its record in the activity's selected set. It then tells
 * the activity about the change and redraws only that row.
 */
package dalvivan.me.lightbookkeeping;

import android.view.View;

import dalvivan.me.base.database.forlist.RecordWithProperty;
import dalvivan.me.bookkeeping.ui.advanceincome.AdvanceIncomeActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;

public final class AdvanceIncomeItemClickListener implements OnItemChildClickListener {
    public final RecordWithPropertyAdapter adapter;
    public final AdvanceIncomeHost activity;

    public AdvanceIncomeItemClickListener(RecordWithPropertyAdapter adapter, AdvanceIncomeHost activity) {
        this.adapter = adapter;
        this.activity = activity;
    }

    @Override
    public final void onItemChildClick(BaseQuickAdapter recyclerAdapter, View view, int position) {
        // The position must be a valid index into the adapter's current data list, or the lookup
        // throws.
        CategoryItem it = this.adapter.getData().get(position);
        RecordWithProperty property = it.getRecord();
        if (it.selected) {
            it.selected = false;
            AdvanceIncomeActivity.getSelectedRecords(this.activity).remove(property);
            AdvanceIncomeActivity.onRecordChecked(this.activity, property.getRecord(), false);
        } else {
            it.selected = true;
            AdvanceIncomeActivity.getSelectedRecords(this.activity).add(property);
            AdvanceIncomeActivity.onRecordChecked(this.activity, property.getRecord(), true);
        }
        RecordWithPropertyAdapter advanceIncomeAdapter = this.adapter;
        // Passing the payload 1 asks RecyclerView for a partial rebind of this row rather than a
        // full one.
        advanceIncomeAdapter.notifyItemChanged(position, 1);
    }
}
