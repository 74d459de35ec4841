/*
 * View holder for one row of a list dialog. A click toggles the row's position in the adapter's
 * selected-index array. It then notifies the rows whose state changed with an uncheck or default
 * payload. In multi-choice mode it updates the positive button. Otherwise it reports the selected
 * items to the adapter's callback and may dismiss the dialog. All selection state lives in the
 * adapter; the holder keeps only view references.
 */
package dalvivan.me.lightbookkeeping;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public final class SelectableItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    public final DialogListAdapter adapter;
    public final AppCompatCheckBox checkBox;
    public final TextView titleView;

    @Override
    public void onClick(View view) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        // A negative position means the holder is not currently bound to an item, so the click is
        // ignored.
        if (this.getAdapterPosition() < 0) {
            return;
        }
        DialogListAdapter listAdapter = this.adapter;
        int position = this.getAdapterPosition();
        int[] prevSelected = listAdapter.selectedIndices;
        Intrinsics.checkNotNullParameter(prevSelected, "$this$toMutableList");

        // The adapter's array is copied into a list so the toggle can add or remove without
        // touching the array callers still hold.
        ArrayList<Integer> selection = new ArrayList<>(prevSelected.length);
        for (int element : prevSelected) {
            selection.add(element);
        }
        // Toggle the clicked position in the selection
        if (selection.contains(position)) {
            // Boxing with Integer.valueOf removes by value. remove(int) would remove by index
            // instead.
            selection.remove(Integer.valueOf(position));
        } else {
            selection.add(position);
        }

        int[] newSelected = ArrayUtils.toIntArray(selection);
        // Keeps the old array so the two loops can compare old and new. For example, old [1,3] and
        // a click on 3 gives new [1], so only row 3 is notified with UncheckPayload.
        prevSelected = listAdapter.selectedIndices;
        listAdapter.selectedIndices = newSelected;
        for (int index : prevSelected) {
            if (!CoroutineUtils.containsInt(newSelected, index)) {
                listAdapter.notifyItem(index, UncheckPayload.INSTANCE);
            }
        }

        // A click on 2 with old [1] gives new [1,2], so only row 2 is notified with the default
        // payload.
        for (int index : newSelected) {
            if (!CoroutineUtils.containsInt(prevSelected, index)) {
                listAdapter.notifyItem(index, DefaultHolder.DEFAULT);
            }
        }

        if (listAdapter.multiChoice && DialogUtils.isShowing(listAdapter.dialog)) {
            // The positive button is enabled when at least one row is selected, or always when
            // alwaysEnabled is set.
            DialogUtils.setActionEnabled(listAdapter.dialog, ButtonType.POSITIVE,
                    listAdapter.alwaysEnabled || listAdapter.selectedIndices.length != 0);
        } else {
            List items = listAdapter.items;
            int[] selected = listAdapter.selectedIndices;
            ArrayList selectedItems = new ArrayList<>();
            // Items are gathered in the order of the selected-index array. In this branch that
            // order is the order of clicks, not list order.
            for (int index : selected) {
                selectedItems.add(items.get(index));
            }

            DialogInvokeCallback callback = listAdapter.callback;
            if (callback != null) {
                callback.invoke(listAdapter.dialog, listAdapter.selectedIndices, selectedItems);
            }
            ListDialog dialog = listAdapter.dialog;
            if (dialog.autoDismiss && !DialogUtils.isShowing(dialog)) {
                listAdapter.dialog.dismiss();
            }
        }

    }

    public SelectableItemViewHolder(View itemView, DialogListAdapter adapter) {
        super(itemView);
        Intrinsics.checkParameterIsNotNull(itemView, "itemView");
        Intrinsics.checkParameterIsNotNull(adapter, "adapter");
        this.adapter = adapter;
        itemView.setOnClickListener(this);
        // The checkbox and title views are looked up once here and kept for binding.
        View findViewById = itemView.findViewById(ViewIds.md_control);
        Intrinsics.checkExpressionValueIsNotNull(findViewById, "itemView.findViewById(R.id.md_control)");
        this.checkBox = (AppCompatCheckBox) findViewById;
        findViewById = itemView.findViewById(ViewIds.md_title);
        Intrinsics.checkExpressionValueIsNotNull(findViewById, "itemView.findViewById(R.id.md_title)");
        this.titleView = (TextView) findViewById;
    }
}
