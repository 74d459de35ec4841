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

import java.util.Iterator;
import java.util.List;

import dalvivan.me.base.database.entities.Asset;
import dalvivan.me.base.database.entities.Record;

/**
 * Lists records for reimbursement. With reimburseType 1 the user can select records and reimburse
 * them, and selectedRecords and totalMoney follow that selection.
 */
public final class ReimburseOrAiFragment extends BaseBindingFragment {
    public static final int DEFAULT_ARG;
    // number of list items that can be selected (not hidden)
    public int selectedCount;
    /**
     * Sum of the money of the selected records. The summary bar is shown only while this is
     * non-zero.
     */
    public double totalMoney;
    public RecordWithPropertyAdapter adapter;
    public final List<DependencyModule> items = CoroutineUtils.listOf(DatabaseProvider.MODULE);
    public final LazyValue viewModel$delegate = CoroutineUtils.lazy(LazyMode.SYNCHRONIZED, new ViewModelInjector(this, null, null));
    /**
     * observeViewModel reads this when it registers observers. It stays 1 if the fragment has no
     * arguments.
     */
    public int reimburseType = 1;
    /**
     * Created on first access and then shared by every caller of getSelectedRecords, which clear
     * and add to it.
     */
    public final LazyValue selectedRecords$delegate = CoroutineUtils.lazyInit(RecordListFactory.INSTANCE);

    static {
        DEFAULT_ARG = 0;
    }

    /**
     * Adds the record's money when reimburse is true and subtracts it otherwise; e.g. a total of
     * 12.5 minus a 7.5 record gives 5.0.
     */
    public static final void access$updateMoneyForRecord(ReimburseOrAiFragment $this, Record record, boolean reimburse) {
        double money = record.money;
        $this.totalMoney = reimburse ? $this.totalMoney + money : $this.totalMoney - money;
        $this.updateSummaryView();
    }

    /**
     * Hides the summary bar and empties both the selection and the total.
     */
    public static final void access$clearSelection(ReimburseOrAiFragment $this) {
        ConstraintLayout it = ((ReimburseOrAiLayoutBinding) $this.binding).reimburseLayout;
        CommonUtils.makeGone(it);
        $this.totalMoney = 0.0;
        $this.getSelectedRecords().clear();
    }

    // Selects every visible record, or clears the selection when all of them are already selected.
    public static final void access$toggleSelectAll(ReimburseOrAiFragment $this) {
        int selectedSize = $this.getSelectedRecords().size();
        int selectableCount = $this.selectedCount;
        double addedMoney = 0.0;
        Integer payload = 1;
        // Compares against the count of non-hidden items, so an empty list (0 == 0) takes the
        // clearing branch.
        if (selectedSize == selectableCount) {
            RecyclerAdapter currentAdapter = $this.adapter;
            if (currentAdapter != null) {
                List data = currentAdapter.data;
                if (data != null) {
                    Iterator iterator = data.iterator();
                    while (iterator.hasNext()) {
                        ((RecordWithProperty) iterator.next()).selected = false;
                    }
                    RecyclerView.Adapter notifyAdapter = $this.adapter;
                    if (notifyAdapter != null) {
                        int dataSize = data.size();
                        // A non-null payload lets RecyclerView hand the adapter a partial rebind
                        // rather than a full one.
                        notifyAdapter.notifyItemRangeChanged(0, dataSize, payload);
                    }
                }
            }
            $this.getSelectedRecords().clear();
            $this.totalMoney = 0.0;
            ImageView selectAllIcon = ((ReimburseOrAiLayoutBinding) $this.binding).selectAllIcon;
            // The dim gray tint marks select-all as off.
            selectAllIcon.setImageTintList(CommonUtils.getBackgroundTintAttr($this.getHostContext(), ColorResId.colorIconTintDisplayDimLightGray));
        } else {
            // Clearing first keeps records from being added twice and their money from being
            // counted twice.
            if (!$this.getSelectedRecords().isEmpty()) {
                $this.totalMoney = 0.0;
                $this.getSelectedRecords().clear();
            }
            RecyclerAdapter currentAdapter = $this.adapter;
            if (currentAdapter != null) {
                List data = currentAdapter.data;
                if (data != null) {
                    Iterator iterator = data.iterator();
                    while (iterator.hasNext()) {
                        ((RecordWithProperty) iterator.next()).selected = true;
                    }
                    ElementSequence sequence = CollectionUtils.asSequence(data);
                    RecordItemPredicate predicate = RecordItemPredicate.INSTANCE;
                    // Every item's flag was set above, but only items passing RecordItemPredicate
                    // enter the selection and the total.
                    List records = CoroutineUtils.toList(CoroutineUtils.map(new FilteredSequence<>(sequence, true, predicate), RecordMapper.INSTANCE));
                    $this.getSelectedRecords().addAll(records);
                    double previousMoney = $this.totalMoney;
                    Iterator recordIterator = records.iterator();
                    while (recordIterator.hasNext()) {
                        addedMoney += ((Record) recordIterator.next()).money;
                    }
                    // e.g. selected records of 10.0 and 2.5 add 12.5 to the total, which was reset
                    // above if a selection existed.
                    $this.totalMoney = previousMoney + addedMoney;
                    RecyclerView.Adapter notifyAdapter = $this.adapter;
                    if (notifyAdapter != null) {
                        int dataSize = data.size();
                        notifyAdapter.notifyItemRangeChanged(0, dataSize, payload);
                    }
                }
            }
            ImageView selectAllIcon = ((ReimburseOrAiLayoutBinding) $this.binding).selectAllIcon;
            // Removing the tint marks select-all as on.
            selectAllIcon.setImageTintList(null);
        }
        $this.updateSummaryView();
    }

