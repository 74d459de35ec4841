/*
 * Retrofit declaration of the VIP and payment endpoints, each a suspend call returning its result
 * wrapped in ApiResponse. Most endpoints put the user id and type codes into the URL path.
 * getWechatPpid sends them as query parameters instead. activateCode posts them as a form body.
 */
package dalvivan.me.lightbookkeeping

import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface VipApiService {

    @GET("vip/ali-pay/ai-pro/key/{aiProType}/{userId}")
    suspend fun getAiProKey(
        @Path("aiProType") aiProType: Int,
        @Path("userId") userId: String
    ): ApiResponse<AliPayKey>

    @GET("vip/info/aipro/{userId}")
    suspend fun getAiProInfo(@Path("userId") userId: String): ApiResponse<List<ProType>>

    @GET("vip/ali-pay/key/{chargeVipType}/{userId}")
    suspend fun getAliPayKey(
        @Path("chargeVipType") chargeVipType: Int,
        @Path("userId") userId: String
    ): ApiResponse<AliPayKey>

    /**
     * Looks up a payment by the order string, presumably one obtained earlier from a key request;
     * a caller checks it again until the result settles.
     */
    @GET("vip/ali-pay/polling-result/v2/{order}")
    suspend fun getAliPayPollingResult(@Path("order") order: String): ApiResponse<AliPayPollingResult>

    @POST("vip/charge/activation-code")
    @FormUrlEncoded
    suspend fun activateCode(
        @Field("userId") userId: String,
        @Field("activationCode") activationCode: String
    ): ApiResponse<ActivationResult>

    @GET("vip/info/{userId}")
    suspend fun getVipInfo(@Path("userId") userId: String): ApiResponse<VipInfo>

    @GET("vip/pay/wx/get-ppid")
    suspend fun getWechatPpid(
        @Query("chargeVipType") chargeVipType: Int,
        @Query("userId") userId: String
    ): ApiResponse<WeChatPayResult>

    @GET("vip/pay/wx/disable")
    suspend fun disableWechatPay(): ApiResponse<Boolean>

}
