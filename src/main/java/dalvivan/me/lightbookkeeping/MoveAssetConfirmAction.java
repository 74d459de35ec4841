/*
 * Handles the asset the user picked as a move target by showing a modal confirmation dialog that
 * names the activity's current asset and the target. On confirm, the nested OnConfirm asks the
 * activity's view model to move the current asset into the target. OnConfirm holds only the
 * target. It reads the view model and the current asset from the activity when the button is
 * pressed, not when the dialog is built.
 */
package dalvivan.me.lightbookkeeping;

import java.util.Objects;

import dalvivan.me.base.database.entities.Asset;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.ModalDialog;

public final class MoveAssetConfirmAction extends Lambda implements Function1 {
    public final AssetBaseActivity activity;

    @Override
    public Object invoke(Object o) {
        invoke((Asset)o);
        return Unit.INSTANCE;
    }

    public final void invoke(Asset targetAsset) {
        Intrinsics.checkNotNull(targetAsset, "targetAsset");
        MaterialDialog dialog = new MaterialDialog(this.activity, ModalDialog.INSTANCE);
        // The style from the activity's theme is applied before any content or buttons are added.
        AssetTabDialogsKt.applyDialogStyle(dialog, AssetTabDialogsKt.getDialogTheme(this.activity.getSelf()));
        // The format arguments are the origin asset's name first and the target's name second.
        dialog.message(null, this.activity.getString(StringRes.asset_move_confirm, this.activity.getAsset().name, targetAsset.name), null);
        // Cancel gets no callback, so dismissing the dialog moves nothing.
        dialog.negativeButton(StringRes.cancel, null, null);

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
                Asset originAsset = MoveAssetConfirmAction.this.activity.getAsset();
                Asset target = this.targetAsset;
                Objects.requireNonNull(viewModel);
                Intrinsics.checkNotNull(originAsset, "originAsset");
                Intrinsics.checkNotNull(target, "targetAsset");
                // The move goes through the view model's go, with one block that performs the move
                // and another that handles failure.
                viewModel.go(new MoveAssetBlock(viewModel, originAsset, target), new MoveAssetErrorBlock(viewModel), true);
            }

            public OnConfirm(Asset targetAsset) {
                // An arity of 1 matches the single MaterialDialog argument passed by the positive
                // button.
                super(1);
                this.targetAsset = targetAsset;
            }
        }
        dialog.positiveButton(StringRes.confirm, null, new OnConfirm(targetAsset));
        dialog.show();
    }

    public MoveAssetConfirmAction(AssetBaseActivity activity) {
        // An arity of 1 matches the single Asset argument.
        super(1);
        this.activity = activity;
    }
}
