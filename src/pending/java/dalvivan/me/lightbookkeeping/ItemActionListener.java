/*
 * One listener class serves several lists: kind picks a branch, and host and payload are cast to
 * whatever that branch expects. onItemClick ignores kind and always handles a budget pick.
 * onItemClick2 handles a category picker, a category transfer target, a selection dialog and, for
 * any other kind, opening a yearly month summary. onItemLongClick either forwards the item to a
 * callback or opens a dialog for a transfer record. The creator has to pair each kind with host
 * and payload of the matching types, otherwise the casts throw ClassCastException.
 */
package dalvivan.me.lightbookkeeping;

import android.os.Bundle;
import android.view.View;

import androidx.viewbinding.ViewBinding;

import java.util.ArrayList;

import dalvivan.me.base.core.CategoryViews;
import dalvivan.me.base.database.entities.AccountBook;
import dalvivan.me.base.database.entities.Record;
import dalvivan.me.base.database.entities.RecordCategory;
import dalvivan.me.base.database.forlist.BudgetCategory;
import dalvivan.me.base.database.forlist.MonthSummaryInYear;
import dalvivan.me.base.database.forlist.RecordInfo;
import dalvivan.me.bookkeeping.ui.analyze.yearly.YearlyRecordActivity;
import dalvivan.me.bookkeeping.ui.budget.BudgetSettleActivity;
import dalvivan.me.bookkeeping.ui.category.addedit.AddEditCategoryActivity;
import dalvivan.me.bookkeeping.ui.category.transfer.CategoryTransferActivity;
import dalvivan.me.bookkeeping.ui.newrecord.transfer.TransferDetailActivity;

public final class ItemActionListener implements ItemClickListener, ItemClickListener2, ItemLongClickListener {
    /**
     * Read by onItemClick2 and onItemLongClick only; it decides how host and payload are cast.
     */
    public final int kind;
    public final Object host;
    public final Object payload;

    public ItemActionListener(Object host, Object payload, int kind) {
        this.kind = kind;
        this.host = host;
        this.payload = payload;
    }

    @Override
    public void onItemClick(AbstractAdapter adapter, View view, int position) {
        // The adapter argument is not used; the item is read from the host adapter's own items at
        // the clicked position.
        AbstractAdapter budgetAdapter = (BudgetAdapter) host;
        BudgetSettleActivity activity = (BudgetSettleActivity) payload;
        activity.selectBudget((BudgetCategory) budgetAdapter.items.get(position));
    }

    @Override
    public void onItemClick2(AbstractAdapter adapter, View view, int position) {
        // Only 0, 3 and 4 have their own branches; every other value, 1 and 2 included, falls
        // through to the yearly summary branch.
        switch (kind) {
            case 0 : {
                AddEditCategoryActivity activity = (AddEditCategoryActivity) host;
                PickerDialog dialog = (PickerDialog) payload;
                // The picked item goes to the activity's static selector with null and 2, and the
                // dialog is dismissed afterwards, so a single tap both picks and closes.
                AddEditCategoryActivity.selectCategory(activity,
                        activity.pickerAdapter.items.get(position), null, 2);
                dialog.dismiss();
                return;
            } case 3 : {
                AbstractAdapter categoryVipAdapter = (CategoryVipAdapter) host;
                CategoryTransferActivity activity = (CategoryTransferActivity) payload;
                RecordCategory category = (RecordCategory) categoryVipAdapter.items.get(position);
                // The target is stored on the activity first, then the header icon and name are
                // rebound, so the screen shows the same category that will be used.
                activity.targetCategory = category;
                ViewBinding binding = activity.binding;
                CategoryViews.bindIcon(((CategoryTransferBinding) binding).categoryIcon,
                        activity, category);
                ViewBinding nameBinding = activity.binding;
                ((CategoryTransferBinding) nameBinding).categoryName.setText(category.getName());
                return;
            } case 4 : {
                SelectionAdapter selectionAdapter = (SelectionAdapter) host;
                DialogBuilder dialogBuilder = (DialogBuilder) payload;
                selectionAdapter.select(selectionAdapter.items.get(position));
                // The positive button stays enabled only while at least one item is selected, so a
                // select that leaves the set empty disables it.
                dialogBuilder.setButtonEnabled(
                        DialogButton.POSITIVE, !selectionAdapter.selectedItems.isEmpty());
                return;
            } default: {
                AbstractAdapter yearAdapter = (YearAdapter) host;
                ArrayList<Long> bookIds = ((YearlyRecordActivity) payload).bookIds;
                MonthSummaryInYear summary = (MonthSummaryInYear) yearAdapter.items.get(position);
                // A year period of -1 marks a summary with no year. For example, year period -1
                // with month period 7 sends year 7 and month -1, while year period 4 with month
                // period 7 sends year 4 and month 7.
                if (summary.getYearPeriod() != -1) {
                    int yearPeriod = summary.getYearPeriod();
                    int monthPeriod = summary.getMonthPeriod();
                    RouteRequest request = new RouteRequest("/anz/ADAct");
                    Bundle extras = request.extras;
                    extras.putInt("KEY_RECORD_YEAR", yearPeriod);
                    extras.putInt("KEY_RECORD_MONTH", monthPeriod);
                    // Book ids are passed as strings, and the date range is put in explicitly as
                    // null.
                    extras.putStringArrayList("KEY_BOOK_ID", AccountBook.Companion.toIdStrings(bookIds));
                    extras.putParcelable("KEY_DATE_RANGE", null);
                    RouteRequest.navigate(request, null, 3);
                } else {
                    // Without a year period the month period is sent as the year
                    int monthPeriod = summary.getMonthPeriod();
                    RouteRequest request = new RouteRequest("/anz/ADAct");
                    Bundle extras = request.extras;
                    extras.putInt("KEY_RECORD_YEAR", monthPeriod);
                    extras.putInt("KEY_RECORD_MONTH", -1);
                    extras.putStringArrayList("KEY_BOOK_ID", AccountBook.Companion.toIdStrings(bookIds));
                    extras.putParcelable("KEY_DATE_RANGE", null);
                    RouteRequest.navigate(request, null, 3);
                }
                return;
            }
        }
    }

    @Override
    public boolean onItemLongClick(AbstractAdapter adapter, View view, int position) {
        switch (kind) {
            // The position and the item at that position are passed to the callback; returning
            // true marks the long click as consumed.
            case 1: {
                ItemCallback callback = (ItemCallback) host;
                AbstractAdapter listAdapter = (ListItemAdapter) payload;
                callback.invoke(position, listAdapter.items.get(position));
                return true;
            } default: {
                TransferDetailActivity activity = (TransferDetailActivity) host;
                Record record = (Record) payload;
                // The pressed item comes from the activity's recordAdapter, not from the adapter
                // argument, and goes to the dialog callbacks with the transfer record from
                // payload.
                RecordInfo info = activity.recordAdapter.items.get(position);
                new DialogBuilder(activity).show(new DialogCallbacks(5, activity, record, info));
                return true;
            }
        }
    }
}
