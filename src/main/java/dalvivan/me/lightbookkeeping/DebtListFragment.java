/*
 * Shows one list of debt or loan records in a recycler view, chosen by two integers in the
 * fragment arguments. initView registers a DebtObserver on one of four view model LiveData
 * streams, and each emission goes to showDebts, which builds the adapter on the first list and
 * diffs later lists into it. The view model is resolved lazily from Koin and is shared by those
 * observers and by the loading and settle-result observers in onViewReady.
 */
package dalvivan.me.lightbookkeeping;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import java.util.Collection;
import java.util.List;

import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;
import kotlin.collections.CollectionsKt;
import org.koin.core.module.Module;
import org.koin.java.KoinJavaComponent;

public final class DebtListFragment extends BaseBindingFragment {

    public static final int DEFAULT_INDEX = 0;

    /**
     * Single-element list holding the record store module, returned by getModules.
     */
    public final List<Module> debtItems = CollectionsKt.listOf(RecordStoreModule.RECORD_STORE);

    @Override
    public List<Module> getModules() {
        return debtItems;
    }

    public DebtAdapter adapter;

    public DebtListFragment() {
    }

    @Override
    public void onViewReady() {
        // Each loading value is passed to showLoading with the wait tip text.
        getViewModel().loading.observe(this, it -> {
            CalendarTabPartsKt.showLoading(this, it, R.string.loading_tip_wait);
        });
        getViewModel().settleResult.observe(this, it -> {
            // Settle results arrive untyped and are cast to ResultBoolean; a failure shows the
            // result message in a long toast.
            ResultBoolean result = (ResultBoolean) it;
            if (result.success) {
                showShortToast(getString(R.string.settle_success));
            } else {
                showLongToast(getString(R.string.settle_failed, result.message));
            }
        });
    }

    @Override
    public ViewBinding inflateBinding(LayoutInflater inflater, ViewGroup container) {
        CommonRecyclerBinding result = CommonRecyclerBinding.inflate(inflater, container, false);
        return result;
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        if (bundle == null) {
            String msg = getString(R.string.error_page_load);
            showLongToast(msg);
            return;
        }
        // Bundle.getInt yields 0 for a missing key. Type 100 selects the debt streams and 99 the
        // loan streams, and state 0 or 1 picks unsettled or settled; any other pair registers no
        // observer, so no adapter is ever built.
        int debtKind = bundle.getInt("KEY_DEBT_TYPE");
        int debtState = bundle.getInt("KEY_DEBT_STATE");
        if (debtKind == 100 && debtState == 0) {
            getViewModel().debtLiveData.observe(this, new DebtObserver<>(0, debtState, this));
        } else if (debtKind == 100 && debtState == 1) {
            getViewModel().debtSettledLiveData.observe(this, new DebtObserver<>(1, debtState, this));

        } else if (debtKind == 99 && debtState == 0) {
            getViewModel().loanLiveData.observe(this, new DebtObserver<>(2, debtState, this));
        } else if (debtKind == 99 && debtState == 1) {
            getViewModel().loanSettledLiveData.observe(this, new DebtObserver<>(3, debtState, this));
        }
    }

    // Creates the adapter on the first update, later updates only replace its items.
    public static void showDebts(DebtListFragment fragment, List it, int state) {
        AppUtils.logInfoWithDefaultTag(null, "债务数据：" + it, 1);
        DebtAdapter existingAdapter = fragment.adapter;
        if (existingAdapter == null) {
            // toMutableList copies the emitted list, so the adapter owns its own mutable items.
            DebtAdapter debtAdapter = new DebtAdapter(CollectionsKt.toMutableList((Collection) it));
            View emptyView = AssetTabViews.INSTANCE.createEmptyView(fragment.requireContext(), R.drawable.placeholder_debt_list_empty, R.string.debt_list_empty);
            // The cast holds because inflateBinding always creates a CommonRecyclerBinding.
            RecyclerView recyclerView = ((CommonRecyclerBinding) fragment.get_binding()).recyclerViewCommon;
            CalendarTabPartsKt.attachAnimationAdapter(debtAdapter, emptyView, null, recyclerView, null);
            debtAdapter.setDiffCallback(new EmptyStateHandler());
            debtAdapter.setOnItemClickListener(new DebtDetailLauncher(debtAdapter, fragment));
            // Long-click handling is attached only for state 0, so settled lists get no long-click
            // action.
            if (state == 0) {
                debtAdapter.setOnItemLongClickListener(new ItemLongClickListener(debtAdapter, fragment, state));
            }
            fragment.adapter = debtAdapter;
        } else {
            existingAdapter.setDiffNewData(CollectionsKt.toMutableList((Collection) it));
        }
    }

    public final DebtViewModel getViewModel() {
        return (DebtViewModel) viewModelLazy.getValue();
    }

    /**
     * The SYNCHRONIZED lazy asks Koin for the view model on the first getViewModel call and
     * returns the same instance afterwards.
     */
    public final Lazy viewModelLazy = CoroutineUtils.lazy(LazyThreadSafetyMode.SYNCHRONIZED, () -> KoinJavaComponent.get(DebtViewModel.class));
}
