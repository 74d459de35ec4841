/*
 * Holds the record list page's state as LiveData. updateRecords sets records, and incomeTotals and
 * totalBills are derived from records and recomputed from it. A second constructor links a
 * categoryId selection to repository entries through switchMap.
 */
package dalvivan.me.lightbookkeeping;

import androidx.arch.core.util.Function;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;

import java.util.List;

import dalvivan.me.base.database.entities.Record;
import dalvivan.me.base.database.entities.RecordKt;
import dalvivan.me.base.database.forlist.RecordWithProperty;

public final class RecordListViewModel extends BillListViewModel {
    public RecordDao recordDao;

    public RecordListViewModel(RecordDao recordDao) {
        this.recordDao = recordDao;
        // map recomputes the pair on every new records value, but only while incomeTotals has an
        // active observer.
        this.incomeTotals = Transformations.map(records, RecordListViewModel::incomeAndExpense);
        this.totalBills = Transformations.map(records, List::size);
    }

    /** The record list page (RecordListAct): set as each of its queries starts. */
    public final MutableLiveData<Boolean> recordsAll = new MutableLiveData<>();

    /** The records that the record list shows. */
    public final MutableLiveData<List<RecordWithProperty>> records = new MutableLiveData<>();

    /** Income and expense of the listed records. */
    public LiveData<double[]> incomeTotals;

    /** The number of listed records. */
    public LiveData<Integer> totalBills;

    /** A query's result becomes the list. */
    public final void updateRecords(List<RecordWithProperty> list) {
        // setValue must be called on the main thread; results from a background query need
        // postValue instead.
        records.setValue(list);
    }

    /**
     * Slot 0 sums income and slot 1 sums expense, and records that are neither are skipped. For
     * income 100 and expenses 30 and 20 the result is {100.0, 50.0}; an empty list gives {0.0,
     * 0.0}.
     */
    private static double[] incomeAndExpense(List<RecordWithProperty> list) {
        double[] sums = new double[2];
        for (RecordWithProperty item : list) {
            if (RecordKt.isIncome(item.getRecord())) {
                sums[0] += item.getRecord().money;
            } else if (RecordKt.isExpense(item.getRecord())) {
                sums[1] += item.getRecord().money;
            }
        }
        return sums;
    }

  public NewRecordRepository recordRepository;

  public final MutableLiveData<ResultInfo<Record>> recordsState = new MutableLiveData<>();

  public final MutableLiveData<Integer> categoryId = new MutableLiveData<>();

  public LiveData<List<Remark>> entries;

  public RecordListViewModel(NewRecordRepository newRecordRepository) {
    recordRepository = newRecordRepository;
    // Re-query the repository whenever the selected category changes
    LiveData switchMap = Transformations.switchMap(this.categoryId, new Function() {
      @Override
      public final Object apply(Object obj) {
        Integer param = (Integer) obj;
        // switchMap drops the previous category's LiveData and observes the one returned for the
        // new id.
        return recordRepository.getAssetEntries(param);
      }
    });
    this.entries = switchMap;
  }
}
