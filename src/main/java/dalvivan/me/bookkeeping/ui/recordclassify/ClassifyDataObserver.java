/*
 * Takes the record list emitted by the category query and has the statistics view model run
 * TransferRecordsCoroutine on it through launchDefault. The error lambda only returns Unit, so a
 * failure produces no further action here.
 */
package dalvivan.me.bookkeeping.ui.recordclassify;

import androidx.lifecycle.Observer;

import java.util.List;

import dalvivan.me.lightbookkeeping.BaseViewModel;
import dalvivan.me.lightbookkeeping.StatisticsViewModel;
import dalvivan.me.lightbookkeeping.TransferRecordsCoroutineKt;

/**
 * 数据流水加载的观察器
 */
public final class ClassifyDataObserver<T> implements Observer {
    public final LoadTrendFunction loadTrend;

    @Override
    public void onChanged(Object o) {
        // The LiveData hands over a raw Object, which is cast to List without checking the element
        // type.
        List list = (List) o;
        StatisticsViewModel viewModel = loadTrend.activity.getViewModel();
        BaseViewModel.launchDefault(viewModel, cont -> TransferRecordsCoroutineKt.TransferRecordsCoroutine(viewModel, list, cont),
                (error, cont) -> kotlin.Unit.INSTANCE, false, 6, null);
    }

    public ClassifyDataObserver(LoadTrendFunction loadTrend) {
        this.loadTrend = loadTrend;
    }
}
