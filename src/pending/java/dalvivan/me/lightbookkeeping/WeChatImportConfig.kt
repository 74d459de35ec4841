/*
 * Import layout for WeChat bill exports. It gives the column headers, which columns hold time,
 * income/expense, amount and remark, and which rows hold the header and the data.
 */
package dalvivan.me.lightbookkeeping

/**
 * Indexes refer to positions in titles: 0 is 交易时间, 4 is 收/支, 5 is 金额(元). Category, subcategory,
 * account and tag use -1 because titles has no such column.
 */
class WeChatImportConfig : RecordCategoryBase(
    title = "微信账单",
    publicId = "record_cat_import_wx",
    titles = "交易时间,交易类型,交易对方,商品,收/支,金额(元),支付方式," +
            "当前状态,交易单号,商户单号,备注",
    timeTitleIndexes = intArrayOf(0),
    typeTitleIndex = 4,
    titleRepeatFactor = 1,
    creativeAmountIndex = 5,
    remarkTitleIndexes = intArrayOf(1, 2, 3),
    categoryTitleIndex = -1,
    subCategoryTitleIndex = -1,
    accountTitleIndex = -1,
    tagTitleIndexes = intArrayOf(-1),
    titleRowOffset = 17,
    contentRowStart = 18,
    contentRowOffset = 0,
    accountName = "微信",
    supportedRecordTypes = arrayOf(RecordType.INCOME, RecordType.EXPENSE)
)
