/*
 * Deletes the asset shown by an AssetBaseActivity when it runs as a MaterialDialog callback.
 * invoke forwards to onInvoke, which reads the activity's view model and current asset. It then
 * hands a DeleteAssetBlock and a DeleteAssetErrorContinuation, both built on that view model, to
 * the view model's go method.
 */
package dalvivan.me.lightbookkeeping;

import java.util.Objects;

import dalvivan.me.base.database.entities.Asset;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

import com.afollestad.materialdialogs.MaterialDialog;

public final class AssetDialogAction extends Lambda<Unit> implements Function1<MaterialDialog, Unit> {
    public final AssetBaseActivity activity;

    public AssetDialogAction(AssetBaseActivity assetBaseActivity) {
        super(1);
        this.activity = assetBaseActivity;
    }

    @Override
    public Unit invoke(MaterialDialog o) {
        onInvoke(o);
        return Unit.INSTANCE;
    }

    public final void onInvoke(MaterialDialog materialDialog) {
        Intrinsics.checkNotNullParameter(materialDialog, "it");
        AssetDetailViewModel viewModel = this.activity.getViewModel();
        Asset asset = this.activity.getAsset();
        Objects.requireNonNull(viewModel);
        Intrinsics.checkNotNullParameter(asset, "asset");
        // The work and its error path share one view model, and the asset is read at click time
        // rather than at construction; the final true is passed to go unchanged.
        viewModel.go(new DeleteAssetBlock(viewModel, asset), new DeleteAssetErrorContinuation(viewModel), true);
    }
}
