package dalvivan.me.bookkeeping.ui.installment;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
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

import com.alibaba.android.arouter.facade.annotation.Route;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import dalvivan.me.base.database.entities.Asset;
import dalvivan.me.base.database.entities.Installment;
import dalvivan.me.base.database.entities.RecordCategory;
import dalvivan.me.base.database.forlist.InstallmentWithProperty;
import dalvivan.me.base.view.WrapContentLinearLayoutManager;
import dalvivan.me.lightbookkeeping.AppHelpers;
import dalvivan.me.lightbookkeeping.ArouterHelper;
import dalvivan.me.lightbookkeeping.BaseActivity;
import dalvivan.me.lightbookkeeping.BaseViewBindingActivity;
import dalvivan.me.lightbookkeeping.ColorIds;
import dalvivan.me.lightbookkeeping.CoroutineUtils;
import dalvivan.me.lightbookkeeping.DetailBinding;
import dalvivan.me.lightbookkeeping.DialogUtils;
import dalvivan.me.lightbookkeeping.DrawableIds;
import dalvivan.me.lightbookkeeping.FeatureGuard;
import dalvivan.me.lightbookkeeping.FindInstallmentByIdCoroutine;
import dalvivan.me.lightbookkeeping.FindInstallmentByIdErrorHandler;
import dalvivan.me.lightbookkeeping.FindPeriodRecordsCoroutine;
import dalvivan.me.lightbookkeeping.FindPeriodRecordsErrorHandler;
import dalvivan.me.lightbookkeeping.InstallmentCalculator;
import dalvivan.me.lightbookkeeping.InstallmentCreditAction;
import dalvivan.me.lightbookkeeping.InstallmentDetailViewModel;
import dalvivan.me.lightbookkeeping.InstallmentExecuteAction;
import dalvivan.me.lightbookkeeping.InstallmentPeriodAdapter;
import dalvivan.me.lightbookkeeping.InstallmentPeriodBill;
import dalvivan.me.lightbookkeeping.ItemChildClickCallback;
import dalvivan.me.lightbookkeeping.ItemClickCallback;
import dalvivan.me.lightbookkeeping.LayoutIds;
import dalvivan.me.lightbookkeeping.Lazy;
import dalvivan.me.lightbookkeeping.MaterialDialog;
import dalvivan.me.lightbookkeeping.Module;
import dalvivan.me.lightbookkeeping.ModuleListHolder;
import dalvivan.me.lightbookkeeping.Pair;
import dalvivan.me.lightbookkeeping.PeriodRecordsObserver;
import dalvivan.me.lightbookkeeping.RecyclerAdapter;
import dalvivan.me.lightbookkeeping.ResultBoolean;
import dalvivan.me.lightbookkeeping.StringIds;
import dalvivan.me.lightbookkeeping.TextHelpers;
import dalvivan.me.lightbookkeeping.ThreadSafetyMode;
import dalvivan.me.lightbookkeeping.ToastUtil;
import dalvivan.me.lightbookkeeping.UserInfo;
import dalvivan.me.lightbookkeeping.UserSession;
import dalvivan.me.lightbookkeeping.ViewIdResources;
import dalvivan.me.lightbookkeeping.ViewUtils;
import dalvivan.me.lightbookkeeping.VipKillAppScheduler;

/**
 * Detail screen for one installment plan. The plan comes from the intent or is loaded by id, and
 * the activity shows principal and charge totals, the per-period schedule, and delete and
 * advance-credit actions.
 */
@Route(path = "/bkp/IDAct")
public final class InstallmentDetailActivity extends BaseActivity {
    public static final int DEFAULT_FLAG;
    public InstallmentWithProperty installmentWithProperty;
    /**
     * Returned unchanged by getModules, so every call hands back this same list.
     */
    public final List<Module> itemList = AppHelpers.listOf(ModuleListHolder.module);
    /**
     * Resolved once, on first access, under a lock. The injector asks the Koin root scope for an
     * InstallmentDetailViewModel, with no qualifier and no parameters.
     */
    public final Lazy viewModel = AppHelpers.lazy(ThreadSafetyMode.SYNCHRONIZED,
            new InstallmentDetailActivity$ViewModelInjector(this, null, null));

