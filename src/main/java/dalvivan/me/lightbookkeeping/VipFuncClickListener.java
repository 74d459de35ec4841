/*
 * Handles taps on the VIP purchase option list. It reads the tapped product from the adapter,
 * checks the user's membership state and the product's type, and then either shows a toast
 * explaining why paying is not possible or opens a non-cancelable confirmation dialog. The
 * dialog's positive button passes the dialog, activity and product to ChargeConfirmClick; the
 * negative button passes the activity and product to VipPolicyOpener.
 */
package dalvivan.me.lightbookkeeping;

import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.ModalDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import kotlin.jvm.internal.Intrinsics;

import java.util.Objects;

import dalvivan.me.settings.ui.user.vip.VipChargeActivity;

public final class VipFuncClickListener implements OnItemClickListener {

    public final VipChargeTypeAdapter adapter;

    public final VipInfoObserver observer;

    @Override
    public final void onItemClick(BaseQuickAdapter<?, ?> recyclerAdapter, View view, int position) {
        Intrinsics.checkNotNullParameter(recyclerAdapter, "<anonymous parameter 0>");
        Intrinsics.checkNotNullParameter(view, "<anonymous parameter 1>");
        // The activity is read from the observer at click time, not stored at construction.
        VipChargeActivity activity = this.observer.activity;
        // The position indexes the adapter's data list, whose items are cast to VipType.
        VipType vipProduct = (VipType) this.adapter.getData().get(position);
        Objects.requireNonNull(activity);
        ModalDialog style = ModalDialog.INSTANCE;
        UserSession vipManager = UserSession.INSTANCE;
        // For a paid user the tap does nothing: no toast and no dialog.
        if (!vipManager.isPaidUser()) {
            if (!vipProduct.isEnabled()) {
                String string = activity.getString(SettingsStringRes.vip_charge_can_not_pay);
                Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.vip_charge_can_not_pay)");
                ToastUtils.show(activity, string);
            } else if ((!vipManager.isVipUser() || vipProduct.getType() == 8)
                    && (!vipManager.isExpiringVip() || vipProduct.getType() == 6 || vipProduct.getType() == 8)) {
                // The outer condition lets a user who is neither VIP nor expiring VIP pass with
                // any enabled product, while a VIP user passes only with type 8; any combination
                // that fails it is silently ignored. Payment app installation is checked before
                // any dialog is built.
                if (!CommonUtils.isApkInstalled(activity, "com.eg.android.AlipayGphone")) {
                    String string = activity.getString(SettingsStringRes.vip_charge_failed_ali_pay_not_install);
                    Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.vip_c\u2026iled_ali_pay_not_install)");
                    ToastUtils.show(activity, string);
                } else if (vipProduct.getType() == 6) {
                    // Type 6 first shows an explanation dialog before paying
                    MaterialDialog dialog = new MaterialDialog(activity, style);
                    // Type 6 uses a dedicated title and message resource in place of the generic
                    // ones.
                    dialog.title(SettingsStringRes.vip_charge_permanent_local_explain_title, null);
                    dialog.message(SettingsStringRes.vip_charge_permanent_local_explain, null, null);
                    // Back presses and outside taps are both blocked, so the dialog can only be
                    // left through one of its two buttons.
                    dialog.cancelable(false);
                    dialog.cancelOnTouchOutside(false);
                    dialog.negativeButton(SettingsStringRes.vip_policy_footer_tip, null,
                            new VipPolicyOpener(activity, vipProduct));
                    dialog.positiveButton(SettingsStringRes.vip_charge_confirm, null,
                            new ChargeConfirmClick(dialog, activity, vipProduct));
                    dialog.show();
                } else {
                    MaterialDialog dialog = new MaterialDialog(activity, style);
                    dialog.title(SettingsStringRes.vip_charge_title, null);
                    // The generic message formats the product name into the string resource and is
                    // passed as ready text rather than as a resource id.
                    dialog.message(null,
                            activity.getString(SettingsStringRes.vip_charge_message, vipProduct.getName()), null);
                    dialog.cancelable(false);
                    dialog.cancelOnTouchOutside(false);
                    dialog.negativeButton(SettingsStringRes.vip_policy_footer_tip, null,
                            new VipPolicyOpener(activity, vipProduct));
                    dialog.positiveButton(SettingsStringRes.vip_charge_confirm, null,
                            new ChargeConfirmClick(dialog, activity, vipProduct));
                    dialog.show();
                }
            }
        }
    }

    public VipFuncClickListener(VipChargeTypeAdapter adapter, VipInfoObserver observer, VipInfo vipInfo) {
        this.adapter = adapter;
        this.observer = observer;
    }
}
