/*
 * Declares HTTP endpoints for membership info, Alipay order keys, payment result polling and
 * activation-code redemption. Each method fills its URL placeholders from its path parameters,
 * takes a ContinuationCallback typed to the matching HttpResult, and returns Object.
 */
package dalvivan.me.lightbookkeeping;

public interface VipApi {

    @HttpGet("vip/info/{userId}")
    Object getVipInfo(@PathParam("userId") String userId, ContinuationCallback<? super HttpResult<VipInfo>> callback);

    /**
     * The chargeVipType placeholder is filled from an int parameter under a different name.
     */
    @HttpGet("vip/ali-pay/key/{chargeVipType}/{userId}")
    Object getAlipayKey(@PathParam("chargeVipType") int paymentTypeAndPeriodDays, @PathParam("userId") String userId, ContinuationCallback<? super HttpResult<AliPayOrder>> continuation);

    @HttpGet("vip/ali-pay/polling-result/v2/{order}")
    Object getAlipayPollingResult(@PathParam("order") String orderString, ContinuationCallback<? super HttpResult<PayResult>> callback);

    @HttpPost("vip/charge/activation-code/{userId}/{activationCode}")
    Object redeemActivationCode(@PathParam("userId") String userId, @PathParam("activationCode") String activationCode, ContinuationCallback<? super HttpResult<ActivationResult>> callback);
}
