package dalvivan.me.lightbookkeeping;

import androidx.arch.core.util.Function;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;

import java.util.List;

import dalvivan.me.base.database.entities.Record;

/**
 * Bill list view model that holds the RecordDao it was given.
 */
public final class RecordListViewModel extends BillListViewModel {
    public RecordDao recordDao;

    public RecordListViewModel(RecordDao recordDao) {
        this.recordDao = recordDao;
    }

  public AssetRepository3 recordRepository;

  public final MutableLiveData<ResultInfo<Record>> recordsState = new MutableLiveData<>();

  public final MutableLiveData<Integer> categoryId = new MutableLiveData<>();

  public LiveData<List<Remark>> entries;

  public RecordListViewModel(AssetRepository3 newRecordRepository) {
    recordRepository = newRecordRepository;
    // Re-query the repository whenever the selected category changes
    LiveData switchMap = Transformations.switchMap(this.categoryId, new Function() {
      @Override
      public final Object apply(Object obj) {
        // A null categoryId is passed to the repository unchanged.
        Integer param = (Integer) obj;
        return recordRepository.getAssetEntries(param);
      }
    });
    this.entries = switchMap;
  }
}
