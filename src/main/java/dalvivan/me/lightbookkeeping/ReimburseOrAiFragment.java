/*
 * Shows the current year's records for reimbursement and keeps a user selection together with its
 * money total. The arguments choose the mode: mode 0 observes records already reimbursed, and mode
 * 1 observes records still to reimburse and allows selecting and settling them. Record lists pass
 * through RecordListObserver into the view model, and the reimburse list state then resets the
 * selection, recounts selectable rows and creates or updates the adapter. selectedRecords,
 * totalMoney and selectedCount are shared with the click listeners and must change together, since
 * select-all compares the selection size with selectedCount and the summary bar shows totalMoney.
 */
package dalvivan.me.lightbookkeeping;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import java.math.BigDecimal;
import java.util.Iterator;
import java.util.List;

import dalvivan.me.base.database.entities.Asset;
import dalvivan.me.base.database.entities.Record;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.ModalDialog;

import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import org.koin.core.module.Module;
import org.koin.java.KoinJavaComponent;

public final class ReimburseOrAiFragment extends BaseBindingFragment {
    public static final int DEFAULT_ARG;
    // number of list items that can be selected (not hidden)
    public int selectedCount;
    /**
     * Sum of the money of the selected records, kept with BigDecimal so that repeated adds and
     * subtracts avoid double rounding drift; a value of zero hides the summary bar.
     */
    public double totalMoney;
    /**
     * Null until the first successful list state creates it; after that it is reused, so later
     * lists are applied as diff updates.
     */
    public RecordWithPropertyAdapter adapter;
    public final List<Module> items = CoroutineUtils.listOf(ReimburseModules.LIST);
    /**
     * The view model is resolved from Koin on first access, with synchronized initialization.
     */
    public final Lazy viewModel$delegate = CoroutineUtils.lazy(LazyThreadSafetyMode.SYNCHRONIZED, () -> KoinJavaComponent.get(ReimburseViewModel.class));
    /**
     * Overwritten in initView from the KEY_TYPE_REIMBURSE argument; the value 1 enables selection,
     * settling and the transfer-state observer.
     */
    public int reimburseType = 1;
    /**
     * A single mutable list created on first access and kept for the fragment's life; callers
     * clear and refill it instead of replacing it.
     */
    public final Lazy selectedRecords$delegate = kotlin.LazyKt.lazy(RecordListFactory.INSTANCE);

    static {
        DEFAULT_ARG = 0;
    }

    /**
     * Adds or subtracts one record's money from the total through BigDecimal, so 0.1 plus 0.2
     * gives 0.3 rather than 0.30000000000000004, then refreshes the summary; the selected list is
     * not changed here.
     */
    public static final void access$updateMoneyForRecord(ReimburseOrAiFragment $this, Record record, boolean reimburse) {
        double money = record.money;
        $this.totalMoney = reimburse ? BigDecimal.valueOf($this.totalMoney).add(BigDecimal.valueOf(money)).doubleValue()
                : BigDecimal.valueOf($this.totalMoney).subtract(BigDecimal.valueOf(money)).doubleValue();
        $this.updateSummaryView();
    }

    /**
     * Resets the selection after a new list or a successful transfer: it hides the summary, sets
     * the total to zero, empties the list and dims the select-all icon. The selected flags on
     * adapter items are left as they are.
     */
    public static final void access$clearSelection(ReimburseOrAiFragment $this) {
        ConstraintLayout it = ((ReimburseOrAiBinding) $this.get_binding()).reimburseLayout;
        CommonUtils.makeGone(it);
        $this.totalMoney = 0.0;
        $this.getSelectedRecords().clear();
        ((ReimburseOrAiBinding) $this.get_binding()).selectAllIcon.setImageTintList(DebtAddPartsKt.getBackgroundTintAttr($this.requireContext(), R.attr.colorIconTintDisplayDimLightGray));
    }

