package dalvivan.me.lightbookkeeping;

import java.util.Objects;

import dalvivan.me.base.database.entities.Asset;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

/**
 * Asks the user to confirm moving the activity's current asset into the chosen target. Nothing
 * moves unless the positive button is pressed.
 */
public final class MoveAssetConfirmAction extends Lambda implements Function1 {
    public final AssetBaseActivity activity;

    @Override
    public Object invoke(Object o) {
        invoke((Asset)o);
        return Unit.INSTANCE;
    }

    public final void invoke(Asset targetAsset) {
        Intrinsics.checkNotNull(targetAsset, "targetAsset");
        MaterialDialog dialog = new MaterialDialog(this.activity, null, 2);
        DialogUtils.applyDialogStyle(dialog, this.activity.getSelf());
        // The message names the current asset first and the target second.
        MaterialDialog.message$default(dialog, null, this.activity.getString(StringRes.asset_move_confirm, this.activity.getAsset().name, targetAsset.name), null, 5);
        MaterialDialog.negativeButton$default(dialog, StringRes.cancel, null, null, 6);

        // moves the current asset into the chosen one once the user confirms
        final class OnConfirm extends Lambda implements Function1 {
            public final Asset targetAsset;

            @Override
            public Object invoke(Object o) {
                invoke((MaterialDialog)o);
                return Unit.INSTANCE;
            }

            public final void invoke(MaterialDialog it) {
                Intrinsics.checkNotNull(it, "it");
                AssetDetailViewModel viewModel = MoveAssetConfirmAction.this.activity.getViewModel();
                // The origin asset is read when the user confirms, not when the dialog was built.
                Asset originAsset = MoveAssetConfirmAction.this.activity.getAsset();
                Asset target = this.targetAsset;
                // A null view model fails here, before the move is launched.
                Objects.requireNonNull(viewModel);
                Intrinsics.checkNotNull(originAsset, "originAsset");
                Intrinsics.checkNotNull(target, "targetAsset");
                viewModel.launch(new MoveAssetBlock(viewModel, originAsset, target, null), new MoveAssetErrorBlock(viewModel, null), true);
            }

            public OnConfirm(Asset targetAsset) {
                super(1);
                this.targetAsset = targetAsset;
            }
        }
        MaterialDialog.positiveButton$default(dialog, StringRes.confirm, null, new OnConfirm(targetAsset), 2);
        dialog.show();
    }

    public MoveAssetConfirmAction(AssetBaseActivity activity) {
        super(1);
        this.activity = activity;
    }
}
