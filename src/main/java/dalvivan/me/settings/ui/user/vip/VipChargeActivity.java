/*
 * Runs the VIP charge screen. A header with the user's name, avatar, charge tip and
 * activation-code button is inflated into the center container, above a recycler layout attached
 * to the page container. On restore the activity sets the toolbar title, binds the header and
 * starts a VIP info request, and VipInfoObserver observes that request's LiveData. onDataReady
 * connects the view model's loading flag to a loading indicator. It connects the view model's
 * result LiveData to either a success dialog with a refreshed header or a failure toast. The view
 * model is resolved through Koin on first use and then reused.
 */
package dalvivan.me.settings.ui.user.vip;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.viewbinding.ViewBinding;

import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;

import java.util.List;
import java.util.Objects;

import dalvivan.me.lightbookkeeping.BaseTopViewActivity;
import dalvivan.me.lightbookkeeping.CommonRecyclerViewLayoutBinding;
import dalvivan.me.lightbookkeeping.CommonUtils;
import dalvivan.me.lightbookkeeping.CoordinateMode;
import dalvivan.me.lightbookkeeping.CoroutineUtils;
import dalvivan.me.lightbookkeeping.Item;
import dalvivan.me.lightbookkeeping.LayoutRes2;
import dalvivan.me.lightbookkeeping.ResultInfo;
import dalvivan.me.lightbookkeeping.StringRes;
import dalvivan.me.lightbookkeeping.ToastUtils;
import dalvivan.me.lightbookkeeping.UserSession;
import dalvivan.me.lightbookkeeping.ViewIds9;
import dalvivan.me.lightbookkeeping.BaseViewModel;
import dalvivan.me.lightbookkeeping.VipChargeTips;
import dalvivan.me.lightbookkeeping.VipChargeUserInfoLayoutBinding;
import dalvivan.me.lightbookkeeping.VipChargeViewModel;
import dalvivan.me.lightbookkeeping.VipInfoErrorCoroutine;
import dalvivan.me.lightbookkeeping.VipInfoObserver;
import dalvivan.me.lightbookkeeping.VipInfoRequest;
import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;
import org.koin.core.module.Module;
import org.koin.java.KoinJavaComponent;

@Route(path = "/us/VCAct")
public final class VipChargeActivity extends BaseTopViewActivity {
    public static final int COMPANION;
    public int state;
    /**
     * Returned unchanged by getTitleText, so this literal ratio string is the title text for any
     * superclass code that reads getTitleText.
     */
    public final String priceRatio;
    /**
     * Fixed at manual coordination and handed back as is by getCoordinateMode.
     */
    public final CoordinateMode coordinateMode;
    /**
     * Single-entry list built once per activity from Item.INFO; getItems returns this same
     * instance on every call.
     */
    public final List<Module> items;
    /**
     * Resolves VipChargeViewModel from Koin on the first getViewModel call and caches it.
     * SYNCHRONIZED mode runs that resolution once even if two threads make the first call
     * together.
     */
    public final Lazy viewModelLazy;

    static {
        COMPANION = 0;
    }

    public VipChargeActivity() {
        super();
        priceRatio = "1:0.224";
        coordinateMode = CoordinateMode.COORDINATE_MANUAL;
        items = CoroutineUtils.listOf(Item.INFO);
        viewModelLazy = CoroutineUtils.lazy(LazyThreadSafetyMode.SYNCHRONIZED, () -> KoinJavaComponent.get(VipChargeViewModel.class));
    }

    /**
     * Casts the activity's binding without checking its type. A null binding throws
     * NullPointerException from requireNonNull, and a binding of another type throws
     * ClassCastException.
     */
    public static final CommonRecyclerViewLayoutBinding getCommonBinding(VipChargeActivity activity) {
        ViewBinding binding = activity.binding;
        Objects.requireNonNull(binding);
        return (CommonRecyclerViewLayoutBinding) binding;
    }

    @Override
    public void onDataReady() {
        // Each change of the loading flag is passed to showLoading together with the
        // loading_tip_wait text.
        getViewModel().loading.observe(this, new Observer() {
            @Override
            public void onChanged(Object value) {
                Boolean isLoading = (Boolean) value;
                VipChargeActivity.this.showLoading(isLoading, StringRes.loading_tip_wait);
            }
        });
        getViewModel().resultLiveData.observe(this, new Observer() {
            @Override
            public void onChanged(Object value) {
                ResultInfo result = (ResultInfo) value;
                // Only data equal to Boolean.TRUE counts as success. Null, false or any
                // non-Boolean data falls through to the failure toast.
                if (Boolean.TRUE.equals(result.data)) {
                    // Rebinds the header before the dialog so the name, avatar, tip and
                    // activation-code button visibility are read again after a successful charge.
                    bindSelfTopView();
                    MaterialDialog dialog = new MaterialDialog(VipChargeActivity.this, MaterialDialog.getDEFAULT_BEHAVIOR());
                    dialog.title(StringRes.vip_charge_title, null);
                    dialog.message(StringRes.vip_charge_success, null, null);
                    dialog.positiveButton(StringRes.confirm, null, null).show();
                } else {
                    Activity activity = VipChargeActivity.this;
                    // The result's message fills the vip_charge_failed format string shown in the
                    // toast.
                    String text = activity.getString(StringRes.vip_charge_failed, result.message);
                    ToastUtils.showToast(activity, text);
                }
            }
        });
    }

