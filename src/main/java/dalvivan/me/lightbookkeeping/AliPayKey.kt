/*
 * Holds a key string and an order string, mapped by Gson under those JSON names.
 */
package dalvivan.me.lightbookkeeping

import com.google.gson.annotations.SerializedName

data class AliPayKey(

    /**
     * 密钥
     */
    @SerializedName("key")
    val key: String,

    /**
     * 订单
     */
    @SerializedName("order")
    val order: String)
