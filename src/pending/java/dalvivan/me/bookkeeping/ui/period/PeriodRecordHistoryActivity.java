package dalvivan.me.bookkeeping.ui.period;

import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import java.util.List;

import dalvivan.me.base.view.WrapContentLinearLayoutManager;
import dalvivan.me.lightbookkeeping.BaseActivity;
import dalvivan.me.lightbookkeeping.BaseViewBindingActivity;
import dalvivan.me.lightbookkeeping.CommonRecyclerBinding;
import dalvivan.me.lightbookkeeping.CommonUtils;
import dalvivan.me.lightbookkeeping.CoroutineUtils;
import dalvivan.me.lightbookkeeping.DimenRes;
import dalvivan.me.lightbookkeeping.LazyValue;
import dalvivan.me.lightbookkeeping.PeriodRecordListAdapter;
import dalvivan.me.lightbookkeeping.PeriodRecordState;
import dalvivan.me.lightbookkeeping.PeriodRecordViewModel;
import dalvivan.me.lightbookkeeping.RecordDiffCallback;
import dalvivan.me.lightbookkeeping.RecyclerAdapter;
import dalvivan.me.lightbookkeeping.StringRes;
import dalvivan.me.lightbookkeeping.SyncState;
import dalvivan.me.lightbookkeeping.ThreadSafetyMode;
import dalvivan.me.lightbookkeeping.TransferRecordCoroutine;
import dalvivan.me.lightbookkeeping.TransferRecordErrorHandler;
import dalvivan.me.lightbookkeeping.UiUtilsKt;
import dalvivan.me.lightbookkeeping.ViewModelLauncher;

/**
 * Lists the records of one period, chosen by the KEY_PERIOD_ID extra.
 */
public final class PeriodRecordHistoryActivity extends BaseActivity {
    public static final int DEFAULT_INT = 0;

    /**
     * The view model is resolved on first use under a lock, then reused.
     */
    public final LazyValue viewModelDelegate = CoroutineUtils.lazy(ThreadSafetyMode.SYNCHRONIZED,
            new ViewModelInjector(this, null, null));

    public final PeriodRecordViewModel getViewModel() {
        return (PeriodRecordViewModel) this.viewModelDelegate.getValue();
    }

    @Override
    public List<SyncState> getItems() {
        // Always a single item, PeriodRecordState.
        return records;
    }

    @Override
    public void onDataReady() {
        this.getViewModel().loading.observe(this, new Observer() {
            @Override
            public void onChanged(Object event) {
                final Boolean loading = (Boolean) event;
                BaseViewBindingActivity.setLoading(PeriodRecordHistoryActivity.this, loading, 0, 2, null);
            }
        });
        this.getViewModel().errorMessage.observe(this, new Observer() {
            @Override
            public void onChanged(Object event) {
                final String it = (String) event;
                UiUtilsKt.toastLong(PeriodRecordHistoryActivity.this, it, 0, 2);
            }
        });
        // The first list builds the adapter and attaches it with an empty view. Later lists are
        // applied with the diff update, so rows are not rebuilt.
        this.getViewModel().data.observe(this, new Observer() {
            @Override
            public void onChanged(Object event) {
                final List it = (List) event;
                final PeriodRecordListAdapter current = PeriodRecordHistoryActivity.this.adapter;
                if (current == null) {
                    final PeriodRecordListAdapter created = new PeriodRecordListAdapter(it);
                    final View emptyView = CoroutineUtils.createEmptyView(PeriodRecordHistoryActivity.this, 0, 0, null, 7);
                    final RecyclerView recyclerViewCommon = ((CommonRecyclerBinding) PeriodRecordHistoryActivity.this.viewBinding).recyclerViewCommon;
                    CommonUtils.attachAnimationAdapter(created, null, emptyView, null, null, false, false, recyclerViewCommon, 61);
                    created.setDiffCallback(new RecordDiffCallback());
                    PeriodRecordHistoryActivity.this.adapter = created;
                } else {
                    RecyclerAdapter.updateData(current, it, null, 2, null);
                }
            }
        });
    }

    @Override
    public ViewBinding createBinding() {
        final CommonRecyclerBinding binding = CommonRecyclerBinding.inflate(this.getLayoutInflater(), this.getTitleRootView(), true);
        return binding;
    }

    @Override
    public void initView() {
        // Falls back to -1 when the extra is missing, and that id is still queried.
        final long periodId = this.getIntent().getLongExtra("KEY_PERIOD_ID", -1L);
        // Each change to the stored records starts a new transfer in the view model. Failures go
        // to the error handler, not to this observer.
        this.getViewModel().recordDao.loadRecordsByPeriod(periodId).observe(this, new Observer() {
            @Override
            public void onChanged(Object it) {
                final List event = (List) it;
                final PeriodRecordViewModel viewModel = PeriodRecordHistoryActivity.this.getViewModel();
                ViewModelLauncher.launchSafely(viewModel, new TransferRecordCoroutine(viewModel, event, null),
                        new TransferRecordErrorHandler(viewModel, null), false, 4, null);
            }
        });
    }

    @Override
    public void restoreState(final Bundle bundle) {
        BaseActivity.setTitleResource(this, StringRes.period_record_records_history, null, 2, null);
        final RecyclerView recyclerViewCommon = ((CommonRecyclerBinding) this.viewBinding).recyclerViewCommon;
        recyclerViewCommon.setLayoutManager(new WrapContentLinearLayoutManager(this));
        // The page padding goes on the sides and bottom only.
        final int n = CommonUtils.getDimen(this, DimenRes.yi_yu_global_page_padding);
        ((CommonRecyclerBinding) this.viewBinding).flRoot.setPadding(n, 0, n, n);
    }

    public PeriodRecordListAdapter adapter;
    public final List<SyncState> records = CoroutineUtils.listOf(PeriodRecordState.INSTANCE);
}
