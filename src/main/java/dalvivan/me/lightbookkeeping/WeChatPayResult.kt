package dalvivan.me.lightbookkeeping

import com.google.gson.annotations.SerializedName as JsonName

/**
 * JSON names match the property names except appid; every field is a non-null String.
 */
data class WeChatPayResult(
    @JsonName("appid")
    val appId: String,
    @JsonName("merchantId")
    val merchantId: String,
    @JsonName("prepayId")
    val prepayId: String,
    @JsonName("packageVal")
    val packageVal: String,
    @JsonName("nonceStr")
    val nonceStr: String,
    @JsonName("timestamp")
    val timestamp: String,
    @JsonName("sign")
    val sign: String,
    @JsonName("order")
    val order: String
)
