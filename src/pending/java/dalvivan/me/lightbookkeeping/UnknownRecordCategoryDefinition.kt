package dalvivan.me.lightbookkeeping

/** Import template for 钱迹 v5 CSV files. */
class UnknownRecordCategoryDefinition : RecordCategoryBase(
    "钱迹 v5",
    "record_cat_unknown",
    "ID,时间,分类,二级分类,类型,金额,币种,账户1,账户2,备注,已报销,手续费,优惠券,记账者,账单标记,账单图片,关联账单",
    intArrayOf(1),
    4,
    2,
    3,
    5,
    false,
    intArrayOf(9),
    7,
    7,
    8,
    intArrayOf(15),
    0,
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
    arrayOf(
        RecordCategoryType.INCOME, RecordCategoryType.EXPENSE, RecordCategoryType.TRANSFER
    ),
    507494656
)
