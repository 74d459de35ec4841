/*
 * Shows a single installment plan: its name, asset, total, principal and charge, how much of each
 * has been repaid, and a per-period schedule list. initView creates the binding, installs the
 * delete action and loads the installment, either from the intent's parcelable or by id through
 * the view model. bindInstallment then stores it in a shared field that bindCredited and
 * getPeriodAmounts read. onDataReady connects the view model's loading flag to a progress
 * indicator and its deletion result to toasts. Tapping schedule rows opens that period's records
 * or, for VIP users, asks before crediting a period.
 */
package dalvivan.me.bookkeeping.ui.installment;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.lifecycle.LifecycleExtKt;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import dalvivan.me.base.database.entities.Asset;
import dalvivan.me.base.database.entities.Installment;
import dalvivan.me.base.database.entities.RecordCategory;
import dalvivan.me.base.database.forlist.InstallmentWithProperty;
import dalvivan.me.base.view.lm.WrapContentLinearLayoutManager;
import dalvivan.me.lightbookkeeping.AppUtils;
import dalvivan.me.lightbookkeeping.BaseActivity;
import dalvivan.me.lightbookkeeping.BookListViewsKt;
import dalvivan.me.lightbookkeeping.ColorIds;
import dalvivan.me.lightbookkeeping.CoroutineUtils;
import dalvivan.me.lightbookkeeping.DetailBinding;
import dalvivan.me.lightbookkeeping.DrawableIds;
import dalvivan.me.lightbookkeeping.InstallmentCalculator;
import dalvivan.me.lightbookkeeping.InstallmentCreditAction;
import dalvivan.me.lightbookkeeping.InstallmentDetailPartsKt;
import dalvivan.me.lightbookkeeping.InstallmentExecuteAction;
import dalvivan.me.lightbookkeeping.InstallmentModulesKt;
import dalvivan.me.lightbookkeeping.InstallmentPeriodBill;
import dalvivan.me.lightbookkeeping.InstallmentPlanAdapter;
import dalvivan.me.lightbookkeeping.InstallmentRulesKt;
import dalvivan.me.lightbookkeeping.InstallmentViewModel;
import dalvivan.me.lightbookkeeping.LayoutRes;
import dalvivan.me.lightbookkeeping.Messages;
import dalvivan.me.lightbookkeeping.PeriodRecordsObserver;
import dalvivan.me.lightbookkeeping.ResultBoolean;
import dalvivan.me.lightbookkeeping.StringRes;
import dalvivan.me.lightbookkeeping.ToastUtil;
import dalvivan.me.lightbookkeeping.UserInfo;
import dalvivan.me.lightbookkeeping.UserSession;
import dalvivan.me.lightbookkeeping.ViewIdResources;
import dalvivan.me.lightbookkeeping.VipKillAppScheduler;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.Pair;
import org.koin.core.module.Module;

