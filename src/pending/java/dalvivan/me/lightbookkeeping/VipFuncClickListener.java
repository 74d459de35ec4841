package dalvivan.me.lightbookkeeping;

import android.view.View;

import java.util.Objects;

import dalvivan.me.settings.ui.user.vip.VipChargeActivity;

/**
 * Handles a tap on a VIP product row. It decides whether that product can be bought now and, if
 * so, opens a confirmation dialog for it.
 */
public final class VipFuncClickListener implements OnItemClickListener {

    public final VipChargeTypeAdapter adapter;

    public final VipInfoObserver observer;

    @Override
    public final void onItemClick(RecyclerAdapter<?, ?> recyclerAdapter, View view, int position) {
        ParamChecks.checkParam(recyclerAdapter, "<anonymous parameter 0>");
        ParamChecks.checkParam(view, "<anonymous parameter 1>");
        VipChargeActivity activity = this.observer.activity;
        // position indexes adapter.items directly, so it must lie within the adapter's current
        // list.
        VipProduct vipProduct = this.adapter.items.get(position);
        Objects.requireNonNull(activity);
        DialogStyle style = DialogStyle.INSTANCE;
        VipManager vipManager = VipManager.INSTANCE;
        // A permanent VIP gets no reaction at all: no toast and no dialog.
        if (!vipManager.isPermanentVip()) {
            if (!vipProduct.isPayable()) {
                String string = activity.getString(SettingsStringRes.vip_charge_can_not_pay);
                ParamChecks.checkValue(string, "getString(R.string.vip_charge_can_not_pay)");
                ToastUtils.show(activity, string);
            } else if ((!vipManager.isVip() || vipProduct.getType() == 8)
                    && (!vipManager.isExpiringVip() || vipProduct.getType() == 6 || vipProduct.getType() == 8)) {
                // Reached only when the user is not VIP or the type is 8, and also is not expiring
                // or the type is 6 or 8. Every other payable case ends silently.
                if (!PackageUtils.isAppInstalled(activity, "com.eg.android.AlipayGphone")) {
                    // Payment needs the Alipay app, so it is checked by package name before any
                    // dialog opens.
                    String string = activity.getString(SettingsStringRes.vip_charge_failed_ali_pay_not_install);
                    ParamChecks.checkValue(string, "getString(R.string.vip_c\u2026iled_ali_pay_not_install)");
                    ToastUtils.show(activity, string);
                } else if (vipProduct.getType() == 6) {
                    // Type 6 first shows an explanation dialog before paying
                    AppDialog dialog = new AppDialog(activity, style);
                    AppDialog.titleDefault(dialog, SettingsStringRes.vip_charge_permanent_local_explain_title, null, 2);
                    AppDialog.messageDefault(dialog, SettingsStringRes.vip_charge_permanent_local_explain, null, null, 6);
                    // The dialog cannot be cancelled, so the user leaves only through one of its
                    // two buttons.
                    dialog.cancelable(false);
                    dialog.cancelOnTouchOutside = false;
                    AppDialog.negativeButtonDefault(dialog, SettingsStringRes.vip_policy_footer_tip, null,
                            new PermanentPolicyClick(activity, vipProduct), 2);
                    AppDialog.positiveButtonDefault(dialog, SettingsStringRes.vip_charge_confirm, null,
                            new PermanentConfirmClick(dialog, activity, vipProduct), 2);
                    dialog.show();
                } else {
                    AppDialog dialog = new AppDialog(activity, style);
                    AppDialog.titleDefault(dialog, SettingsStringRes.vip_charge_title, null, 2);
                    AppDialog.messageDefault(dialog, null,
                            activity.getString(SettingsStringRes.vip_charge_message, vipProduct.getName()), null, 5);
                    // Same rule as the type 6 dialog: the user leaves only through a button.
                    dialog.cancelable(false);
                    dialog.cancelOnTouchOutside = false;
                    AppDialog.negativeButtonDefault(dialog, SettingsStringRes.vip_policy_footer_tip, null,
                            new ChargePolicyClick(activity, vipProduct), 2);
                    AppDialog.positiveButtonDefault(dialog, SettingsStringRes.vip_charge_confirm, null,
                            new ChargeConfirmClick(dialog, activity, vipProduct), 2);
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
