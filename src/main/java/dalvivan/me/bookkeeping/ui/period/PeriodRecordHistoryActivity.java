/*
 * Lists the records of one period, whose id comes from the launching intent. initView observes the
 * DAO's records for that id and passes each list to the view model's transferRecords. onDataReady
 * observes the view model's loading, error and data streams. The first data list builds the
 * adapter and attaches it to the RecyclerView with a placeholder view, and later lists are diffed
 * into it. The view model is resolved lazily from Koin through ViewModelInjector.
 */
package dalvivan.me.bookkeeping.ui.period;

import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import java.util.List;

import dalvivan.me.base.view.lm.WrapContentLinearLayoutManager;
import dalvivan.me.lightbookkeeping.BaseActivity;
import dalvivan.me.lightbookkeeping.BaseViewBindingActivity;
import dalvivan.me.lightbookkeeping.CommonRecyclerBinding;
import dalvivan.me.lightbookkeeping.CommonUtils;
import dalvivan.me.lightbookkeeping.CoroutineUtils;
import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;
import org.koin.core.module.Module;
import dalvivan.me.lightbookkeeping.PeriodRecordListAdapter;
import dalvivan.me.lightbookkeeping.PeriodModules;
import dalvivan.me.lightbookkeeping.PeriodRecordViewModel;
import dalvivan.me.lightbookkeeping.RecordDiffCallback;
import dalvivan.me.lightbookkeeping.StringRes;
import dalvivan.me.lightbookkeeping.CalendarTabPartsKt;
import dalvivan.me.lightbookkeeping.NotePartsKt;
import dalvivan.me.lightbookkeeping.R;
import dalvivan.me.lightbookkeeping.UiUtilsKt;

public final class PeriodRecordHistoryActivity extends BaseActivity {
    public static final int DEFAULT_INT = 0;

    /**
     * This is a synchronized lazy, so the view model is looked up once, on the first getViewModel
     * call, with no qualifier and no parameters.
     */
    public final Lazy viewModelDelegate = CoroutineUtils.lazy(LazyThreadSafetyMode.SYNCHRONIZED,
            new ViewModelInjector(this, null, null));

    public final PeriodRecordViewModel getViewModel() {
        return (PeriodRecordViewModel) this.viewModelDelegate.getValue();
    }

    @Override
    public List<Module> getItems() {
        // This returns the module list field, whose only entry is PeriodModules.DEFAULT.
        return records;
    }

    @Override
    public void onDataReady() {
        this.getViewModel().loading.observe(this, new Observer() {
            @Override
            public void onChanged(Object event) {
                final Boolean loading = (Boolean) event;
                // The loading flag is passed to showLoading together with the default loading tip.
                PeriodRecordHistoryActivity.this.showLoading(loading, R.string.loading_tip_default);
            }
        });
        this.getViewModel().getErrorMessage().observe(this, new Observer() {
            @Override
            public void onChanged(Object event) {
                final String it = (String) event;
                // Each error message is shown as a long toast.
                UiUtilsKt.toastLong(PeriodRecordHistoryActivity.this, it, 0, 2);
            }
        });
        this.getViewModel().data.observe(this, new Observer() {
            @Override
            public void onChanged(Object event) {
                final List it = (List) event;
                final PeriodRecordListAdapter current = PeriodRecordHistoryActivity.this.adapter;
                // The adapter is created only on the first emission and cached in the field. Later
                // emissions go through setDiffNewData, which uses RecordDiffCallback so that only
                // changed rows update.
                if (current == null) {
                    final PeriodRecordListAdapter created = new PeriodRecordListAdapter(it);
                    final View emptyView = NotePartsKt.createPlaceholderView(PeriodRecordHistoryActivity.this);
                    final RecyclerView recyclerViewCommon = ((CommonRecyclerBinding) PeriodRecordHistoryActivity.this.binding).recyclerViewCommon;
                    // The new adapter is attached to the recycler view along with the placeholder
                    // view for an empty list.
                    CalendarTabPartsKt.attachAnimationAdapter(created, emptyView, null, recyclerViewCommon, null);
                    created.setDiffCallback(new RecordDiffCallback());
                    PeriodRecordHistoryActivity.this.adapter = created;
                } else {
                    current.setDiffNewData(it);
                }
            }
        });
    }

    @Override
    public ViewBinding createBinding() {
        return CommonRecyclerBinding.inflate(this.getLayoutInflater(), this.getTitleRootView(), true);
    }

    @Override
    public void initView() {
        // A missing extra gives -1, and that id is passed to the DAO unchanged.
        final long periodId = this.getIntent().getLongExtra("KEY_PERIOD_ID", -1L);
        this.getViewModel().getRecordDao().getRecordsByPeriod(periodId).observe(this, new Observer() {
            @Override
            public void onChanged(Object it) {
                final List event = (List) it;
                final PeriodRecordViewModel viewModel = PeriodRecordHistoryActivity.this.getViewModel();
                // The raw DAO rows go through the view model, and the list that is shown comes
                // back through the data observer in onDataReady.
                viewModel.transferRecords(event);
            }
        });
    }

    @Override
    public void restoreState(final Bundle bundle) {
        setActivityTitle(StringRes.period_record_records_history);
        final RecyclerView recyclerViewCommon = ((CommonRecyclerBinding) this.binding).recyclerViewCommon;
        // The layout manager is set here, but the adapter is only attached later, when the first
        // data arrives.
        recyclerViewCommon.setLayoutManager(new WrapContentLinearLayoutManager(this));
        final int n = getResources().getDimensionPixelSize(R.dimen.yi_yu_global_page_padding);
        ((CommonRecyclerBinding) this.binding).getRoot().setPadding(n, 0, n, n);
    }

    /**
     * This stays null until the first data emission.
     */
    public PeriodRecordListAdapter adapter;
    public final List<Module> records = CoroutineUtils.listOf(PeriodModules.DEFAULT);
}
