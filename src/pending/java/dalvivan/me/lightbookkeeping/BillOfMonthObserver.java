/*
 * Observes the month's detailed records for HomeFragment, logs them, and has the HomeViewModel map
 * them to bills in a launched task. A null list becomes an error message plus an empty bill list,
 * so observers of billsOfMonth still get a value.
 */
package dalvivan.me.lightbookkeeping;

import androidx.lifecycle.Observer;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import dalvivan.me.base.core.YiYuApp;

public final class BillOfMonthObserver<T> implements Observer {
    public final HomeFragment this$0;

    public BillOfMonthObserver(HomeFragment homeFragment) {
        this.this$0 = homeFragment;
    }

    @Override
    public void onChanged(Object o) {
        List detailedRecords = (List) o;
        StringBuilder append = new StringBuilder().append("BILL OF THE MONTH: ");
        append.append(detailedRecords);
        CommonUtils.logInfoWithDefaultTag$default(null, append.toString(), 1);
        HomeViewModel viewModel = this.this$0.getViewModel();
        Objects.requireNonNull(viewModel);
        // Null marks a failed load. An empty list is not treated as an error and still goes
        // through mapping.
        if (detailedRecords != null) {
            ViewModelExt.launch(viewModel, new MapBillsOfMonthTask(viewModel, detailedRecords, null),
                    new MapBillsOfMonthErrorTask(viewModel, null), false, 4, null);
        } else {
            viewModel.errorMessage.setValue(YiYuApp.getInstance().getString(CommonStrings.error_data_load));
            viewModel.billsOfMonth.setValue(new ArrayList<>());
        }
    }
}
