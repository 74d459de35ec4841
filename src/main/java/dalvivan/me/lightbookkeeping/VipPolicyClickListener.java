/*
 * Click listener that opens the in-app web page for the VIP policy through ARouter, titled with
 * the policy footer string taken from the host's activity.
 */
package dalvivan.me.lightbookkeeping;

import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;

import kotlin.jvm.internal.Intrinsics;

/**
 * 点击后进入VIP协议页面
 */
public final class VipPolicyClickListener implements View.OnClickListener {
    public final VipInfoObserver host;

    public VipPolicyClickListener(VipInfoObserver host, VipInfo vipInfo) {
        this.host = host;
    }

    @Override
    public final void onClick(View v) {
        // 进入VIP协议页面
        String webTitle = this.host.activity.getString(StringRes.vip_policy_footer_tip);
        Intrinsics.checkNotNullExpressionValue(webTitle, "getString(R.string.vip_policy_footer_tip)");
        Intrinsics.checkNotNullParameter(webTitle, "webTitle");
        Intrinsics.checkNotNullParameter("https://guide.app.example/vip/policy", "url");
        // Navigates to the route /base/NWAct, passing the title and the fixed policy address as
        // string extras under KEY_WEB_TITLE and KEY_WEB_URL.
        ARouter.getInstance().build("/base/NWAct")
                .withString("KEY_WEB_TITLE", webTitle)
                .withString("KEY_WEB_URL", "https://guide.app.example/vip/policy").navigation();
    }
}
