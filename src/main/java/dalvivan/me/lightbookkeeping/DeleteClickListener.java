/*
 * Handles a click on a remark row's child view by opening a modal confirmation dialog. It does not
 * delete anything itself. The dialog's positive button runs a DeleteConfirmAction, which gets the
 * dialog, this listener (for its adapter) and the clicked position.
 */
package dalvivan.me.lightbookkeeping;

import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.ModalDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;

public final class DeleteClickListener implements ItemClickCallback {
    public final RemarkAdapter adapter;

    @Override
    public final void onItemClick(BaseQuickAdapter<?, ?> baseAdapter, View view, int position) {
        final MaterialDialog dialog = new MaterialDialog(this.adapter.getContext(), ModalDialog.INSTANCE);
        dialog.title(Integer.valueOf(R.string.tip), null);
        dialog.message(R.string.remark_delete_confirm, null, null);
        // Only the confirm button gets an action. Dismissing the dialog any other way leaves the
        // remark in place.
        dialog.positiveButton(R.string.confirm, null,
                (new DeleteConfirmAction(dialog, this, position)));
        dialog.show();
    }

    public DeleteClickListener(RemarkAdapter adapter) {
         this.adapter = adapter;
    }
}
