package dalvivan.me.lightbookkeeping;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

import dalvivan.me.base.database.entities.Asset;

/**
 * Exposes assets observed from the DAO; resultState starts with no value.
 */
public final class AssetViewModel extends BaseViewModel {

	public final AssetDao assetDao;

	public final LiveData<List<Asset>> assets;
	public final MutableLiveData<ResultBoolean<Unit>> resultState;
	/** The user's own asset types (AssetTypeManageActivity). */
	public final AssetTypeRepository repository = new AssetTypeRepository();

	public AssetViewModel(AssetDao assetDao) {
		Intrinsics.checkNotNullParameter(assetDao, "assetDao");
		this.assetDao = assetDao;
		assets = assetDao.observeVisible();
		resultState = new MutableLiveData<>();
	}

	/**
	 * Stores the edited asset; oldBalance is its balance when the page loaded. The outcome goes to
	 * resultState.
	 */
	public final void updateAsset(double oldBalance, Asset asset) {
		go(continuation -> AssetSaveJobsKt.updateEditedAsset(this, asset, continuation),
				new OnErrorContinuation(this, null), false);
	}
}
