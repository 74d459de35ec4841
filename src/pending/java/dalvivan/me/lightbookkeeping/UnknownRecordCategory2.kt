package dalvivan.me.lightbookkeeping

/**
 * 松鼠记账的账单列格式
 */
class UnknownRecordCategory2 : RecordCategoryBase(
    "松鼠记账",
    "record_cat_unknown",
    "日期时间,记账方式,金额,类别,账本,账户,账户币种,备注,标签,附件",
    intArrayOf(0),
    1,
    3,
    0,
    2,
    true,
    intArrayOf(7),
    5,
    -1,
    -1,
    intArrayOf(-1),
    8,
    0,
    0,
    0,
    0,
    null,
    null,
    0,
    1,
    0,
    null,
    null,
    null,
    arrayOf(RecordCategoryType.INCOME, RecordCategoryType.EXPENSE)
)
