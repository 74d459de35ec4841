package dalvivan.me.lightbookkeeping;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import dalvivan.me.base.database.entities.Asset;
import dalvivan.me.bookkeeping.ui.newrecord.NewRecordActivity;

/**
 * One-shot load of the default asset for a new record, as loadAssetById does for a given one: the
 * first asset delivered is applied, then the page stops observing.
 */
public final class AssetChangeObserver<T> implements Observer<T> {
    public final NewRecordActivity activity;

    public AssetChangeObserver(NewRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(T value) {
        Asset asset = (Asset) value;
        activity.currentAsset = asset;
        activity.applyAsset(asset);
        LiveData<Asset> liveData = activity.assetLiveData;
        if (liveData != null) {
            liveData.removeObservers(activity);
        }
    }
}
