/*
 * Holds the bill list as LiveData of RecordSection lists; it has no value until one is set.
 */
package dalvivan.me.lightbookkeeping;

import androidx.lifecycle.MutableLiveData;

import java.util.List;

public class BillListViewModel extends BaseViewModel {
    public MutableLiveData<List<RecordSection>> bills;

    public BillListViewModel() {
        bills = new MutableLiveData<>();
    }
}
