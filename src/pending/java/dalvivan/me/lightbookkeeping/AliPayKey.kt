package dalvivan.me.lightbookkeeping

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
