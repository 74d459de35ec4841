/*
 * Routes one callback to one of two jobs fixed by its kind: closing the reimburse confirmation
 * screen after a successful save, or storing a chosen asset on the activity and showing its
 * description.
 */
package dalvivan.me.lightbookkeeping;

import androidx.viewbinding.ViewBinding;

import dalvivan.me.base.database.entities.Asset;
import dalvivan.me.bookkeeping.ui.reimburse.ReimburseConfirmActivity;

public final class ReimburseConfirmCallback implements ActionCallback {
    public final int kind;
    public final ReimburseConfirmActivity activity;

    public ReimburseConfirmCallback(ReimburseConfirmActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    // kind 0 handles the save result, any other kind applies the chosen asset
    @Override
    public final Object invoke(Object arg) {
        switch (kind) {
            case 0: {
                final OperationResult result = (OperationResult) arg;
                NullChecks.checkNotNull(result);
                if (result instanceof OperationResult.Success) {
                    String message = activity.getString(R.string.save_success);
                    Toasts.showToast(activity, message);
                    // The screen closes only after a successful save; on failure it stays open and
                    // only an error toast is shown.
                    activity.finish();
                }
                if (result instanceof OperationResult.Failure) {
                    // Unlike the settle callback, the error object goes to the toast as is,
                    // without a string resource around it.
                    Toasts.showErrorToast(activity, ((OperationResult.Failure) result).error);
                }
                break;
            }
            default: {
                final Asset asset = (Asset) arg;
                activity.asset = asset;
                ViewBinding binding = activity.binding;
                NullChecks.checkNotNull(binding);
                ((ReimburseConfirmBinding) binding).assetItem.setDescription(asset != null ? asset.getDescription() : null);
                break;
            }
        }
        return UnitValue.INSTANCE;
    }
}