    @Override
    public String getTitleText() {
        return priceRatio;
    }

    /**
     * Requires topViewBinding to be inflated by inflateBinding(), or each access throws
     * NullPointerException. Safe to call again to refresh after a charge, and the activation-code
     * button is hidden for special users.
     */
    public final void bindSelfTopView() {
        ViewBinding topView = topViewBinding;
        Objects.requireNonNull(topView);
        TextView tvUserName = ((VipChargeUserInfoLayoutBinding) topView).tvUserName;
        CoroutineUtils.showUserName(this, tvUserName, true);
        ViewBinding avatarView = topViewBinding;
        Objects.requireNonNull(avatarView);
        ShapeableImageView ivUserAvatar = ((VipChargeUserInfoLayoutBinding) avatarView).ivUserAvatar;
        CoroutineUtils.loadAvatar(ivUserAvatar);
        ViewBinding tipView = topViewBinding;
        Objects.requireNonNull(tipView);
        TextView tvVipChargeTip = ((VipChargeUserInfoLayoutBinding) tipView).tvVipChargeTip;
        tvVipChargeTip.setText(VipChargeTips.getVipChargeTip());
        ViewBinding buttonView = topViewBinding;
        Objects.requireNonNull(buttonView);
        MaterialButton btnActivationCodeCharge = ((VipChargeUserInfoLayoutBinding) buttonView).btnActivationCodeCharge;
        CommonUtils.setVisible(btnActivationCodeCharge, !UserSession.INSTANCE.isSpecialUser());
    }

    @Override
    public ViewBinding inflateBinding() {
        LayoutInflater layoutInflater = getLayoutInflater();
        ViewGroup parent = getCenterContainer();
        View root = layoutInflater.inflate(LayoutRes2.vip_charge_user_info_layout, parent, false);
        parent.addView(root);
        // Bind the required child views; the id of the first missing one is reported
        int id = ViewIds9.btnActivationCodeCharge;
        MaterialButton btnActivationCodeCharge = (MaterialButton) root.findViewById(id);
        if (btnActivationCodeCharge != null) {
            id = ViewIds9.ivUserAvatar;
            ShapeableImageView ivUserAvatar = (ShapeableImageView) root.findViewById(id);
            if (ivUserAvatar != null) {
                id = ViewIds9.tvUserName;
                TextView tvUserName = (TextView) root.findViewById(id);
                if (tvUserName != null) {
                    id = ViewIds9.tvVipChargeTip;
                    TextView tvVipChargeTip = (TextView) root.findViewById(id);
                    if (tvVipChargeTip != null) {
                        // The layout's root must be a ConstraintLayout, or this cast throws
                        // ClassCastException even when all four children are found.
                        return new VipChargeUserInfoLayoutBinding((ConstraintLayout) root, btnActivationCodeCharge,
                                ivUserAvatar, tvUserName, tvVipChargeTip);
                    }
                }
            }
        }
        // id still holds the last lookup attempted. For example, if the button and avatar are
        // found but tvUserName is not, the message names the tvUserName resource.
        String resourceName = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public CoordinateMode getCoordinateMode() {
        return coordinateMode;
    }

    @Override
    public List<Module> getItems() {
        return items;
    }

    @Override
    public ViewBinding createBinding() {
        // Attaches the recycler layout straight to the page container with attachToRoot true,
        // unlike the header, which inflateBinding adds by hand.
        return CommonRecyclerViewLayoutBinding.inflate(getLayoutInflater(), getPageContainer(), true);
    }

    @Override
    public void restoreState(Bundle savedInstanceState) {
        setToolbarTitle(StringRes.user_vip);
        // The notice toast appears only when the launching intent carries KEY_VIP_CHARGE as true;
        // a missing extra defaults to false.
        if (getIntent().getBooleanExtra("KEY_VIP_CHARGE", false)) {
            String notice = getString(StringRes.vip_charge_notice);
            ToastUtils.showToast(this, notice);
        }
        bindSelfTopView();
        VipChargeViewModel viewModel = getViewModel();
        // A new LiveData is created per call and shared by the request and its error handler, so
        // the observer below sees only this request's outcome.
        MutableLiveData data = new MutableLiveData<>();
        BaseViewModel.launchDefault(viewModel, new VipInfoRequest(viewModel, data),
                new VipInfoErrorCoroutine(data), false, 4, null);
        // Observing after the launch still receives a value posted earlier, because LiveData
        // delivers its latest value to an observer once the observer becomes active.
        data.observe(this, new VipInfoObserver<>(this));
    }

    public final VipChargeViewModel getViewModel() {
        return (VipChargeViewModel) viewModelLazy.getValue();
    }
}
