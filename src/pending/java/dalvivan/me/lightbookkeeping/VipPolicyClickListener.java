package dalvivan.me.lightbookkeeping;

import android.view.View;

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
        // The title comes from a string resource, so the page heading follows the app locale.
        RuntimeChecks.checkExpressionNotNull(webTitle, "getString(R.string.vip_policy_footer_tip)");
        RuntimeChecks.checkParameterNotNull(webTitle, "webTitle");
        RuntimeChecks.checkParameterNotNull("https://guide.app.example/vip/policy", "url");
        // The receiving screen must read the title and URL under these exact extra key names.
        AppHelpers.navigateWithExtras("/base/NWAct",
                "KEY_WEB_TITLE", webTitle,
                "KEY_WEB_URL", "https://guide.app.example/vip/policy"
        );
    }
}
