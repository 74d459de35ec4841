package dalvivan.me.lightbookkeeping;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import dalvivan.me.base.database.entities.Record;

/**
 * Toggles one record's selection and keeps the selected list, money total and select-all icon in
 * step with it.
 */
public final class SelectionClickListener implements ItemClickCallback {

    public final RecordWithPropertyAdapter selectionOwner;

    public final ReimburseOrAiFragment.ActivityWrapper activityWrapper;

    public SelectionClickListener(RecordWithPropertyAdapter selectionOwner,
                                   ReimburseOrAiFragment.ActivityWrapper activityWrapper) {
        this.selectionOwner = selectionOwner;
        this.activityWrapper = activityWrapper;
    }

    @Override
    public final void onItemClick(RecyclerAdapter<?, ?> adapter, View view, int position) {
        // -99 marks a group header row, which is not selectable
        if (adapter.itemTypeAt(position) == -99) {
            return;
        }
        // When reimburseType is 0, clicks change nothing.
        if (activityWrapper.fragment.reimburseType == 0) {
            return;
        }
        // Position indexes selectionOwner.items directly, so adapter positions must line up
        // one-to-one with that list.
        CategoryItem item = selectionOwner.items.get(position);
        Record record = item.item.getRecord();
        // The flag, the selected list and the money update change together; skipping one lets the
        // total drift from the selection.
        if (item.selected) {
            item.selected = false;
            activityWrapper.fragment.getSelectedRecords().remove(record);
            ReimburseOrAiFragment.updateMoneyForRecord(activityWrapper.fragment,
                    record, false);
        } else {
            item.selected = true;
            activityWrapper.fragment.getSelectedRecords().add(record);
            ReimburseOrAiFragment.updateMoneyForRecord(activityWrapper.fragment,
                    record, true);
        }

        ReimburseOrAiFragment fragment = activityWrapper.fragment;
        ImageView iconRef = ((ReimburseListBinding) fragment.selfVB).selectAllIcon;
        // The icon is untinted only when selectedCount equals the number of selected records; any
        // other count dims it.
        if (fragment.selectedCount
                == fragment.getSelectedRecords().size()) {
            iconRef.setImageTintList(null);
        } else {
            ImageView iconRef2 = ((ReimburseListBinding) fragment.selfVB).selectAllIcon;
            Context cxt = fragment.getHostContext();
            iconRef2.setImageTintList(
                    CommonUtils.getBackgroundTintAttr(cxt, ColorRes4.colorIconTintDisplayDimLightGray));
        }
        // Refreshes only the clicked row instead of rebinding the whole list.
        selectionOwner.recyclerAdapter.notifyRangeChanged(position, 1, null);
    }
}
