package dalvivan.me.lightbookkeeping;

import androidx.lifecycle.LiveData;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

import java.util.List;

public interface EntityDao {

    Object save(
            Remark remark,
            Continuation<? super Unit> callback
    );

    void delete(Remark remark);

    /**
     * Results are scoped to one record category id and delivered through LiveData.
     */
    LiveData<List<Remark>> observeByCategory(int recordCatId);
}
