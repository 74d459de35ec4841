/*
 * Wraps the insert of one asset as a function that takes a Continuation, the form a suspend lambda
 * has when seen from Java.
 */
package dalvivan.me.lightbookkeeping;

import dalvivan.me.base.database.entities.Asset;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

/** The job that stores a new asset, as BaseViewModel.go runs it (a suspend () -> Unit). */
public final class SaveAssetContinuation implements Function1<Continuation<? super Unit>, Object> {
    public final AssetViewModel viewModel;
    public final Asset asset;

    /**
     * completion is taken but not stored.
     */
    public SaveAssetContinuation(AssetViewModel viewModel, Asset asset, Continuation<?> completion) {
        this.viewModel = viewModel;
        this.asset = asset;
    }

    @Override
    public Object invoke(Continuation<? super Unit> continuation) {
        // Following the Kotlin calling convention, the value returned is either the result or the
        // suspension marker.
        return AssetSaveJobsKt.insertNewAsset(viewModel, asset, continuation);
    }
}
