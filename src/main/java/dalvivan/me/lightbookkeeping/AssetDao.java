package dalvivan.me.lightbookkeeping;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

import androidx.lifecycle.LiveData;

import java.util.List;

import dalvivan.me.base.database.entities.Asset;
import dalvivan.me.base.database.forlist.AssetDateSummary;
import dalvivan.me.base.database.forlist.AssetTotalSummary;
import dalvivan.me.base.database.forlist.CreditAssetPeriodSummary;
import dalvivan.me.base.database.forlist.DebtSummary;

/**
 * Methods returning LiveData emit again when their data changes. Methods taking a
 * Continuation deliver their result through it and return an Object marker. The remaining
 * methods return their result directly on the calling thread.
 */
public interface AssetDao {

    LiveData<List<Asset>> observeOpenDebts();

    LiveData<List<Asset>> observeFinishedLoans();

    LiveData<Asset> observeById(int id);

    Object getById(int id, Continuation<? super Asset> completion);

    LiveData<List<Asset>> observeAssets();

    Object getDefault(Continuation<? super Asset> completion);

    Object deleteAsset(Asset asset, Continuation<? super Unit> completion);

    List<Asset> getAll();

    LiveData<List<Asset>> observeFinishedDebts();

    LiveData<List<Asset>> observeOpenLoans();

    LiveData<List<Asset>> observeAssetsAndDebts();

    LiveData<List<Asset>> observeVisible();

    LiveData<AssetTotalSummary> observeTotalSummary(int assetId);

    LiveData<Asset> observeDefault();

    int countAssets();

    LiveData<List<CreditAssetPeriodSummary>> observeCreditSummary(int assetId, long start, long end);

    /**
     * periodBeginDay is a day of the month; a record's day is compared with it to find its period.
     */
    LiveData<List<CreditAssetPeriodSummary>> observeCreditSummaryByRange(int assetId, int periodBeginDay, long start, long end);

    LiveData<List<AssetDateSummary>> observeDateSummary(int assetId, long start, long end, int periodBeginDay);

    LiveData<DebtSummary> observeDebtSummary();

    Object insertAll(List<Asset> assets, Continuation<? super Unit> completion);

    /**
     * The completion receives the inserted asset's id as a Long.
     */
    Object insertAsset(Asset asset, Continuation<? super Long> completion);

    long insertAssetBlocking(Asset asset);

    Object updateAsset(Asset asset, Continuation<? super Unit> completion);

    Object updateAll(List<Asset> assets, Continuation<? super Unit> completion);

    Asset findByName(String name);

    Object loadAll(Continuation<? super List<Asset>> completion);

    void updateAssetBlocking(Asset asset);

    void updateAllBlocking(List<Asset> assets);
}
