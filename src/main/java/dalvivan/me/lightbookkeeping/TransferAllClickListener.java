/*
 * Sets the new-record keyboard's amount to the balance of the transfer's source asset, formatted
 * by AppUtils.formatMoney. If no source asset has been picked, it shows a toast instead and leaves
 * the amount unchanged.
 */
package dalvivan.me.lightbookkeeping;

import android.view.View;

import dalvivan.me.base.database.entities.Asset;
import dalvivan.me.bookkeeping.ui.newrecord.NewRecordActivity;

/** "Transfer all": the amount becomes the whole balance of the transfer's source asset. */
public final class TransferAllClickListener implements View.OnClickListener {
    public final NewRecordActivity activity;

    public TransferAllClickListener(NewRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        RecordTransferFragment transfer = activity.transferFragment;
        // A missing transfer fragment is treated the same as having no source asset.
        Asset from = transfer != null ? transfer.fromAsset : null;
        if (from == null) {
            UiUtilsKt.toastShort(activity, activity.getString(StringRes.transfer_from_asset_non));
            return;
        }
        NewRecordActivity.bindingOf(activity).keyboardRecord.setMoneyValue(AppUtils.formatMoney(from.balance, true));
    }
}
