/*
 * Declares data access on top of RecordRepository: two suspending calls that take a Continuation,
 * and three LiveData streams, for remarks by account book id, for a single asset, and for
 * templates with properties filtered by type and account type.
 */
package dalvivan.me.lightbookkeeping;

import androidx.lifecycle.LiveData;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import dalvivan.me.base.database.entities.AccountBook;
import dalvivan.me.base.database.entities.Asset;
import dalvivan.me.base.database.forlist.TemplateWithProperty;

public interface NewRecordRepository extends RecordRepository {
    // suspending calls: the last argument receives the result
    Object getAccountBook(int accountBookId, Continuation<? super AccountBook> callback);

    Object saveRemark(Remark asset, Continuation<? super Unit> callback);

    LiveData<List<Remark>> getAssetEntries(int accountBookId);

    LiveData<Asset> getAsset();

    LiveData<List<TemplateWithProperty>> getTemplatesWithProperties(int type, int accountType);
}
