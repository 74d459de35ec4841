/*
 * Dialog callback for moving an asset. Invoked with the dialog, it opens the asset picker for the
 * activity. The picked target goes to startMove unless it is the activity's own asset, in which
 * case a toast is shown instead. invoke adapts the Kotlin Function1 call to onInvoke and returns
 * Unit.
 */
package dalvivan.me.lightbookkeeping;

import dalvivan.me.base.database.entities.Asset;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;

import com.afollestad.materialdialogs.MaterialDialog;
import kotlin.jvm.internal.Intrinsics;

public final class AssetMoveAction extends Lambda<Unit> implements Function1<MaterialDialog, Unit> {

    public final AssetBaseActivity assetActivity;
    public final MoveAssetConfirmAction startMove;

    public AssetMoveAction(AssetBaseActivity assetActivity, MoveAssetConfirmAction startMove) {
        super(1);
        this.assetActivity = assetActivity;
        this.startMove = startMove;
    }

    @Override
    public Unit invoke(MaterialDialog o) {
        onInvoke(o);
        return Unit.INSTANCE;
    }

    /**
     * Does nothing with the dialog beyond the not-null check. The move starts later, from the
     * callback that the picker calls.
     */
    public final void onInvoke(MaterialDialog it) {
        Intrinsics.checkNotNullParameter(it, "it");
        AssetPicker assetPicker = AssetPicker.INSTANCE;
        int maxClass = 10;
        boolean multiSelect = true;
        boolean showPreviewMessage = false;
        int hintResId = Strings.asset_move_choose_target;
        int toNonTipStringId = Strings.asset_move_to_non_tip;
        Function1 targetSelectCallback = new Function1() {
            public final void invoke(Asset targetAsset) {
                Intrinsics.checkNotNullParameter(targetAsset, "targetAsset");
                // moving into the same account is refused
                if (targetAsset.id == assetActivity.getAsset().id) {
                    String message = assetActivity.getString(Strings.asset_move_account_same);
                    Intrinsics.checkNotNullExpressionValue(message, "getString(R.string.asset_move_account_same)");
                    ToastUtil.show(assetActivity, message);
                    return;
                }
                // Reached only when the chosen id differs from the current asset's id. startMove
                // continues the move with the chosen asset.
                startMove.invoke(targetAsset);
            }

            @Override
            public Object invoke(Object o) {
                invoke((Asset) o);
                return Unit.INSTANCE;
            }
        };
        // Passes null as the second argument, plus the flags and string ids set above. The choice
        // comes back through targetSelectCallback, so the move runs only after the user picks a
        // target.
        AssetPicker.chooseAssetWithDefaults(assetPicker, assetActivity.getSelf(), null, multiSelect, showPreviewMessage, hintResId, toNonTipStringId, targetSelectCallback, maxClass);
    }
}