    // Selects every visible record, or clears the selection when all of them are already selected.
    public static final void access$toggleSelectAll(ReimburseOrAiFragment $this) {
        int selectedSize = $this.getSelectedRecords().size();
        int selectableCount = $this.selectedCount;
        double addedMoney = 0.0;
        // Payload given to notifyItemRangeChanged, so rebinding rows receive it with the change.
        Integer payload = 1;
        // If every selectable row is already selected, the toggle deselects: with 4 records and 4
        // selected it clears everything, while 3 of 4 selects all. With no rows both counts are 0,
        // so this branch runs.
        if (selectedSize == selectableCount) {
            RecordWithPropertyAdapter currentAdapter = $this.adapter;
            if (currentAdapter != null) {
                List data = currentAdapter.getData();
                if (data != null) {
                    Iterator iterator = data.iterator();
                    while (iterator.hasNext()) {
                        ((CategoryItem) iterator.next()).selected = false;
                    }
                    RecyclerView.Adapter notifyAdapter = $this.adapter;
                    if (notifyAdapter != null) {
                        int dataSize = data.size();
                        notifyAdapter.notifyItemRangeChanged(0, dataSize, payload);
                    }
                }
            }
            $this.getSelectedRecords().clear();
            $this.totalMoney = 0.0;
            ImageView selectAllIcon = ((ReimburseOrAiBinding) $this.get_binding()).selectAllIcon;
            selectAllIcon.setImageTintList(DebtAddPartsKt.getBackgroundTintAttr($this.requireContext(), R.attr.colorIconTintDisplayDimLightGray));
        } else {
            // A partial selection is cleared first, so that addAll below does not add records
            // twice and the total restarts from zero.
            if (!$this.getSelectedRecords().isEmpty()) {
                $this.totalMoney = 0.0;
                $this.getSelectedRecords().clear();
            }
            RecordWithPropertyAdapter currentAdapter = $this.adapter;
            if (currentAdapter != null) {
                List data = currentAdapter.getData();
                if (data != null) {
                    Iterator iterator = data.iterator();
                    while (iterator.hasNext()) {
                        ((CategoryItem) iterator.next()).selected = true;
                    }
                    // Every item's flag was set above, but only record rows (not headers)
                    // enter the selection and the total.
                    List records = new java.util.ArrayList<Record>();
                    for (Object row : data) {
                        if (!((CategoryItem) row).isHeader()) records.add(((CategoryItem) row).getRecord().getRecord());
                    }
                    $this.getSelectedRecords().addAll(records);
                    // The new total is the previous value plus the sum of the added records, e.g.
                    // 12.5 and 7.25 add up to 19.75; whenever the clear above ran, the previous
                    // value is zero.
                    double previousMoney = $this.totalMoney;
                    Iterator recordIterator = records.iterator();
                    while (recordIterator.hasNext()) {
                        addedMoney = BigDecimal.valueOf(addedMoney).add(BigDecimal.valueOf(((Record) recordIterator.next()).money)).doubleValue();
                    }
                    $this.totalMoney = BigDecimal.valueOf(previousMoney).add(BigDecimal.valueOf(addedMoney)).doubleValue();
                    RecyclerView.Adapter notifyAdapter = $this.adapter;
                    if (notifyAdapter != null) {
                        int dataSize = data.size();
                        notifyAdapter.notifyItemRangeChanged(0, dataSize, payload);
                    }
                }
            }
            ImageView selectAllIcon = ((ReimburseOrAiBinding) $this.get_binding()).selectAllIcon;
            // A null tint list restores the icon's default tint, which marks the all-selected
            // state, unlike the dim gray set on clearing.
            selectAllIcon.setImageTintList(null);
        }
        $this.updateSummaryView();
    }

    @Override
    public List<Module> getModules() {
        return this.items;
    }

