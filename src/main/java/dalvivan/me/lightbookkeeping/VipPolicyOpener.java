/*
 * A MaterialDialog callback for the VIP charge screen. When it is called, it reads the
 * vip_policy_footer_tip title from the activity's resources. It then uses ARouter to open the
 * "/base/NWAct" route, passing that title and the fixed policy URL as string extras.
 */
package dalvivan.me.lightbookkeeping;

import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.android.arouter.launcher.ARouter;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import dalvivan.me.settings.ui.user.vip.VipChargeActivity;

public final class VipPolicyOpener extends Lambda implements Function1 {
    public final VipChargeActivity activity;
    public final VipType vipType;

    @Override
    public Object invoke(Object o) {
        // Bridge from the untyped Function1 call, so an argument that is not a MaterialDialog
        // fails here with ClassCastException.
        invoke((MaterialDialog) o);
        return Unit.INSTANCE;
    }

    public final void invoke(MaterialDialog it) {
        // A null dialog is rejected before any navigation starts.
        Intrinsics.checkNotNullParameter(it, "it");
        String string = this.activity.getString(StringRes.vip_policy_footer_tip);
        Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.vip_policy_footer_tip)");
        Intrinsics.checkNotNullParameter(string, "webTitle");
        Intrinsics.checkNotNullParameter("https://guide.example/vip/policy", "url");
        ARouter.getInstance().build("/base/NWAct").withString("KEY_WEB_TITLE", string).withString("KEY_WEB_URL", "https://guide.example/vip/policy").navigation();
    }

    public VipPolicyOpener(VipChargeActivity activity, VipType vipType) {
        // Arity 1 matches Function1.
        super(1);
        this.activity = activity;
        this.vipType = vipType;
    }
}
