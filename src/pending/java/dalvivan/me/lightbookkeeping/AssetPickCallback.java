/*
 * Applies an asset picked on the debt-add screen: it records the selection on the fragment and
 * swaps the asset chip for the group that shows the chosen name. The generic invoke casts its
 * argument to Asset and returns Unit, so a non-Asset argument fails with ClassCastException.
 */
package dalvivan.me.lightbookkeeping;

import android.widget.TextView;

import androidx.constraintlayout.widget.Group;

import com.google.android.material.chip.Chip;

import dalvivan.me.base.database.entities.Asset;

public final class AssetPickCallback extends LambdaBase implements Function1 {
    public final DebtAddFragment fragment;

    public AssetPickCallback(DebtAddFragment receiver) {
        super(1);
        fragment = receiver;
    }

    @Override
    public Object invoke(Object p1) {
        invoke((Asset) p1);
        return Unit.INSTANCE;
    }

    public final void invoke(Asset asset) {
        Intrinsics.checkNotNullParameter(asset, "asset");
        // A placeholder asset clears the selection
        fragment.selectedAsset = CoroutineUtils.isNoneAsset(asset) ? null : asset;
        // The view swap and name text also run for a placeholder asset, so its name is shown while
        // selectedAsset is null.
        Chip chip = DebtAddFragment.getSelfVB(fragment).chipDebtAddAssetComponent;
        Intrinsics.checkNotNullExpressionValue(chip, "selfVB.chipDebtAddAssetComponent");
        CommonUtils.setGone(chip);
        Group groupDebtAsset = DebtAddFragment.getSelfVB(fragment).groupDebtAsset;
        Intrinsics.checkNotNullExpressionValue(groupDebtAsset, "selfVB.groupDebtAsset");
        CommonUtils.setVisible(groupDebtAsset);
        TextView tvDebtAsset = DebtAddFragment.getSelfVB(fragment).tvDebtAsset;
        Intrinsics.checkNotNullExpressionValue(tvDebtAsset, "selfVB.tvDebtAsset");
        tvDebtAsset.setText(asset.name);
    }
}