    @Override
    public ViewBinding inflateBinding(LayoutInflater inflater, ViewGroup container) {
        // attachToRoot is false because a fragment returns its view for the framework to attach.
        return ReimburseOrAiBinding.inflate(inflater, container, false);
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        DateRangeHelper dateRangeUtils = DateRangeHelper.INSTANCE;
        // Without arguments, the page shows a load error and no click listeners are set. getInt
        // yields 0 for a missing key, so a bundle without the type behaves as mode 0.
        Bundle args = this.getArguments();
        if (args != null) {
            int year = CalendarUtils.year();
            int type = args.getInt("KEY_TYPE_REIMBURSE");
            this.reimburseType = type;
            if (type == 0) {
                // Each mode sets its own query trigger to the current year's date range and
                // observes its own records LiveData; any other type observes neither but still
                // gets the click listeners.
                this.getViewModel().getReimburseQueryTrigger().setValue(dateRangeUtils.yearRange(year));
                this.getViewModel().getReimburseRecordsLive().observe(this, new RecordListObserver<>(0, this));
            } else if (type == 1) {
                this.getViewModel().getBookQueryTrigger().setValue(dateRangeUtils.yearRange(year));
                this.getViewModel().getRecordsLive().observe(this, new RecordListObserver<>(1, this));
            }

            ((ReimburseOrAiBinding) this.get_binding()).reimburseButton.setOnClickListener(new ReimburseClickListener(0, this));
            ((ReimburseOrAiBinding) this.get_binding()).selectAllIcon.setOnClickListener(new ReimburseClickListener(1, this));
            ((ReimburseOrAiBinding) this.get_binding()).selectAllText.setOnClickListener(new ReimburseClickListener(2, this));
            return;
        }
        String errorMessage = this.getString(R.string.error_page_load);
        NotePartsKt.showError(this, errorMessage);
    }

    @Override
    public void onViewReady() {
        // Shows or hides the waiting indicator according to the view model's loading flag.
        this.getViewModel().loading.observe(this, new Observer() {
            @Override
            public void onChanged(Object it) {
                Boolean isLoading = (Boolean) it;
                CalendarTabPartsKt.showLoading(ReimburseOrAiFragment.this, isLoading, R.string.loading_tip_wait);
            }
        });
        this.getViewModel().getReimburseListState().observe(this, new Observer() {
            @Override
            public void onChanged(Object o) {
                ResultBoolean result = (ResultBoolean) o;
                // On success with a non-null list, the selection is reset before the new rows are
                // shown, so no record from the previous list stays selected; a failure that
                // carries a message shows that message.
                if (result.success) {
                    List records2Reimburse = (List) result.data;
                    if (records2Reimburse != null) {
                        ReimburseOrAiFragment.access$clearSelection(ReimburseOrAiFragment.this);
                        ReimburseOrAiFragment fragment = ReimburseOrAiFragment.this;
                        boolean selectable = true;
                        int count;
                        // selectedCount becomes the number of non-header rows, e.g. two headers
                        // and five records give 5; a count that wraps past Integer.MAX_VALUE
                        // raises an overflow error.
                        if (records2Reimburse.isEmpty()) {
                            count = 0;
                        } else {
                            Iterator iterator = records2Reimburse.iterator();
                            count = 0;
                            while (iterator.hasNext()) {
                                if (!((CategoryItem) iterator.next()).isHeader() && ++count < 0) {
                                    CollectionsKt.throwCountOverflow();
                                    throw null;
                                }
                            }
                        }
                        fragment.selectedCount = count;
                        RecordWithPropertyAdapter currentAdapter = ReimburseOrAiFragment.this.adapter;
                        // The first list builds the adapter with an empty-state view and click
                        // listeners; later lists go through setDiffNewData with
                        // CategoryItemDiffCallback.
                        if (currentAdapter == null) {
                            RecordWithPropertyAdapter newAdapter = new RecordWithPropertyAdapter(records2Reimburse);
                            View emptyView = AssetTabViews.INSTANCE.createEmptyView(ReimburseOrAiFragment.this.requireContext(), R.drawable.file_empty_placeholder,
                                    R.string.reimburse_record_empty);
                            RecyclerView recyclerView = ((ReimburseOrAiBinding) ReimburseOrAiFragment.this.get_binding()).recyclerView;
                            CalendarTabPartsKt.attachAnimationAdapter(newAdapter, emptyView, null, recyclerView, null);
                            // Rows can be selected only in mode 1.
                            newAdapter.setSelectable(ReimburseOrAiFragment.this.reimburseType != 1 ? false : selectable);
                            newAdapter.setDiffCallback(new CategoryItemDiffCallback());
                            newAdapter.setOnItemClickListener(new RecordItemClickListener(newAdapter));
                            newAdapter.setOnItemChildClickListener(new SelectionClickListener(newAdapter, ReimburseOrAiFragment.this));
                            ReimburseOrAiFragment.this.adapter = newAdapter;
                        } else {
                            currentAdapter.setDiffNewData(records2Reimburse);
                        }
                    }
                } else {
                    String errorMsg = result.message;
                    if (errorMsg != null) {
                        NotePartsKt.showError(ReimburseOrAiFragment.this, errorMsg);
                    }
                }
            }
        });
        // The transfer result is observed only in mode 1, so reimburseType must already hold the
        // argument value when this runs.
        if (this.reimburseType == 1) {
            this.getViewModel().getTransferState().observe(this, new Observer() {
                @Override
                public void onChanged(Object o) {
                    ResultBoolean result = (ResultBoolean) o;
                    // A successful transfer clears the selection and shows the success text; a
                    // failure shows its message inside the failure text.
                    if (result.success) {
                        ReimburseOrAiFragment.access$clearSelection(ReimburseOrAiFragment.this);
                        ReimburseOrAiFragment fragment = ReimburseOrAiFragment.this;
                        String successMessage = fragment.getString(R.string.reimburse_success);
                        NotePartsKt.showSuccess(fragment, successMessage);
                    } else {
                        ReimburseOrAiFragment fragment = ReimburseOrAiFragment.this;
                        String failedMessage = fragment.getString(R.string.reimburse_failed, result.message);
                        NotePartsKt.showError(fragment, failedMessage);
                    }
                }
            });
        }
    }

