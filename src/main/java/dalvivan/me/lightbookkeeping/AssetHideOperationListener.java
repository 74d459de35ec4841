package dalvivan.me.lightbookkeeping;

import com.afollestad.materialdialogs.MaterialDialog;

import dalvivan.me.base.database.entities.Asset;
import dalvivan.me.bookkeeping.ui.assets.hide.AssetHideActivity;
import kotlin.Unit;
import kotlin.jvm.functions.Function3;

/**
 * The choice from the asset_hide_operation list of a hidden asset: item 0 shows the asset again
 * (status 0) and stores it; the page hears of the outcome through resultState.
 */
public final class AssetHideOperationListener implements Function3<MaterialDialog, Integer, CharSequence, Unit> {
    public final AssetHideActivity activity;
    public final Asset asset;

    public AssetHideOperationListener(AssetHideActivity activity, Asset asset) {
        this.activity = activity;
        this.asset = asset;
    }

    @Override
    public Unit invoke(MaterialDialog dialog, Integer index, CharSequence text) {
        if (index == 0) {
            AssetViewModel viewModel = activity.getViewModel();
            asset.status = 0;
            viewModel.go(continuation -> SaveAssetContinuationKt.saveAsset(viewModel, asset, continuation),
                    new OnErrorContinuation(viewModel, null), false);
        }
        return Unit.INSTANCE;
    }
}
