/*
 * Requests a payment key for the VIP type and platform code through the view model's vipApi and
 * returns the raw response.
 */
package dalvivan.me.lightbookkeeping

class FetchAliPayKeyCoroutine(
    private val viewModel: ProViewModel,
    private val vipType: Int
) {
    suspend fun run(): ApiResponse<AliPayKey> {
        return viewModel.vipApi.getAliPayKey(vipType, SdkPlatform.code())
    }
}
