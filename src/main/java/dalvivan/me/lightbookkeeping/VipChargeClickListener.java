/*
 * Handles a click on VIP charging with one of three outcomes: a toast when the signed-in user is
 * already VIP, a warning dialog while a redeem-code delay is still running, or otherwise an input
 * dialog whose text goes to CdkRedeemCallback.
 */
package dalvivan.me.lightbookkeeping;

import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.ModalDialog;
import com.afollestad.materialdialogs.input.DialogInputExtKt;

import kotlin.jvm.internal.Intrinsics;

import java.util.Objects;

import dalvivan.me.settings.ui.user.vip.VipChargeActivity;

public final class VipChargeClickListener implements View.OnClickListener {
    public final VipInfoObserver observer;

    public VipChargeClickListener(VipInfoObserver vipInfoObserver) {
        this.observer = vipInfoObserver;
    }

    @Override
    public final void onClick(View view) {
        VipChargeActivity activity = this.observer.activity;
        Objects.requireNonNull(activity);
        ModalDialog behavior = ModalDialog.INSTANCE;
        boolean isVip = false;
        // A missing user or a logged-out session leaves isVip false, so the charge flow continues.
        if (UserSession.currentUser != null && UserSession.loggedIn && UserSession.currentUser != null) {
            UserInfo user = UserSession.currentUser;
            if (user != null) {
                Intrinsics.checkNotNullParameter(user, "$this$isVipUser");
                // VIP when lifetime VIP, or when a VIP type is set and it has not expired yet.
                isVip = user.hasVipFlag()
                        || (user.getVipType() != -1 && user.getVipExpireDate() > System.currentTimeMillis());
            }
        }
        if (isVip) {
            String string = activity.getString(StringRes.vip_cdd_use_error_already_vip);
            Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.vip_cdd_use_error_already_vip)");
            ToastUtils.showToast(activity, string);
        } else {
            long activeCodeDelayTime = activity.getAppPreferences().getActiveCodeDelayTime();
            // The stored delay is an epoch-millisecond moment. While it lies in the future, no
            // code input is offered, and the warning shows that moment in the default locale's
            // date-time format.
            if (activeCodeDelayTime > System.currentTimeMillis()) {
                MaterialDialog dialog = new MaterialDialog(activity, behavior);
                dialog.title(StringRes.warning, null);
                Object[] formatArgs = new Object[]{java.text.DateFormat.getDateTimeInstance().format(activeCodeDelayTime)};
                dialog.message(null, activity.getString(StringRes.user_active_code_delay_tip, formatArgs), null);
                dialog.positiveButton(StringRes.confirm, null, null).show();
            } else {
                MaterialDialog dialog = new MaterialDialog(activity, behavior);
                dialog.title(StringRes.vip_charge_cdk, null);
                // Back presses and outside taps are both disabled for the input dialog.
                dialog.cancelable(false);
                dialog.cancelOnTouchOutside(false);
                // The entered text goes to CdkRedeemCallback, which receives this dialog and the
                // activity.
                DialogInputExtKt.input(dialog, null, StringRes.vip_charge_cdk_input_hint, null, null, 2, 16, true, false,
                        new CdkRedeemCallback(dialog, activity));
                dialog.positiveButton(StringRes.vip_charge_cdk_confirm, null, null).show();
            }
        }
    }
}
