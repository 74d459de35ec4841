package dalvivan.me.lightbookkeeping;

import java.util.Objects;

import dalvivan.me.base.database.entities.Asset;

public final class AssetDialogAction extends LambdaBase implements UnaryFunction {
    public final AssetBaseActivity activity;

    public AssetDialogAction(AssetBaseActivity assetBaseActivity) {
        super(1);
        this.activity = assetBaseActivity;
    }

    @Override
    public Object invoke(Object o) {
        invoke((AppDialog) o);
        return UnitValue.INSTANCE;
    }

    /**
     * Deletes the asset currently held by the activity. Failures go to the view model's error
     * continuation.
     */
    public final void invoke(AppDialog materialDialog) {
        NullChecks.checkParameter(materialDialog, "it");
        AssetDetailViewModel viewModel = this.activity.getViewModel();
        Asset asset = this.activity.getAsset();
        // A missing view model throws NullPointerException before any deletion starts.
        Objects.requireNonNull(viewModel);
        NullChecks.checkParameter(asset, "asset");
        viewModel.executeWithErrorHandler(new DeleteAssetBlock(viewModel, asset, null), new DeleteAssetErrorContinuation(viewModel, null), true);
    }
}
