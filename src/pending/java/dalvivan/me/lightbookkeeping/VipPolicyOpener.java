package dalvivan.me.lightbookkeeping;

import dalvivan.me.settings.ui.user.vip.VipChargeActivity;

/**
 * Callback taking one argument: the dialog handle passed when the VIP policy entry is chosen.
 */
public final class VipPolicyOpener extends LambdaBase implements UnaryFunction {
    public final VipChargeActivity activity;
    public final VipType vipType;

    @Override
    public Object invoke(Object o) {
        invoke((DialogHandle) o);
        return UnitResult.INSTANCE;
    }

    public final void invoke(DialogHandle it) {
        Checks.checkParameterNotNull(it, "it");
        String string = this.activity.getString(StringRes.vip_policy_footer_tip);
        Checks.checkExpressionNotNull(string, "getString(R.string.vip_policy_footer_tip)");
        Checks.checkParameterNotNull(string, "webTitle");
        Checks.checkParameterNotNull("https://guide.example/vip/policy", "url");
        // Opens the web route with the localized footer tip as KEY_WEB_TITLE and the fixed policy
        // address as KEY_WEB_URL.
        AppHelpers.navigateWithExtras("/base/NWAct", "KEY_WEB_TITLE", string, "KEY_WEB_URL", "https://guide.example/vip/policy");
    }

    public VipPolicyOpener(VipChargeActivity activity, VipType vipType) {
        super(1);
        this.activity = activity;
        this.vipType = vipType;
    }
}