    @Override
    public List<DependencyModule> getItems() {
        return this.items;
    }

    @Override
    public ViewBinding createBinding(LayoutInflater inflater, ViewGroup container) {
        ReimburseOrAiLayoutBinding binding = ReimburseOrAiLayoutBinding.inflate(inflater, container, false);
        return binding;
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        DateRangeUtils dateRangeUtils = DateRangeUtils.INSTANCE;
        Bundle args = this.getArguments();
        if (args != null) {
            int year = CalendarUtils.currentYearMonth().year;
            // Bundle.getInt returns 0 for a missing key, which picks the reimbursed-records query.
            int type = args.getInt("KEY_TYPE_REIMBURSE");
            this.reimburseType = type;
            // Type 0 queries reimbursed records and type 1 unreimbursed ones. Any other value sets
            // no query or list observer but still attaches the click listeners.
            if (type == 0) {
                this.getViewModel().reimburseQueryTrigger.setValue(DateRangeUtils.yearRange$default(dateRangeUtils, year, null, 2));
                this.getViewModel().reimburseRecordsLive.observe(this, new RecordListObserver<>(0, this));
            } else if (type == 1) {
                this.getViewModel().bookQueryTrigger.setValue(DateRangeUtils.yearRange$default(dateRangeUtils, year, null, 2));
                this.getViewModel().unreimbursedRecordsLive.observe(this, new RecordListObserver<>(1, this));
            }

            ((ReimburseOrAiLayoutBinding) this.binding).reimburseButton.setOnClickListener(new ReimburseClickListener(0, this));
            ((ReimburseOrAiLayoutBinding) this.binding).selectAllIcon.setOnClickListener(new ReimburseClickListener(1, this));
            ((ReimburseOrAiLayoutBinding) this.binding).selectAllText.setOnClickListener(new ReimburseClickListener(2, this));
            return;
        }
        // Without arguments no query runs and no click listener is attached.
        String errorMessage = this.getString(I18ResId.error_page_load);
        this.showError(errorMessage);
    }