@Route(path = "/bkp/IDAct")
public final class InstallmentDetailActivity extends BaseActivity {
    public static final int DEFAULT_FLAG;
    /**
     * Holds the installment currently shown and is null until bindInstallment receives a non-null
     * value. bindCredited, getPeriodAmounts and the delete dialog all read it, so they must run
     * only after it is set.
     */
    public InstallmentWithProperty installmentWithProperty;
    /** The page's binding as createBinding() made it. */
    public ViewBinding selfPageVB;
    /**
     * This is the Koin module list handed out by getItems: a single-element, unmodifiable list
     * holding the installment module, built once per activity instance.
     */
    public final List<Module> itemList = java.util.Collections.singletonList(InstallmentModulesKt.getInstallmentModule());
    /**
     * Resolved once, on first access, under a lock. The injector asks the Koin root scope for an
     * InstallmentViewModel, with no qualifier and no parameters.
     */
    public final Lazy viewModel = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED,
            new InstallmentDetailActivity$ViewModelInjector(this, null, null));

    static {
        DEFAULT_FLAG = 0;
    }

    /**
     * Subscribes to the view model with this activity as lifecycle owner, so updates stop once the
     * page is destroyed.
     */
    @Override
    protected void onDataReady() {
        getViewModel().loading.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean loading) {
                InstallmentDetailActivity activity = InstallmentDetailActivity.this;
                // Each emission of the loading flag is forwarded together with the wait-message
                // text.
                activity.showLoading(loading, StringRes.loading_tip_wait);
            }
        });
        getViewModel().recordsLiveData.observe(this, new Observer<ResultBoolean>() {
            @Override
            public void onChanged(ResultBoolean result) {
                // On success the page shows the delete-success text and finishes after the toast.
                // On failure the page stays open and the result's message is formatted into a long
                // toast.
                if (result.success) {
                    Activity activity = InstallmentDetailActivity.this;
                    String string = activity.getString(StringRes.delete_success);
                    ToastUtil.finishActivityAfterToast(activity, string);
                } else {
                    Activity activity = InstallmentDetailActivity.this;
                    String string = activity.getString(StringRes.delete_failed_with_message, result.message);
                    ToastUtil.toastLong(activity, string, 0, 2);
                }
            }
        });
    }

    /**
     * Fills the progress header and the four repaid/remaining money fields from the installment's
     * credited periods, then shows or hides the finished mark. It requires installmentWithProperty
     * to be set and the binding to exist.
     */
    public final void bindCredited() {
        InstallmentWithProperty property = installmentWithProperty;
        Installment installment = property.getInstallment();
        StringBuilder builder = new StringBuilder().append('#');
        List<Integer> creditedPeriods = installment.credited;
        // Progress counts the credited list when present; otherwise it assumes periods up to
        // nextPeriod - 1 are paid. For example, nextPeriod 4 with 12 periods and no list gives
        // "#3/12".
        String periodInfo = builder.append(creditedPeriods != null ? creditedPeriods.size() : installment.nextPeriod - 1)
                .append('/')
                .append(installment.periods).toString();
        double charge = installment.chargeMoney;
        double chargeTemp = 0.0;
        // A charge of exactly zero selects the no-charge text. Otherwise chargeWay 1 selects the
        // monthly-share text, and any other value selects the first-full text.
        int chargeTip = charge == 0.0 ? StringRes.installment_charge_non_tip
                : installment.chargeWay == 1 ? StringRes.installment_charge_way_monthly_share
                : StringRes.installment_charge_way_first_full;
        String chargeInfo = new StringBuilder(periodInfo).append("  ").append(getString(chargeTip)).toString();
        TextView chargeInfoView = ((DetailBinding) selfPageVB).tvTitleTime;
        chargeInfoView.setText(chargeInfo);
        List<Pair<Double, Double>> creditedPeriod = getPeriodAmounts();
        List<Integer> creditedIds = installment.credited;
        // A missing list is treated as empty, which takes the zero-progress branch below.
        if (creditedIds == null) {
            creditedIds = new ArrayList<>();
        }
        // With nothing repaid yet, both repaid fields show zero and the remaining fields show the
        // full principal and the full charge.
        if (creditedIds.isEmpty()) {
            ((DetailBinding) selfPageVB).tvTotal.setText(AppUtils.formatMoney(0.0, true));
            // In both branches tvFooter and tvTitleAccount hold the remaining principal and
            // charge, while tvTotal and tvAmount hold the repaid amounts.
            TextView principalSurplusView = ((DetailBinding) selfPageVB).tvFooter;
            principalSurplusView.setText(AppUtils.formatMoney(installment.principalMoney, true));
            ((DetailBinding) selfPageVB).tvAmount.setText(AppUtils.formatMoney(0.0, true));
            TextView chargeSurplusView = ((DetailBinding) selfPageVB).tvTitleAccount;
            chargeSurplusView.setText(AppUtils.formatMoney(installment.chargeMoney, true));
        } else {
            // Credited entries are 1-based period numbers that index the per-period amount list,
            // so each must lie between 1 and the list size or get throws.
            Iterator<Integer> iterator = creditedIds.iterator();
            double creditedMoney = 0.0;
            while (iterator.hasNext()) {
                int index = iterator.next() - 1;
                Pair<Double, Double> money = creditedPeriod.get(index);
                // The first value of each pair accumulates repaid principal and the second
                // accumulates repaid charge. Example: periods 1 and 3 credited at (100, 5) each,
                // with principal 1200 and charge 60, give 200 repaid and 1000 remaining principal,
                // plus 10 repaid and 50 remaining charge.
                chargeTemp += money.getFirst();
                creditedMoney = money.getSecond() + creditedMoney;
            }
            ((DetailBinding) selfPageVB).tvTotal.setText(AppUtils.formatMoney(chargeTemp, true));
            TextView principalSurplusView = ((DetailBinding) selfPageVB).tvFooter;
            // Remaining values are plain differences and are not clamped, so pairs summing above
            // the totals would display a negative remainder.
            principalSurplusView.setText(
                    AppUtils.formatMoney(installment.principalMoney - chargeTemp, true));
            ((DetailBinding) selfPageVB).tvAmount.setText(AppUtils.formatMoney(creditedMoney, true));
            TextView chargeSurplusView = ((DetailBinding) selfPageVB).tvTitleAccount;
            chargeSurplusView.setText(
                    AppUtils.formatMoney(installment.chargeMoney - creditedMoney, true));
        }
        // The mark is shown with a green check only when the rules report the installment
        // finished; otherwise it is removed from layout. If the icon cannot be loaded, the mark
        // keeps its previous visibility.
        if (InstallmentRulesKt.isFinished(installment)) {
            Drawable drawable = getDrawable(DrawableIds.ic_chip_check);
            if (drawable != null) {
                // mutate() gives this screen its own drawable state, so the green tint does not
                // change other places that use the same icon.
                Drawable mutated = drawable.mutate();
                if (mutated != null) {
                    mutated.setTint(getColor(ColorIds.colorGreenPerfect));
                    TextView finishSign = ((DetailBinding) selfPageVB).tvTitleStatus;
                    finishSign.setVisibility(View.VISIBLE);
                    TextView finishSignView = ((DetailBinding) selfPageVB).tvTitleStatus;
                    finishSignView.setCompoundDrawablesWithIntrinsicBounds(mutated, null, null, null);
                }
            }
        } else {
            TextView finishSign = ((DetailBinding) selfPageVB).tvTitleStatus;
            finishSign.setVisibility(View.GONE);
        }
    }

    /**
     * Stores and displays a loaded installment, then rebuilds the period schedule list with fresh
     * click handlers; each call replaces the adapter and its listeners. A null argument only shows
     * a load-error toast.
     */
    public final void bindInstallment(InstallmentWithProperty property) {
        if (property != null) {
            // This must be stored first, because bindCredited and getPeriodAmounts read the field
            // rather than the argument.
            installmentWithProperty = property;
            Installment installment = property.getInstallment();
            // Bill installments use a fixed icon; others use their category icon, and keep
            // whatever icon the view already had when no category is attached.
            if (InstallmentRulesKt.isBillInstallment(installment)) {
                ((DetailBinding) selfPageVB).ivIcon.setImageResource(DrawableIds.record_type_bill_install);
            } else {
                RecordCategory category = installmentWithProperty.getCategory();
                if (category != null) {
                    ImageView iconView = ((DetailBinding) selfPageVB).ivIcon;
                    CoroutineUtils.setCategoryIcon(iconView, this, category);
                }
            }
            TextView nameView = ((DetailBinding) selfPageVB).tvTitleBalance;
            nameView.setText(installment.name);
            TextView assetAndMoneyView = ((DetailBinding) selfPageVB).tvTitleRemark;
            Asset asset = installmentWithProperty.getAsset();
            // The total shown comes from InstallmentCalculator.calculateTotal, separately from the
            // principal and charge fields displayed below.
            assetAndMoneyView.setText(getString(StringRes.installment_asset_and_money_info,
                    InstallmentRulesKt.formatAssetName(asset, true),
                    AppUtils.formatMoney(InstallmentCalculator.calculateTotal(installment), true)));
            TextView principalView = ((DetailBinding) selfPageVB).tvNote;
            principalView.setText(AppUtils.formatMoney(installment.principalMoney, true));
            TextView chargeView = ((DetailBinding) selfPageVB).tvDate;
            chargeView.setText(AppUtils.formatMoney(installment.chargeMoney, true));
            ConstraintLayout layout = ((DetailBinding) selfPageVB).root;
            // This block is hidden when the charge is exactly zero.
            layout.setVisibility(installment.chargeMoney != 0.0 ? View.VISIBLE : View.GONE);
            bindCredited();
            UserSession session = UserSession.INSTANCE;
            // The schedule is built only for a VIP session and only when enqueueKillAppWork
            // returns false. Otherwise the list is empty and the empty view below is shown
            // instead.
            List periodBills = session.isVipUser()
                    && !VipKillAppScheduler.instance.enqueueKillAppWork(Messages.KillApp.INSTANCE)
                    ? InstallmentCalculator.INSTANCE.buildSchedule(installment, getPeriodAmounts()) : new ArrayList<>();
            // The empty view tells non-VIP users that membership has expired and tells VIP users
            // that there are no records.
            View emptyView = session.isVipUser() ? BookListViewsKt.emptyView(this, DrawableIds.file_empty_placeholder, StringRes.record_list_empty)
                    : BookListViewsKt.emptyView(this, DrawableIds.file_empty_placeholder, StringRes.event_status_vip_expired);
            InstallmentPlanAdapter periodAdapter = new InstallmentPlanAdapter(periodBills, false);
            RecyclerView recyclerView = ((DetailBinding) selfPageVB).rvDetailItemList;
            recyclerView.setAdapter(periodAdapter);
            // The empty view appears whenever the list has no rows, which includes the non-VIP
            // case above.
            periodAdapter.setEmptyView(emptyView);
            periodAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public final void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int pos) {
                    // The row is read from the adapter's current data at tap time, so positions
                    // follow any later change to the list.
                    InstallmentPeriodBill period = periodAdapter.getData().get(pos);
                    // Type 0 rows open the records of that period: the lookup fills a new LiveData
                    // on each tap, which PeriodRecordsObserver watches with this activity as
                    // owner. Taps on other row types do nothing.
                    if (period.type == 0) {
                        InstallmentDetailActivity activity = InstallmentDetailActivity.this;
                        InstallmentViewModel model = activity.getViewModel();
                        MutableLiveData data = new MutableLiveData<>();
                        InstallmentDetailPartsKt.findPeriodRecords(model, period, data);
                        data.observe(activity, new PeriodRecordsObserver<>(activity));
                    }
                }
            });
            periodAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
                @Override
                public final void onItemChildClick(BaseQuickAdapter<?, ?> adapter, View view, int pos) {
                    // Only child clicks inside type 1 rows act; they offer to credit that period,
                    // which requires membership.
                    if (periodAdapter.getData().get(pos).type == 1) {
                        InstallmentDetailActivity activity = InstallmentDetailActivity.this;
                        // The credit action is created before the membership check but is only run
                        // from the confirmation dialog.
                        InstallmentCreditAction creditAction = new InstallmentCreditAction(activity, periodAdapter, pos);
                        UserInfo user = UserSession.currentUser;
                        boolean isVip;
                        // A user counts as VIP when logged in and either carrying the VIP flag, or
                        // holding a VIP type other than -1 whose expiry time in milliseconds is
                        // still in the future. A missing user always counts as non-VIP.
                        if (user != null && UserSession.loggedIn && UserSession.currentUser != null) {
                            UserInfo currentUser = UserSession.currentUser;
                            if (currentUser != null) {
                                isVip = currentUser.hasVipFlag()
                                        || (currentUser.getVipType() != -1
                                        && currentUser.getVipExpireDate() > System.currentTimeMillis());
                            } else {
                                isVip = false;
                            }
                        } else {
                            isVip = false;
                        }
                        if (!isVip) {
                            // Non-members go to one route when logged in and to the other when
                            // not, both with KEY_VIP_CHARGE set; nothing is credited on this path.
                            if (UserSession.loggedIn && UserSession.currentUser != null) {
                                ARouter.getInstance().build("/us/VCAct").withBoolean("KEY_VIP_CHARGE", true).navigation();
                            } else {
                                ARouter.getInstance().build("/us/AAct").withBoolean("KEY_VIP_CHARGE", true).navigation();
                            }
                        } else {
                            MaterialDialog dialog = new MaterialDialog(activity, MaterialDialog.getDEFAULT_BEHAVIOR());
                            dialog.title(StringRes.tip, null);
                            dialog.message(StringRes.installment_advance_credited_tip, null, null);
                            dialog.negativeButton(StringRes.cancel, null, null);
                            // Confirming runs the credit action through InstallmentExecuteAction;
                            // cancelling only closes the dialog.
                            dialog.positiveButton(StringRes.confirm, null,
                                    new InstallmentExecuteAction(activity, creditAction));
                            // Binding the dialog to the activity's lifecycle keeps it from being
                            // left showing after the page goes away.
                            LifecycleExtKt.lifecycleOwner(dialog, activity);
                            dialog.show();
                        }
                    }
                }
            });
            return;
        }
        // A null installment ends here with a long error toast; the field and views keep whatever
        // an earlier bind set.
        String string = getString(StringRes.error_data_load);
        ToastUtil.toastLong(this, string, 0, 2);
    }

    /**
     * Returns the per-period (principal, charge) pairs from the calculator for the current
     * installment, recomputed on each call. It throws if no installment has been bound yet.
     */
    public final List<Pair<Double, Double>> getPeriodAmounts() {
        InstallmentWithProperty property = installmentWithProperty;
        return InstallmentCalculator.buildPeriodAmounts(property.getInstallment());
    }

    /**
     * Always returns the same list instance built when the activity was constructed.
     */
    @Override
    public List<Module> getItems() {
        return itemList;
    }

    /**
     * Inflates the detail layout into the title root view, then collects every required child view
     * into a DetailBinding. The inflated root must be a SmartRefreshLayout or the final cast
     * throws.
     */
    @Override
    public ViewBinding createBinding() {
        LayoutInflater layoutInflater = getLayoutInflater();
        ViewGroup group = getTitleRootView();
        View view = layoutInflater.inflate(LayoutRes.installment_detail_activity, group, false);
        // Inflating against the group with attach set to false gives the view the group's layout
        // params; addView then attaches it by hand.
        group.addView(view);
        // Each required view is looked up in turn; the first missing one is reported by its resource name.
        int id = ViewIdResources.chargeReturnedTip;
        // id is reassigned before every lookup, so when a check fails it still holds the failing
        // view's id for the message at the end.
        TextView chargeReturnedTip = view.findViewById(id);
        if (chargeReturnedTip != null) {
            id = ViewIdResources.chargeSurplusTip;
            TextView chargeSurplusTip = view.findViewById(id);
            if (chargeSurplusTip != null) {
                id = ViewIdResources.clChargeLayout;
                ConstraintLayout clChargeLayout = view.findViewById(id);
                if (clChargeLayout != null) {
                    id = ViewIdResources.guideline0;
                    Guideline guideline0 = view.findViewById(id);
                    if (guideline0 != null) {
                        id = ViewIdResources.guideline1;
                        Guideline guideline1 = view.findViewById(id);
                        if (guideline1 != null) {
                            id = ViewIdResources.ivInstallationIcon;
                            ImageView ivInstallationIcon = view.findViewById(id);
                            if (ivInstallationIcon != null) {
                                id = ViewIdResources.principalCreditedTip;
                                TextView principalCreditedTip = view.findViewById(id);
                                if (principalCreditedTip != null) {
                                    id = ViewIdResources.principalSurplusTip;
                                    TextView principalSurplusTip = view.findViewById(id);
                                    if (principalSurplusTip != null) {
                                        id = ViewIdResources.recyclerViewInstallmentPerPeriod;
                                        RecyclerView recyclerViewInstallmentPerPeriod = view.findViewById(id);
                                        if (recyclerViewInstallmentPerPeriod != null) {
                                            id = ViewIdResources.tvCharge;
                                            TextView tvCharge = view.findViewById(id);
                                            if (tvCharge != null) {
                                                id = ViewIdResources.tvChargeCredited;
                                                TextView tvChargeCredited = view.findViewById(id);
                                                if (tvChargeCredited != null) {
                                                    id = ViewIdResources.tvChargeSurplus;
                                                    TextView tvChargeSurplus = view.findViewById(id);
                                                    if (tvChargeSurplus != null) {
                                                        id = ViewIdResources.tvChargeTitle;
                                                        TextView tvChargeTitle = view.findViewById(id);
                                                        if (tvChargeTitle != null) {
                                                            id = ViewIdResources.tvInstallmentAssetAndMoneyInfo;
                                                            TextView tvInstallmentAssetAndMoneyInfo = view.findViewById(id);
                                                            if (tvInstallmentAssetAndMoneyInfo != null) {
                                                                id = ViewIdResources.tvInstallmentChargeInfo;
                                                                TextView tvInstallmentChargeInfo = view.findViewById(id);
                                                                if (tvInstallmentChargeInfo != null) {
                                                                    id = ViewIdResources.tvInstallmentFinishSign;
                                                                    TextView tvInstallmentFinishSign = view.findViewById(id);
                                                                    if (tvInstallmentFinishSign != null) {
                                                                        id = ViewIdResources.tvInstallmentName;
                                                                        TextView tvInstallmentName = view.findViewById(id);
                                                                        if (tvInstallmentName != null) {
                                                                            id = ViewIdResources.tvPrincipal;
                                                                            TextView tvPrincipal = view.findViewById(id);
                                                                            if (tvPrincipal != null) {
                                                                                id = ViewIdResources.tvPrincipalCredited;
                                                                                TextView tvPrincipalCredited = view.findViewById(id);
                                                                                if (tvPrincipalCredited != null) {
                                                                                    id = ViewIdResources.tvPrincipalMoneyTitle;
                                                                                    TextView tvPrincipalMoneyTitle = view.findViewById(id);
                                                                                    if (tvPrincipalMoneyTitle != null) {
                                                                                        id = ViewIdResources.tvPrincipalSurplus;
                                                                                        TextView tvPrincipalSurplus = view.findViewById(id);
                                                                                        if (tvPrincipalSurplus != null) {
                                                                                            return new DetailBinding((SmartRefreshLayout) view,
                                                                                                    chargeReturnedTip, chargeSurplusTip, clChargeLayout, guideline0,
                                                                                                    guideline1, ivInstallationIcon, principalCreditedTip,
                                                                                                    principalSurplusTip, recyclerViewInstallmentPerPeriod,
                                                                                                    tvCharge, tvChargeCredited, tvChargeSurplus, tvChargeTitle,
                                                                                                    tvInstallmentAssetAndMoneyInfo, tvInstallmentChargeInfo,
                                                                                                    tvInstallmentFinishSign, tvInstallmentName, tvPrincipal,
                                                                                                    tvPrincipalCredited, tvPrincipalMoneyTitle, tvPrincipalSurplus);
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // This is reached only when a lookup returned null; getResourceName turns the id into its
        // resource name for the exception message.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Setup runs in an order the rest of the class relies on. The binding is cached first because
     * every bind method casts selfPageVB. The delete action and the list layout manager are
     * installed before any data is bound.
     */
    @Override
    protected void initView() {
        selfPageVB = getBinding();
        setActivityTitle(StringRes.installment_event_detail);
        addMenuAction(DrawableIds.icon_delete_trash, new InstallmentDetailActivity$DeleteClickListener(this));
        RecyclerView recyclerView = ((DetailBinding) selfPageVB).rvDetailItemList;
        recyclerView.setLayoutManager(new WrapContentLinearLayoutManager(this));
        // A parcelable installment in the intent is bound immediately. Without it, the id extra is
        // looked up through the view model, with -1 when the extra is absent, and bound when the
        // result arrives.
        InstallmentWithProperty parcelableExtra = getIntent().getParcelableExtra("KEY_INSTALLMENT");
        if (parcelableExtra == null) {
            long installmentId = getIntent().getLongExtra("KEY_INSTALLMENT_ID", -1L);
            InstallmentViewModel model = getViewModel();
            MutableLiveData<InstallmentWithProperty> data = new MutableLiveData<>();
            InstallmentDetailPartsKt.findInstallmentById(model, installmentId, data);
            // Observing with the activity as owner delivers the result on the main thread and
            // stops after the page is destroyed. bindInstallment handles a null result with an
            // error toast.
            data.observe(this, new Observer<InstallmentWithProperty>() {
                @Override
                public void onChanged(InstallmentWithProperty property) {
                    InstallmentDetailActivity activity = InstallmentDetailActivity.this;
                    activity.bindInstallment(property);
                }
            });
        } else {
            bindInstallment(parcelableExtra);
        }
    }

    /**
     * The first call triggers the Koin lookup through the lazy field; later calls return the same
     * instance.
     */
    public final InstallmentViewModel getViewModel() {
        return (InstallmentViewModel) viewModel.getValue();
    }
}
