/*
 * Contract for reading and changing assets: assets and the debt summary are exposed as LiveData,
 * and each change call takes a ContinuationCallback and returns Object.
 */
package dalvivan.me.lightbookkeeping;

import androidx.lifecycle.LiveData;

import java.util.List;

import dalvivan.me.base.database.entities.Asset;
import dalvivan.me.base.database.forlist.DebtSummary;

public interface AssetRepository {
    LiveData<List<Asset>> getAssets();
    LiveData<DebtSummary> getDebtSummary();
    Object adjustBalance(double newBalance, Asset asset, ContinuationCallback<? super EmptyResult> continuation);
    Object deleteAssets(List<Asset> assets, ContinuationCallback<? super EmptyResult> continuation);
    Object updateAsset(Asset asset, ContinuationCallback<? super EmptyResult> continuation);
}