    @Override
    public void observeViewModel() {
        this.getViewModel().loading.observe(this, new Observer() {
            @Override
            public void onChanged(Object it) {
                Boolean isLoading = (Boolean) it;
                boolean booleanValue = isLoading;
                int tipRes = I18ResId.loading_tip_wait;
                ReimburseOrAiFragment.this.showLoading(booleanValue, tipRes);
            }
        });
        this.getViewModel().reimburseListState.observe(this, new Observer() {
            @Override
            public void onChanged(Object o) {
                ResultBoolean result = (ResultBoolean) o;
                // A success with null data leaves the list and the selection untouched.
                if (result.success) {
                    List records2Reimburse = (List) result.data;
                    if (records2Reimburse != null) {
                        // The old selection can refer to records missing from the new list, so it
                        // is dropped before the list is applied.
                        ReimburseOrAiFragment.access$clearSelection(ReimburseOrAiFragment.this);
                        ReimburseOrAiFragment fragment = ReimburseOrAiFragment.this;
                        boolean selectable = true;
                        int count;
                        if (records2Reimburse.isEmpty()) {
                            count = 0;
                        } else {
                            Iterator iterator = records2Reimburse.iterator();
                            count = 0;
                            while (iterator.hasNext()) {
                                // Counts only visible items and throws if the count wraps past
                                // Integer.MAX_VALUE.
                                if (!((RecordWithProperty) iterator.next()).hidden && ++count < 0) {
                                    CollectionUtils.throwCountOverflow();
                                    throw null;
                                }
                            }
                        }
                        fragment.selectedCount = count;
                        RecordWithPropertyAdapter currentAdapter = ReimburseOrAiFragment.this.adapter;
                        // The adapter is built on the first list. Later lists go through
                        // updateData and the diff callback.
                        if (currentAdapter == null) {
                            RecordWithPropertyAdapter newAdapter = new RecordWithPropertyAdapter(records2Reimburse);
                            View emptyView = CoroutineUtils.inflateEmptyView$default(ReimburseOrAiFragment.this.getHostContext(), DrawableResourceId2.file_empty_placeholder,
                                    I18ResId.reimburse_record_empty, null, 4);
                            RecyclerView recyclerView = ((ReimburseOrAiLayoutBinding) ReimburseOrAiFragment.this.binding).recyclerView;
                            CommonUtils.attachAnimationAdapter$default(newAdapter, null, emptyView, null, null, false, false, recyclerView, 61);
                            // Only the unreimbursed list (type 1) allows selection.
                            newAdapter.selectable = ReimburseOrAiFragment.this.reimburseType != 1 ? false : selectable;
                            newAdapter.setDiffCallback(new ItemDiffCallback2());
                            newAdapter.setOnItemClickListener(new RecordItemClickListener(newAdapter));
                            newAdapter.setOnItemChildClickListener(new SelectionClickListener(newAdapter, this));
                            ReimburseOrAiFragment.this.adapter = newAdapter;
                        } else {
                            RecyclerAdapter.updateData$default(currentAdapter, records2Reimburse, null, 2, null);
                        }
                    }
                } else {
                    String errorMsg = result.message;
                    // A failure without a message shows nothing.
                    if (errorMsg != null) {
                        ReimburseOrAiFragment.this.showError(errorMsg);
                    }
                }
            }
        });
        // Only the unreimbursed list listens for reimbursement results. reimburseType is read
        // once, when the observers are registered.
        if (this.reimburseType == 1) {
            this.getViewModel().reimburseResultLive.observe(this, new Observer() {
                @Override
                public void onChanged(Object o) {
                    ResultBoolean result = (ResultBoolean) o;
                    if (result.success) {
                        ReimburseOrAiFragment.access$clearSelection(ReimburseOrAiFragment.this);
                        ReimburseOrAiFragment fragment = ReimburseOrAiFragment.this;
                        String successMessage = fragment.getString(I18ResId.reimburse_success);
                        fragment.showSuccess(successMessage);
                    } else {
                        ReimburseOrAiFragment fragment = ReimburseOrAiFragment.this;
                        String failedMessage = fragment.getString(I18ResId.reimburse_failed, result.message);
                        fragment.showError(failedMessage);
                    }
                }
            });
        }
    }

    /**
     * Asks before reimbursing the selected records into reimburseInAsset with the given amount and
     * time.
     */
    public final void showReimburseConfirm(Asset reimburseInAsset, double actualMoney, long reimburseTime) {
        AppDialog dialog = new AppDialog(this.getHostContext(), null, 2);
        AppDialog.title$default(dialog, I18ResId.type_reimburse, null, 2);
        // The unused placeholder asset gets a generic message. A real asset is named in the
        // message.
        if (CoroutineUtils.isUnusedAsset(reimburseInAsset)) {
            AppDialog.message$default(dialog, I18ResId.reimburse_confirm, null, null, 6);
        } else {
            AppDialog.message$default(dialog, null, this.getString(I18ResId.reimburse_to_asset_confirm, reimburseInAsset.name), null, 5);
        }
        // The dialog is not cancelable, so only its two buttons dismiss it.
        dialog.cancelable(false);
        AppDialog.negativeButton$default(dialog, I18ResId.cancel, null, null, 6);

        // Starts the reimbursement of the selected records once the user confirms.
        final class ConfirmAction extends LambdaBase implements SingleArgFunction {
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
                invoke((AppDialog) o);
                return UnitValue.INSTANCE;
            }

            public final void invoke(AppDialog it) {
                ReimburseViewModel viewModel = ReimburseOrAiFragment.this.getViewModel();
                // The selection is read when the user confirms, not when the dialog was built.
                List<Record> records = ReimburseOrAiFragment.this.getSelectedRecords();
                Asset asset = $reimburseInAsset;
                double money = $actualMoney;
                long time = $reimburseTime;
                viewModel.launchRequest(new ReimburseRecordsTask(viewModel, asset, money, records, time, null), new ReimburseErrorHandler(viewModel, null), true);
            }
        }
        AppDialog.positiveButton$default(dialog, I18ResId.confirm, null, new ConfirmAction(reimburseInAsset, actualMoney, reimburseTime), 2);
        dialog.show();
    }

    public final void updateSummaryView() {
        ConstraintLayout it = ((ReimburseOrAiLayoutBinding) this.binding).reimburseLayout;
        // A selection whose money sums to exactly 0.0 also hides the bar.
        CommonUtils.setVisible(it, totalMoney != 0.0);
        TextView it2 = ((ReimburseOrAiLayoutBinding) this.binding).moneyText;
        it2.setText(CoroutineUtils.formatMoney(this.totalMoney, true));
    }

    /**
     * The synchronized lazy delegate resolves this once per fragment.
     */
    public final ReimburseViewModel getViewModel() {
        return (ReimburseViewModel) this.viewModel$delegate.getValue();
    }

    public final List<Record> getSelectedRecords() {
        return (List) this.selectedRecords$delegate.getValue();
    }
}
