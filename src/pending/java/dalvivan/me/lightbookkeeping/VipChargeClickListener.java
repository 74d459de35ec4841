package dalvivan.me.lightbookkeeping;

import android.view.View;

import java.util.Objects;

import dalvivan.me.settings.ui.user.vip.VipChargeActivity;

/**
 * Handles taps on the VIP charge entry. It refuses if the user is already VIP, shows a wait notice
 * while a code delay is active, and otherwise opens the code input dialog.
 */
public final class VipChargeClickListener implements View.OnClickListener {
    public final VipInfoObserver observer;

    public VipChargeClickListener(VipInfoObserver vipInfoObserver) {
        this.observer = vipInfoObserver;
    }

    @Override
    public final void onClick(View view) {
        VipChargeActivity activity = this.observer.activity;
        Objects.requireNonNull(activity);
        DefaultDialogBehavior behavior = DefaultDialogBehavior.INSTANCE;
        boolean isVip = false;
        // isVip stays false when nobody is logged in, so logged-out users also reach the delay
        // check and the input dialog.
        if (UserManager.currentUser != null && UserManager.isLoggedIn && UserManager.currentUser != null) {
            UserInfo user = UserManager.currentUser;
            if (user != null) {
                Intrinsics.checkNotNullParameter(user, "$this$isVipUser");
                // VIP when lifetime VIP, or when a VIP type is set and it has not expired yet.
                isVip = CoroutineUtils.isLifetimeVip(user)
                        || (user.getVipType() != -1 && user.getVipExpireTime() > System.currentTimeMillis());
            }
        }
        if (isVip) {
            String string = activity.getString(StringRes.vip_cdd_use_error_already_vip);
            Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.vip_cdd_use_error_already_vip)");
            ToastUtils.showToast(activity, string);
        } else {
            long activeCodeDelayTime = activity.getUserConfig().getActiveCodeDelayTime();
            // The delay is an absolute epoch-millis time. While it lies in the future, code entry
            // is not offered and the tip shows its end time.
            if (activeCodeDelayTime > System.currentTimeMillis()) {
                AppDialog dialog = new AppDialog(activity, behavior);
                AppDialog.title(dialog, StringRes.warning, null, 2);
                Object[] formatArgs = new Object[]{DateFormatter.getInstance().format(activeCodeDelayTime)};
                AppDialog.message(dialog, null, activity.getString(StringRes.user_active_code_delay_tip, formatArgs), null, 5);
                DialogButtons.positiveButton(StringRes.confirm, dialog, null, null, 6);
            } else {
                AppDialog dialog = new AppDialog(activity, behavior);
                AppDialog.title(dialog, StringRes.vip_charge_cdk, null, 2);
                // Both are turned off so the typed code is not lost to a cancel or an outside tap.
                dialog.cancelable(false);
                dialog.cancelOnTouchOutside = false;
                DialogInput.input(dialog, null, StringRes.vip_charge_cdk_input_hint, null, null, 2, 16, false, false,
                        new CdkInputCallback(dialog, activity), 205);
                DialogButtons.positiveButton(StringRes.vip_charge_cdk_confirm, dialog, null, null, 6);
            }
        }
    }
}
