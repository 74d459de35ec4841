package dalvivan.me.lightbookkeeping

import com.google.gson.annotations.SerializedName as JsonField

data class AliPayKey(

    /**
     * 密钥
     */
    @JsonField("key")
    val key: String,

    /**
     * 订单
     */
    @JsonField("order")
    val order: String)
