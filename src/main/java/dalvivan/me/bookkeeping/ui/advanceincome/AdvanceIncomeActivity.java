/*
 * Shows advance-income records in a list, lets the user tick records into a running total, and
 * asks for confirmation before an include action. The AdvanceIncomeViewModel comes lazily from
 * Koin and exposes LiveData. Each records emission is handed to transferAdvanceIncome. Each
 * advanceIncomeItems result fills or diffs the adapter, and totalAmount feeds the top view's
 * receivable text. Ticks arrive through the AdvanceIncomeHost interface, which changes the shared
 * totalAmount field and toggles the bottom summary bar. The casts in initView, restoreState and
 * onDataReady need inflateBinding and createBinding to have set topViewBinding and binding first.
 */
package dalvivan.me.bookkeeping.ui.advanceincome;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.alibaba.android.arouter.facade.annotation.Route;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.ModalDialog;
import com.alibaba.android.arouter.launcher.ARouter;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import org.koin.core.module.Module;
import org.koin.java.KoinJavaComponent;

import dalvivan.me.lightbookkeeping.AssetTabViews;
import dalvivan.me.lightbookkeeping.CalendarTabPartsKt;
import dalvivan.me.lightbookkeeping.CategoryItemDiffCallback;
import dalvivan.me.lightbookkeeping.R;
import dalvivan.me.lightbookkeeping.RecordItemClickListener;
import dalvivan.me.lightbookkeeping.RecordWithPropertyAdapter;
import dalvivan.me.lightbookkeeping.ReimburseModules;

import dalvivan.me.base.database.entities.Record;
import dalvivan.me.lightbookkeeping.AdvanceIncomeDialogAction;
import dalvivan.me.lightbookkeeping.AdvanceIncomeHost;
import dalvivan.me.base.database.forlist.RecordWithProperty;
import dalvivan.me.lightbookkeeping.AdvanceIncomeItemClickListener;
import dalvivan.me.lightbookkeeping.AdvanceIncomeTopViewBinding;
import dalvivan.me.lightbookkeeping.AdvanceIncomeViewModel;
import dalvivan.me.lightbookkeeping.BaseTopViewActivity;
import dalvivan.me.lightbookkeeping.BaseViewBindingActivity;
import dalvivan.me.lightbookkeeping.CommonUtils;
import dalvivan.me.lightbookkeeping.CoordinateMode;
import dalvivan.me.lightbookkeeping.CoroutineUtils;
import dalvivan.me.lightbookkeeping.ReimburseOrAiBinding;
import dalvivan.me.lightbookkeeping.ResultBoolean;
import dalvivan.me.lightbookkeeping.ToastUtil;

public final class AdvanceIncomeActivity extends BaseTopViewActivity implements AdvanceIncomeHost {

    public static final int INITIAL_FLAG;

    /**
     * Resolved from Koin on the first getViewModel call; SYNCHRONIZED mode means concurrent first
     * calls still share one instance.
     */
    public final Lazy viewModel$delegate;

    /**
     * Holds only the ADVANCE_INCOME module, handed to the base class through getItems.
     */
    public final List<Module> items3;

    public final String ratio;

    public final CoordinateMode coordinateMode2;

    /**
     * Stays null until the first successful advanceIncomeItems result. After that it is reused and
     * only receives diffed data.
     */
    public RecordWithPropertyAdapter adapter;

    /**
     * Backing list for selectedRecords(), created on first access and cleared after a successful
     * include operation.
     */
    public final Lazy selectedRecords$delegate;

    /**
     * Sum of the money of the currently ticked records, kept incrementally by recordChecked and
     * reset to 0.0 on success.
     */
    public double totalAmount;

    /**
     * Fixes the title text, the manual coordinate mode and the module list once; the view model
     * and selection list are only created when first read.
     */
    public AdvanceIncomeActivity() {
        super();
        CoordinateMode coordinateMode;
        coordinateMode = CoordinateMode.COORDINATE_MANUAL;
        ratio = "1:0.224";
        coordinateMode2 = coordinateMode;
        items3 = CoroutineUtils.listOf(ReimburseModules.ADVANCE_INCOME);
        this.viewModel$delegate = CoroutineUtils.lazy(LazyThreadSafetyMode.SYNCHRONIZED, () -> KoinJavaComponent.get(AdvanceIncomeViewModel.class));
        this.selectedRecords$delegate = LazyKt.lazy(() -> new ArrayList<>());
    }

    // Adds or removes the record's amount from the running total and updates the summary bar.
    public static final void onRecordChecked(AdvanceIncomeHost host, Record record, boolean checked) {
        // Routes a tick through the host interface, so callers only need an AdvanceIncomeHost and
        // not this concrete activity.
        host.recordChecked(record, checked);
    }

