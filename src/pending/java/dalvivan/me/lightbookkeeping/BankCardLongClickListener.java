package dalvivan.me.lightbookkeeping;

import android.view.View;

import dalvivan.me.base.database.entities.BankCard;
import dalvivan.me.settings.ui.independent.bankcard.BankCardBackupActivity;

public final class BankCardLongClickListener implements ItemClickCallback {
    public final BankCardAdapter adapter;
    public final BankCardBackupActivity.ListSetup owner;

    public BankCardLongClickListener(BankCardAdapter adapter, BankCardBackupActivity.ListSetup owner) {
        this.adapter = adapter;
        this.owner = owner;
    }

    @Override
    public final void onItemClick(RecyclerAdapter<?, ?> recyclerAdapter, View itemView, int position) {
        BankCardBackupActivity activity = owner.activity;
        // The position must be a valid index into adapter.data, or get throws.
        BankCard bankCard = adapter.data.get(position);
        AppDialog dialog = new AppDialog(activity, DialogStyle.DEFAULT);
        DialogUtils.bindLifecycle(dialog, activity.getLifecycleOwner());

        // The chosen edit or delete action is handled by BankCardActionCallback for this card.
        DialogUtils.showListItems(
                dialog,
                ItemResources.operate_edit_delete,
                null,
                null,
                false,
                new BankCardActionCallback(activity, bankCard),
                14
        );

        // Shown only after the lifecycle binding and the list items are set.
        dialog.show();
    }
}
