/*
 * Picks the membership tip text for the signed-in user from the vipType of
 * UserSession.currentUser. Codes 0 and 1 put the expiry date into a month or a year tip, and codes
 * 6 and 8 give the two permanent tips. Code -1, any other code, a null vipType or no user at all
 * fall back to the plain charge tip.
 */
package dalvivan.me.lightbookkeeping;

import java.util.Date;

import kotlin.jvm.internal.Intrinsics;

import dalvivan.me.base.core.YiYuApp;

public final class VipChargeTips {
    public static final String getVipChargeTip() {
        Integer vipType = null;
        UserInfo currentUser = UserSession.currentUser;
        if (currentUser != null) {
            vipType = currentUser.getVipType();
        }

        String tip;
        // vipType is non-null only when currentUser was non-null, which lets the 0 and 1 branches
        // read currentUser without another check.
        if (vipType != null && vipType == -1) {
            tip = CommonUtils.getStringById(StringRes.vip_charge_tip);
        } else if (vipType != null && vipType == 0) {
            // The expiry value is wrapped in a Date and reduced to a local date by
            // AppUtils.toLocalDate. Its toString text becomes the format argument of the tip
            // resource.
            String expireDate = AppUtils.toLocalDate(new Date(currentUser.getVipExpireDate())).toString();
            Intrinsics.checkNotNullExpressionValue(expireDate, "Date(currentUser.vipExpi….toLocalDate().toString()");
            tip = YiYuApp.getInstance().getString(StringRes.vip_charge_month_tip, expireDate);
            Intrinsics.checkNotNullExpressionValue(tip, "YiYuApp.INSTANCE.getStri…ge_month_tip, expireDate)");
        } else if (vipType != null && vipType == 1) {
            String expireDate = AppUtils.toLocalDate(new Date(currentUser.getVipExpireDate())).toString();
            Intrinsics.checkNotNullExpressionValue(expireDate, "Date(currentUser.vipExpi….toLocalDate().toString()");
            tip = YiYuApp.getInstance().getString(StringRes.vip_charge_year_tip, expireDate);
            Intrinsics.checkNotNullExpressionValue(tip, "YiYuApp.INSTANCE.getStri…rge_year_tip, expireDate)");
        } else if (vipType != null && vipType == 6) {
            tip = CommonUtils.getStringById(StringRes.vip_charge_permanent_local_tip);
        } else if (vipType != null && vipType == 8) {
            tip = CommonUtils.getStringById(StringRes.vip_charge_permanent_online_tip);
        } else {
            tip = CommonUtils.getStringById(StringRes.vip_charge_tip);
        }

        return tip;
    }
}
