package dalvivan.me.lightbookkeeping;

import androidx.lifecycle.LiveData;

import java.util.List;

import dalvivan.me.base.database.entities.AccountBook;
import dalvivan.me.base.database.entities.Asset;
import dalvivan.me.base.database.forlist.TemplateWithProperty;

/**
 * The LiveData methods return observable results. The other two deliver their results through the
 * callback argument.
 */
public interface AssetRepository3 extends RecordLiveDao {
    // suspending calls: the last argument receives the result
    Object getAccountBook(int accountBookId, ContinuationCallback<? super AccountBook> callback);

    Object saveAssetEntry(Remark asset, ContinuationCallback<? super O00DO0oOO> callback);

    LiveData<List<Remark>> getAssetEntries(int accountBookId);

    LiveData<Asset> getAsset();

    LiveData<List<TemplateWithProperty>> getTemplatesWithProperties(int type, int accountType);
}
