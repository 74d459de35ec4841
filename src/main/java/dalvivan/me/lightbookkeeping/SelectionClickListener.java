/*
 * Handles a child click in the reimburse or AI record list by toggling that row's selection. The
 * item's selected flag, the fragment's selected-record list and its money total change together.
 * Then the select-all icon is tinted and the row is redrawn. Nothing happens on header rows or
 * while the fragment's reimburseType is 0.
 */
package dalvivan.me.lightbookkeeping;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;

import dalvivan.me.base.database.entities.Record;

public final class SelectionClickListener implements OnItemChildClickListener {

    public final RecordWithPropertyAdapter selectionOwner;

    public final ReimburseOrAiFragment fragment;

    public SelectionClickListener(RecordWithPropertyAdapter selectionOwner,
                                   ReimburseOrAiFragment fragment) {
        this.selectionOwner = selectionOwner;
        this.fragment = fragment;
    }

    @Override
    public final void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // -99 marks a group header row, which is not selectable
        if (adapter.getItemViewType(position) == -99) {
            return;
        }
        if (fragment.reimburseType == 0) {
            return;
        }
        // The click position indexes selectionOwner's data directly, so that list must line up
        // with the adapter's rows.
        CategoryItem item = selectionOwner.getData().get(position);
        Record record = item.getRecord().getRecord();
        // Both branches update the flag, the selected list and the money total together. Skipping
        // one of them would leave the total out of step with what is shown as selected.
        if (item.selected) {
            item.selected = false;
            fragment.getSelectedRecords().remove(record);
            ReimburseOrAiFragment.access$updateMoneyForRecord(fragment,
                    record, false);
        } else {
            item.selected = true;
            fragment.getSelectedRecords().add(record);
            ReimburseOrAiFragment.access$updateMoneyForRecord(fragment,
                    record, true);
        }

        ImageView iconRef = ((ReimburseOrAiBinding) fragment.get_binding()).selectAllIcon;
        // When selectedCount equals the number of selected records, the icon shows untinted;
        // otherwise it gets the dim light-gray tint from the theme attribute.
        if (fragment.selectedCount
                == fragment.getSelectedRecords().size()) {
            iconRef.setImageTintList(null);
        } else {
            ImageView iconRef2 = ((ReimburseOrAiBinding) fragment.get_binding()).selectAllIcon;
            Context cxt = fragment.requireContext();
            iconRef2.setImageTintList(
                    DebtAddPartsKt.getBackgroundTintAttr(cxt, R.attr.colorIconTintDisplayDimLightGray));
        }
        // Redraws only the clicked row, so its selection mark matches item.selected.
        selectionOwner.notifyItemRangeChanged(position, 1, null);
    }
}
