/*
 * Shows an action menu when a child view inside a bank card row is clicked. The card is read from
 * the adapter's data at the clicked position. A modal dialog then lists the edit and delete
 * entries, and the choice goes to a callback bound to the owning activity and that card.
 */
package dalvivan.me.lightbookkeeping;

import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.ModalDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;

import dalvivan.me.base.database.entities.BankCard;
import dalvivan.me.settings.ui.independent.bankcard.BankCardBackupActivity;

public final class BankCardLongClickListener implements OnItemChildClickListener {
    public final BankCardAdapter adapter;
    public final BankCardBackupActivity owner;

    public BankCardLongClickListener(BankCardAdapter adapter, BankCardBackupActivity owner) {
        this.adapter = adapter;
        this.owner = owner;
    }

    @Override
    public final void onItemChildClick(BaseQuickAdapter<?, ?> recyclerAdapter, View itemView, int position) {
        BankCardBackupActivity activity = owner;
        // The position must lie within the adapter's current data, or the get call throws.
        BankCard bankCard = adapter.getData().get(position);
        MaterialDialog dialog = new MaterialDialog(activity, ModalDialog.INSTANCE);
        DialogUtils.INSTANCE.attachContext(dialog, activity);

        DialogUtils.showListItems(
                dialog,
                ItemResources.operate_edit_delete,
                null,
                null,
                false,
                new BankCardActionCallback(activity, bankCard),
                14
        );

        dialog.show();
    }
}
