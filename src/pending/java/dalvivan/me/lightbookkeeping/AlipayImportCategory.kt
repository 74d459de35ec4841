package dalvivan.me.lightbookkeeping

/**
 * 支付宝手机账单
 */
class AlipayImportCategory : RecordCategoryBase(
    "支付宝手机账单 v1",
    "record_cat_import_ali",
    "收/支,交易对方,对方账号,商品说明,收/付款方式,金额,交易状态,交易分类,交易订单号,商家订单号,交易时间",
    intArrayOf(
        10,
    ),
    0,
    7,
    0,
    5,
    false,
    intArrayOf(
        3,
    ),
    4,
    -1,
    -1,
    intArrayOf(
        -1,
    ),
    0,
    0,
    0,
    0,
    0,
    null,
    null,
    1,
    20,
    0,
    "支付宝",
    null,
    null,
    arrayOf(
        TransactionType.INCOME,
        TransactionType.EXPENSE,
    ),
)