    static {
        DEFAULT_FLAG = 0;
    }

    @Override
    public void onDataReady() {
        // Shows or hides the wait overlay whenever the view model's loading flag changes.
        getViewModel().loading.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean loading) {
                BaseViewBindingActivity activity = InstallmentDetailActivity.this;
                activity.showLoading(loading, StringIds.loading_tip_wait);
            }
        });
        // This stream carries the delete result. On success the activity finishes after the toast;
        // on failure it stays open and shows the returned message.
        getViewModel().recordsLiveData.observe(this, new Observer<ResultBoolean>() {
            @Override
            public void onChanged(ResultBoolean result) {
                if (result.success) {
                    Activity activity = InstallmentDetailActivity.this;
                    String string = activity.getString(StringIds.delete_success);
                    ToastUtil.finishActivityAfterToast(activity, string);
                } else {
                    Activity activity = InstallmentDetailActivity.this;
                    String string = activity.getString(StringIds.delete_failed_with_message, result.message);
                    ToastUtil.showOutError$default(activity, string, 0, 2);
                }
            }
        });
    }

    /**
     * Fills the "#paid/total" line, the charge-way note and the credited and remaining amounts. It
     * reads installmentWithProperty directly, so that field must already be set.
     */
    public final void bindCredited() {
        InstallmentWithProperty property = installmentWithProperty;
        Installment installment = property.getInstallment();
        StringBuilder builder = new StringBuilder().append('#');
        List<Integer> creditedPeriods = installment.creditedPeriods;
        // If no credited list is stored, the paid count falls back to currentPeriod - 1. For
        // example, 3 credited periods of 12 gives "#3/12".
        String periodInfo = builder.append(creditedPeriods != null ? creditedPeriods.size() : installment.currentPeriod - 1)
                .append('/')
                .append(installment.periodCount).toString();
        double charge = installment.chargeMoney;
        double chargeTemp = 0.0;
        // A zero charge always picks the "no charge" text. Otherwise chargeWay 1 picks the
        // monthly-share text, and any other value picks the first-period-full text.
        int chargeTip = charge == 0.0 ? StringIds.installment_charge_non_tip
                : installment.chargeWay == 1 ? StringIds.installment_charge_way_monthly_share
                : StringIds.installment_charge_way_first_full;
        String chargeInfo = TextHelpers.newBuilder(periodInfo, "  ").append(getString(chargeTip)).toString();
        TextView chargeInfoView = ((DetailBinding) selfPageVB).tvInstallmentChargeInfo;
        chargeInfoView.setText(chargeInfo);
        List<Pair<Double, Double>> creditedPeriod = getPeriodAmounts();
        List<Integer> creditedIds = installment.creditedPeriods;
        // A null list counts as nothing credited, so the empty branch below shows zero credited
        // and the full amounts as remaining.
        if (creditedIds == null) {
            creditedIds = new ArrayList<>();
        }
        if (creditedIds.isEmpty()) {
            TextHelpers.setRecordText(((DetailBinding) selfPageVB).tvPrincipalCredited,
                    "selfPageVB.tvPrincipalCredited", 0.0, null, true, 1);
            TextView principalSurplusView = ((DetailBinding) selfPageVB).tvPrincipalSurplus;
            principalSurplusView.setText(AppHelpers.formatMoney0$default(installment.principalMoney, null, true, 1));
            TextHelpers.setRecordText(((DetailBinding) selfPageVB).tvChargeCredited,
                    "selfPageVB.tvChargeCredited", 0.0, null, true, 1);
            TextView chargeSurplusView = ((DetailBinding) selfPageVB).tvChargeSurplus;
            chargeSurplusView.setText(AppHelpers.formatMoney0$default(installment.chargeMoney, null, true, 1));
        } else {
            // Stored period numbers start at 1, hence the - 1 before indexing the per-period
            // amounts. A number outside 1..size of that list throws.
            Iterator<Integer> iterator = creditedIds.iterator();
            double creditedMoney = 0.0;
            while (iterator.hasNext()) {
                int index = iterator.next() - 1;
                Pair<Double, Double> money = creditedPeriod.get(index);
                // The first value of each pair adds to the principal totals and the second to the
                // charge totals. With principal 1200 and periods 1 and 2 each giving (100, 5),
                // credited principal is 200 with 1000 left, and credited charge is 10.
                chargeTemp += money.getFirst();
                creditedMoney = money.getSecond() + creditedMoney;
            }
            TextHelpers.setRecordText(((DetailBinding) selfPageVB).tvPrincipalCredited,
                    "selfPageVB.tvPrincipalCredited", chargeTemp, null, true, 1);
            TextView principalSurplusView = ((DetailBinding) selfPageVB).tvPrincipalSurplus;
            principalSurplusView.setText(
                    AppHelpers.formatMoney0$default(installment.principalMoney - chargeTemp, null, true, 1));
            TextHelpers.setRecordText(((DetailBinding) selfPageVB).tvChargeCredited,
                    "selfPageVB.tvChargeCredited", creditedMoney, null, true, 1);
            TextView chargeSurplusView = ((DetailBinding) selfPageVB).tvChargeSurplus;
            chargeSurplusView.setText(
                    AppHelpers.formatMoney0$default(installment.chargeMoney - creditedMoney, null, true, 1));
        }
        if (AppHelpers.isFinished(installment)) {
            Drawable drawable = ViewUtils.getDrawableCompat(this, DrawableIds.ic_chip_check);
            if (drawable != null) {
                // The drawable is mutated before tinting so the green tint stays on this copy and
                // does not touch other users of the same resource.
                Drawable mutated = drawable.mutate();
                // If the icon cannot be loaded, the finish sign is left unchanged rather than made
                // visible.
                if (mutated != null) {
                    mutated.setTint(ViewUtils.getColorCompat(this, ColorIds.colorGreenPerfect));
                    TextView finishSign = ((DetailBinding) selfPageVB).tvInstallmentFinishSign;
                    ViewUtils.visible(finishSign);
                    TextView finishSignView = ((DetailBinding) selfPageVB).tvInstallmentFinishSign;
                    finishSignView.setCompoundDrawablesWithIntrinsicBounds(mutated, null, null, null);
                }
            }
        } else {
            TextView finishSign = ((DetailBinding) selfPageVB).tvInstallmentFinishSign;
            ViewUtils.gone(finishSign);
        }
    }

    /**
     * Binds the whole screen. A null value, for example an id lookup that returned nothing, only
     * shows a load-error toast and leaves the views as they are.
     */
    public final void bindInstallment(InstallmentWithProperty property) {
        if (property != null) {
            // Must be stored before bindCredited and getPeriodAmounts run, because both read this
            // field.
            installmentWithProperty = property;
            Installment installment = property.getInstallment();
            // Decomposed bills always use the fixed bill icon. Other plans use their category
            // icon, and the icon is left unset when there is no category.
            if (AppHelpers.isDecompose(installment)) {
                ((DetailBinding) selfPageVB).ivInstallationIcon.setImageResource(DrawableIds.record_type_bill_install);
            } else {
                RecordCategory category = installmentWithProperty.getCategory();
                if (category != null) {
                    ImageView iconView = ((DetailBinding) selfPageVB).ivInstallationIcon;
                    AppHelpers.loadCategoryIcon(iconView, this, category);
                }
            }
            TextView nameView = ((DetailBinding) selfPageVB).tvInstallmentName;
            nameView.setText(installment.name);
            TextView assetAndMoneyView = ((DetailBinding) selfPageVB).tvInstallmentAssetAndMoneyInfo;
            Asset asset = installmentWithProperty.getAsset();
            assetAndMoneyView.setText(getString(StringIds.installment_asset_and_money_info,
                    AppHelpers.getAssetDisplayName(asset, true),
                    AppHelpers.formatMoney0$default(AppHelpers.getRemainingAmount(installment), null, true, 1)));
            TextView principalView = ((DetailBinding) selfPageVB).tvPrincipal;
            principalView.setText(AppHelpers.formatMoney0$default(installment.principalMoney, null, true, 1));
            TextView chargeView = ((DetailBinding) selfPageVB).tvCharge;
            chargeView.setText(AppHelpers.formatMoney0$default(installment.chargeMoney, null, true, 1));
            ConstraintLayout layout = ((DetailBinding) selfPageVB).clChargeLayout;
            // The charge block is hidden when the charge is exactly 0.
            ViewUtils.setVisibleOrGone(layout, installment.chargeMoney != 0.0);
            bindCredited();
            UserSession session = UserSession.INSTANCE;
            // The schedule is built only for VIP users whose feature is not blocked. Everyone else
            // gets an empty list, so only the empty view shows.
            List periodBills = session.isVipUser()
                    && !FeatureGuard.INSTANCE.isBlocked(VipKillAppScheduler.INSTANCE.notifyInstallmentVip)
                    ? InstallmentCalculator.INSTANCE.buildSchedule(installment, getPeriodAmounts()) : new ArrayList<>();
            // Non-VIP users see the VIP-expired text in the empty view. A VIP user with the
            // feature blocked gets the default status view instead.
            View emptyView = session.isVipUser() ? AppHelpers.buildStatusView$default(this, 0, 0, null, 7)
                    : AppHelpers.buildStatusView$default(this, 0, StringIds.event_status_vip_expired, null, 5);
            InstallmentPeriodAdapter periodAdapter = new InstallmentPeriodAdapter(periodBills, false);
            RecyclerView recyclerView = ((DetailBinding) selfPageVB).recyclerViewInstallmentPerPeriod;
            ViewUtils.attachAnimationAdapter$default(periodAdapter, null, emptyView, null, null, false, false,
                    recyclerView, 61);
            periodAdapter.setOnItemClickListener(new ItemClickCallback() {
                @Override
                public final void onItemClick(RecyclerAdapter<?, ?> adapter, View view, int pos) {
                    // Only rows of type 0 react to a row tap. Each tap creates a fresh LiveData,
                    // watched for this activity's lifecycle, which receives that period's records.
                    InstallmentPeriodBill period = periodAdapter.data.get(pos);
                    if (period.itemType == 0) {
                        InstallmentDetailActivity activity = InstallmentDetailActivity.this;
                        InstallmentDetailViewModel model = activity.getViewModel();
                        MutableLiveData data = new MutableLiveData<>();
                        CoroutineUtils.launch$default(model, new FindPeriodRecordsCoroutine(model, period, data, null),
                                new FindPeriodRecordsErrorHandler(data, null), false, 4, null);
                        data.observe(activity, new PeriodRecordsObserver<>(activity));
                    }
                }
            });
            periodAdapter.setOnItemChildClickListener(new ItemChildClickCallback() {
                @Override
                public final void onItemChildClick(RecyclerAdapter<?, ?> adapter, View view, int pos) {
                    // Only rows of type 1 start an advance credit, and it runs only after the VIP
                    // check and a confirm dialog.
                    if (periodAdapter.data.get(pos).itemType == 1) {
                        InstallmentDetailActivity activity = InstallmentDetailActivity.this;
                        InstallmentCreditAction creditAction = new InstallmentCreditAction(activity, periodAdapter, pos);
                        UserInfo user = UserSession.user;
                        boolean isVip;
                        if (user != null && UserSession.loggedIn && UserSession.user != null) {
                            UserInfo currentUser = UserSession.user;
                            if (currentUser != null) {
                                // This check differs from session.isVipUser above. A user counts
                                // as VIP if the VIP is permanent, or if vipLevel is not -1 and the
                                // expiry time is still in the future.
                                isVip = AppHelpers.isPermanentVip(currentUser)
                                        || (currentUser.getVipLevel() != -1
                                        && currentUser.getVipExpireTime() > System.currentTimeMillis());
                            } else {
                                isVip = false;
                            }
                        } else {
                            isVip = false;
                        }
                        if (!isVip) {
                            // Non-VIP users are sent to the VIP charge route when logged in, or to
                            // the other route when logged out. Both routes pass KEY_VIP_CHARGE as
                            // true.
                            if (UserSession.loggedIn && UserSession.user != null) {
                                ArouterHelper.getInstance().build("/us/VCAct").withBoolean("KEY_VIP_CHARGE", true).navigation();
                            } else {
                                ArouterHelper.getInstance().build("/us/AAct").withBoolean("KEY_VIP_CHARGE", true).navigation();
                            }
                        } else {
                            MaterialDialog dialog = new MaterialDialog(activity.getHostActivity(), null, 2);
                            MaterialDialog.title$default(dialog, StringIds.tip, null, 2);
                            MaterialDialog.message$default(dialog, StringIds.installment_advance_credited_tip, null, null, 6);
                            MaterialDialog.negativeButton$default(dialog, StringIds.cancel, null, null, 6);
                            MaterialDialog.positiveButton$default(dialog, StringIds.confirm, null,
                                    new InstallmentExecuteAction(activity, creditAction), 2);
                            // The dialog is tied to the host activity's lifecycle.
                            DialogUtils.lifecycleOwner(dialog, activity.getHostActivity());
                            dialog.show();
                        }
                    }
                }
            });
            return;
        }
        String string = getString(StringIds.error_data_load);
        ToastUtil.showOutError$default(this, string, 0, 2);
    }

    /**
     * Amounts for each period, as pairs indexed by period number - 1. This throws if
     * installmentWithProperty has not been set yet.
     */
    public final List<Pair<Double, Double>> getPeriodAmounts() {
        InstallmentCalculator calculator = InstallmentCalculator.INSTANCE;
        InstallmentWithProperty property = installmentWithProperty;
        return calculator.buildPeriodAmounts(property.getInstallment());
    }

    @Override
    public List<Module> getModules() {
        return itemList;
    }

    @Override
    public ViewBinding createViewBinding() {
        LayoutInflater layoutInflater = getLayoutInflater();
        ViewGroup group = getTitleRootView();
        // The layout is inflated without attaching and then added by hand, so it sits under the
        // title root view. Its root must be a SmartRefreshLayout for the cast below.
        View view = layoutInflater.inflate(LayoutIds.installment_detail_activity, group, false);
        group.addView(view);
        // Each required view is looked up in turn; the first missing one is reported by its resource name.
        int id = ViewIdResources.chargeReturnedTip;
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
        // id still holds the last id looked up, which is the first one that was missing.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void renderTitleBar(Bundle bundle) {
        BaseActivity.renderCenterTopBar$default(this, StringIds.installment_event_detail, null, 2, null);
        addActionButton(DrawableIds.icon_delete_trash, new InstallmentDetailActivity$DeleteClickListener(this));
        RecyclerView recyclerView = ((DetailBinding) selfPageVB).recyclerViewInstallmentPerPeriod;
        recyclerView.setLayoutManager(new WrapContentLinearLayoutManager(this));
        // An installment passed in the intent is bound at once. Without one, it is loaded by
        // KEY_INSTALLMENT_ID, which defaults to -1.
        InstallmentWithProperty parcelableExtra = getIntent().getParcelableExtra("KEY_INSTALLMENT");
        if (parcelableExtra == null) {
            long installmentId = getIntent().getLongExtra("KEY_INSTALLMENT_ID", -1L);
            InstallmentDetailViewModel model = getViewModel();
            MutableLiveData<InstallmentWithProperty> data = new MutableLiveData<>();
            CoroutineUtils.launch$default(model, new FindInstallmentByIdCoroutine(model, installmentId, data, null),
                    new FindInstallmentByIdErrorHandler(data, null), false, 4, null);
            // Every value the loader delivers, null included, goes to bindInstallment. That method
            // shows the load-error toast for null.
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

    public final InstallmentDetailViewModel getViewModel() {
        return (InstallmentDetailViewModel) viewModel.getValue();
    }
}
