/*
 * Handles item taps in a picker list shown in a MaterialDialog. The tapped item goes to the
 * presenter's select, and the dialog's positive button is then enabled only while the presenter
 * has a selection.
 */
package dalvivan.me.lightbookkeeping;

import android.view.View;

import java.util.Collection;

public final class DialogItemClickHandler implements NestRecyclerViewListener {
    public final MaterialDialog dialog;
    public final PickerPresenter presenter;

    public DialogItemClickHandler(MaterialDialog materialDialog, PickerPresenter presenter) {
        this.dialog = materialDialog;
        this.presenter = presenter;
    }

    @Override
    public final void onItemClick(RecyclerAdapter<?, ?> adapter, View view, int position) {
        Intrinsics.checkParameterIsNotNull(adapter, "<anonymous parameter 0>");
        Intrinsics.checkParameterIsNotNull(view, "<anonymous parameter 1>");
        String selectPickerClick = this.presenter.items.get(position);
        this.presenter.select(selectPickerClick);
        MaterialDialog materialDialog = this.dialog;
        ButtonType buttonType = ButtonType.POSITIVE;
        Collection<?> collection = this.presenter.selectedItems;
        // A null or empty selectedItems disables the button, so a tap that leaves nothing selected
        // turns it off.
        DialogUtils.setActionButtonEnabled(materialDialog, buttonType, !(collection == null || collection.isEmpty()));
    }
}
