/*
 * Reacts to item selection in the popup's list. When a real position is selected, it makes the
 * drop-down list show its selection highlight again. Clearing the selection does nothing.
 */
package dalvivan.me.lightbookkeeping;

import android.view.View;
import android.widget.AdapterView;

public final class SpinnerSelectionListener implements AdapterView.OnItemSelectedListener {
    public final androidx.appcompat.widget.ListPopupWindow popup;

    public SpinnerSelectionListener(androidx.appcompat.widget.ListPopupWindow listPopupWindow) {
        this.popup = listPopupWindow;
    }

    @Override
    public final void onItemSelected(AdapterView<?> adapterView, View view, int i, long j) {
        // -1 is AdapterView.INVALID_POSITION, meaning no item, and in that case the list is left
        // as it is.
        if (i != -1) {
            androidx.appcompat.widget.ListPopupWindow popupWindow = this.popup;
            DropDownListView dropDownList = popupWindow.mDropDownList;
            // The drop-down list may not exist yet, and the null check skips the call in that
            // case.
            if (dropDownList != null) {
                dropDownList.setListSelectionHidden(false);
            }
        }
    }

    @Override
    public final void onNothingSelected(AdapterView<?> adapterView) {
    }
}