    /**
     * Asks for confirmation before settling. An asset that AssetPicker.isEmptyAsset accepts gets
     * the generic message; any other asset is named in the message.
     */
    public final void showReimburseConfirm(Asset reimburseInAsset, double actualMoney, long reimburseTime) {
        MaterialDialog dialog = new MaterialDialog(this.requireContext(), ModalDialog.INSTANCE);
        dialog.title(R.string.type_reimburse, null);
        if (AssetPicker.isEmptyAsset(reimburseInAsset)) {
            dialog.message(R.string.reimburse_confirm, null, null);
        } else {
            dialog.message(null, this.getString(R.string.reimburse_to_asset_confirm, reimburseInAsset.name), null);
        }
        dialog.cancelable(false);
        dialog.negativeButton(R.string.cancel, null, null);

        // Starts the reimbursement of the selected records once the user confirms.
        final class ConfirmAction extends Lambda implements Function1 {
            /**
             * These values are captured when the dialog is built, while the selected records are
             * read only at the moment of confirmation.
             */
            public final Asset $reimburseInAsset;
            public final double $actualMoney;
            public final long $reimburseTime;

            public ConfirmAction(Asset asset, double money, long time) {
                super(1);
                $reimburseInAsset = asset;
                $actualMoney = money;
                $reimburseTime = time;
            }

            @Override
            public Object invoke(Object o) {
                invoke((MaterialDialog) o);
                return Unit.INSTANCE;
            }

            public final void invoke(MaterialDialog it) {
                ReimburseViewModel viewModel = ReimburseOrAiFragment.this.getViewModel();
                List<Record> records = ReimburseOrAiFragment.this.getSelectedRecords();
                Asset asset = $reimburseInAsset;
                double money = $actualMoney;
                long time = $reimburseTime;
                // Builds the reimburse request from the view model, asset, amount, selected
                // records and time, and starts it through launchRequest with an error
                // continuation.
                viewModel.launchRequest(new ReimburseRecordLambda(viewModel, asset, money, records, time), new ReimburseRecordErrorContinuation(viewModel), true);
            }
        }
        dialog.positiveButton(R.string.confirm, null, new ConfirmAction(reimburseInAsset, actualMoney, reimburseTime));
        dialog.show();
    }

    /**
     * Hides the summary bar whenever the total is exactly zero, which also happens when the
     * selected amounts cancel out, e.g. 5 and -5.
     */
    public final void updateSummaryView() {
        ConstraintLayout it = ((ReimburseOrAiBinding) this.get_binding()).reimburseLayout;
        CommonUtils.setVisible(it, totalMoney != 0.0);
        ((ReimburseOrAiBinding) this.get_binding()).moneyText.setText(CoroutineUtils.formatMoney(this.totalMoney, true));
    }

    public final ReimburseViewModel getViewModel() {
        return (ReimburseViewModel) this.viewModel$delegate.getValue();
    }

    public final List<Record> getSelectedRecords() {
        // Each call returns the same list instance, so a change made by one caller is seen by
        // every other.
        return (List) this.selectedRecords$delegate.getValue();
    }
}