    @Override
    public void recordChecked(Record record, boolean checked) {
        AdvanceIncomeActivity activity = this;
        double amount = record.money;
        // Example: with a total of 50.0, ticking a 20.0 record gives 70.0 and unticking it gives
        // 50.0 again. The total stays right only while every untick matches an earlier tick of the
        // same record.
        activity.totalAmount = checked ? activity.totalAmount + amount : activity.totalAmount - amount;
        ReimburseOrAiBinding pageBinding = (ReimburseOrAiBinding) activity.binding;
        ConstraintLayout reimburseLayout = pageBinding.reimburseLayout;
        // The summary bar is visible only while the total is non-zero, so unticking everything
        // back to 0.0 hides it.
        CommonUtils.setVisible(reimburseLayout, activity.totalAmount != 0.0);
        TextView moneyText = ((ReimburseOrAiBinding) activity.binding).moneyText;
        moneyText.setText(CoroutineUtils.formatMoney(activity.totalAmount, true));
    }

    @Override
    public String getTitleText() {
        // Supplies the ratio string to the base class as the title text.
        return this.ratio;
    }

    @Override
    public ViewBinding inflateBinding() {
        LayoutInflater layoutFlater = this.getLayoutInflater();
        ViewGroup layoutGroup = this.getCenterContainer();
        // Inflated with attachToParent false and then added by hand, so the view joins the center
        // container exactly once before its children are looked up.
        View layoutView = layoutFlater.inflate(R.layout.advance_income_top_view_component, layoutGroup, false);
        layoutGroup.addView(layoutView);

        // The lookups run in order, and id keeps whichever one failed, so the exception names the
        // missing view. For example, if only tvAdvanceIncomeReceivable is absent, the message
        // names that id.
        int id = R.id.incomeReceivable;
        TextView incomeReceivable = (TextView) layoutView.findViewById(id);
        if (incomeReceivable != null) {
            id = R.id.tvAdvanceIncomeReceivable;
            TextView receivableText = (TextView) layoutView.findViewById(id);
            if (receivableText != null) {
                return new AdvanceIncomeTopViewBinding((ConstraintLayout) layoutView, incomeReceivable, receivableText);
            }
        }
        String missingId = layoutView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    public CoordinateMode getCoordinateMode() {
        return this.coordinateMode2;
    }

    @Override
    public List<Module> getItems() {
        return this.items3;
    }

    @Override
    public ViewBinding createBinding() {
        LayoutInflater layoutFlater = this.getLayoutInflater();
        ViewGroup pageContainer = this.getPageContainer();
        boolean attachToParent = true;
        // Inflated straight into the page container because attachToParent is true, unlike the top
        // view above.
        ReimburseOrAiBinding inflate = ReimburseOrAiBinding.inflate(layoutFlater, pageContainer, attachToParent);

        return inflate;
    }

    public final AdvanceIncomeViewModel getViewModel() {
        return (AdvanceIncomeViewModel) this.viewModel$delegate.getValue();
    }

    public static final List getSelectedRecords(AdvanceIncomeHost activity) {
        return activity.selectedRecords();
    }

    @Override
    public List<RecordWithProperty> selectedRecords() {
        // Unchecked cast of the lazily created ArrayList; every caller shares and mutates this one
        // list.
        return (List) this.selectedRecords$delegate.getValue();
    }

    @Override
    public double totalAmount() {
        return this.totalAmount;
    }

    @Override
    public void initView() {
        // This view-model total drives only the receivable text in the top view. It is separate
        // from the activity's own totalAmount field, which tracks ticked records.
        this.getViewModel().totalAmount.observe(this, new Observer() {
            @Override
            public void onChanged(Object it) {
                Double totalMoney = (Double) it;
                BaseTopViewActivity activity = AdvanceIncomeActivity.this;
                AdvanceIncomeTopViewBinding topBinding = (AdvanceIncomeTopViewBinding) activity.topViewBinding;
                TextView receivableText = topBinding.receivableText;
                receivableText.setText(CoroutineUtils.formatMoney$default(totalMoney.doubleValue(), null, false, 1));
            }
        });
        // The screen never renders records directly. Each emission goes back to
        // transferAdvanceIncome, and what the list shows comes from advanceIncomeItems.
        this.getViewModel().records.observe(this, new Observer() {
            @Override
            public void onChanged(Object it) {
                List data = (List) it;
                AdvanceIncomeViewModel viewModel = AdvanceIncomeActivity.this.getViewModel();
                viewModel.transferAdvanceIncome(data);
            }
        });
    }

    @Override
    public void restoreState(Bundle savedInstanceState) {
        this.setPageTitle(R.string.type_advance_income);
        // Kotlin Function1 wrapper: the generic invoke casts its argument to View, runs the click
        // and returns Unit.
        final class HelpIconClickAction extends Lambda implements Function1 {
            @Override
            public Object invoke(Object p1) {
                this.invoke((View) p1);
                return Unit.INSTANCE;
            }

            public final void invoke(View it) {
                String webTitle = AdvanceIncomeActivity.this.getString(R.string.type_advance_income);
                String webUrl = "https://guide.app.example/features/advanceincome";
                // Opens an in-app web page through the ARouter route, passing the page title and
                // guide address as string extras.
                ARouter.getInstance().build("/base/NWAct").withString("KEY_WEB_TITLE", webTitle).withString("KEY_WEB_URL", webUrl).navigation();
            }

            public HelpIconClickAction() {
                super(1);
            }
        }
        this.setTitleRightIcon(R.drawable.ic_question_help, new HelpIconClickAction());
        ImageView selectAllIcon = ((ReimburseOrAiBinding) this.binding).selectAllIcon;
        // Both select-all controls are hidden, so records can only be ticked one at a time.
        CommonUtils.makeGone(selectAllIcon);
        TextView selectAllText = ((ReimburseOrAiBinding) this.binding).selectAllText;
        CommonUtils.makeGone(selectAllText);
        Button reimburseButton = ((ReimburseOrAiBinding) this.binding).reimburseButton;
        reimburseButton.setText(this.getString(R.string.advance_income_include_collect));

        ((ReimburseOrAiBinding) this.binding).reimburseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                AdvanceIncomeActivity activity = AdvanceIncomeActivity.this;
                MaterialDialog dialog = new MaterialDialog(activity, ModalDialog.INSTANCE);
                dialog.title(R.string.tip, null);
                dialog.message(R.string.advance_income_include_confirm, null, null);
                dialog.negativeButton(R.string.cancel, null, null);
                // Only the confirm button carries an action, an AdvanceIncomeDialogAction bound to
                // this activity; the cancel button has no callback.
                dialog.positiveButton(R.string.confirm, null, new AdvanceIncomeDialogAction(activity));
                dialog.show();
            }
        });
    }

    @Override
    public void onDataReady() {
        this.getViewModel().loading.observe(this, new Observer() {
            @Override
            public void onChanged(Object it) {
                Boolean loading = (Boolean) it;
                // Each loading change shows or hides the loading indicator with the wait text.
                AdvanceIncomeActivity.this.showLoading(loading, R.string.loading_tip_wait);
            }
        });
        this.getViewModel().advanceIncomeItems.observe(this, new Observer() {
            @Override
            public void onChanged(Object it) {
                ResultBoolean loadRes = (ResultBoolean) it;
                RecordWithPropertyAdapter oldAdapter;
                // On success with null data the list is left as it is. On failure a long toast
                // appears only when a message is present.
                if (loadRes.success) {
                    List data = (List) loadRes.data;
                    if (data != null) {
                        // toMutableList makes a new list, so the adapter never holds the
                        // LiveData's own list.
                        List items = CollectionsKt.toMutableList((Collection) data);
                        oldAdapter = AdvanceIncomeActivity.this.adapter;
                        // The first result builds the adapter, empty-state placeholder, animation
                        // attachment, diff callback and both click listeners. Later results only
                        // diff new items into it, so the setup happens once.
                        if (oldAdapter == null) {
                            RecordWithPropertyAdapter newAdapter = new RecordWithPropertyAdapter(items);
                            View placeholder = AssetTabViews.INSTANCE.createEmptyView(AdvanceIncomeActivity.this, R.drawable.file_empty_placeholder, R.string.advance_income_record_empty);
                            ReimburseOrAiBinding pageBinding = (ReimburseOrAiBinding) AdvanceIncomeActivity.this.binding;
                            RecyclerView recyclerView = pageBinding.recyclerView;
                            CalendarTabPartsKt.attachAnimationAdapter(newAdapter, placeholder, null, recyclerView, null);
                            newAdapter.setDiffCallback(new CategoryItemDiffCallback());
                            newAdapter.setOnItemClickListener(new RecordItemClickListener(newAdapter));
                            // Child clicks get this activity as their AdvanceIncomeHost, which
                            // gives them access to recordChecked and selectedRecords.
                            newAdapter.setOnItemChildClickListener(new AdvanceIncomeItemClickListener(newAdapter, AdvanceIncomeActivity.this));
                            AdvanceIncomeActivity.this.adapter = newAdapter;
                        } else {
                            oldAdapter.setDiffNewData(items);
                        }
                    }
                } else {
                    String message = loadRes.message;
                    if (message != null) {
                        ToastUtil.toastLong$default(AdvanceIncomeActivity.this, message, 0, 2);
                    }
                }
            }
        });
        this.getViewModel().operationResult.observe(this, new Observer() {
            @Override
            public void onChanged(Object it) {
                ResultBoolean rb = (ResultBoolean) it;
                // On success the summary bar, the total and the selection are reset together, so
                // the next selection starts from zero without stale ticks.
                if (rb.success) {
                    AdvanceIncomeActivity activity = AdvanceIncomeActivity.this;
                    CommonUtils.makeGone(((ReimburseOrAiBinding) activity.binding).reimburseLayout);
                    activity.totalAmount = 0.0;
                    getSelectedRecords(activity).clear();
                } else {
                    Activity activity = AdvanceIncomeActivity.this;
                    // On failure rb.message is formatted into the failure string as its argument,
                    // and the selection is kept so the user can retry.
                    String text = activity.getString(R.string.advance_income_include_failed, rb.message);
                    ToastUtil.toastLong$default(activity, text, 0, 2);
                }
            }
        });
    }

    static {
        // INITIAL_FLAG is assigned 0 once, when the class loads.
        INITIAL_FLAG = 0;
    }
}
