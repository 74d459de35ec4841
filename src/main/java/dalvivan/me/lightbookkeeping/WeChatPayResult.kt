/*
 * Carries one payment order's parameters as strings, filled by Gson from the JSON keys named in
 * each annotation.
 */
package dalvivan.me.lightbookkeeping

import com.google.gson.annotations.SerializedName

/**
 * Every key matches its property name except appid, which maps to appId.
 */
data class WeChatPayResult(
    @SerializedName("appid")
    val appId: String,
    @SerializedName("merchantId")
    val merchantId: String,
    @SerializedName("prepayId")
    val prepayId: String,
    @SerializedName("packageVal")
    val packageVal: String,
    @SerializedName("nonceStr")
    val nonceStr: String,
    @SerializedName("timestamp")
    val timestamp: String,
    @SerializedName("sign")
    val sign: String,
    @SerializedName("order")
    val order: String
)
