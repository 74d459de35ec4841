/*
 * Fixed transfer-type record category built from a comma-separated header string with nine
 * entries. Column fields such as outAccountColumn = 1 and tagColumn = 8 match positions in that
 * string counted from zero.
 */
package dalvivan.me.lightbookkeeping

/**
 * Positions 3 and 6 both hold the same currency header. Only amountColumn 2 is set as the amount.
 */
class TransferCategory :
    RecordCategoryBase(
        "挖财记账",
        "record_cat_unknown",
        "转账时间,转出账户,转出金额,币种,转入账户,转入金额,币种,备注,标签",
        intArrayOf(0),
        -1,
        -1,
        amountColumn = 2,
        isUnlimitedCurrencies = true,
        remarkColumns = intArrayOf(7),
        limitedCurrencyScene = -1,
        outAccountColumn = 1,
        inAccountColumn = 4,
        allowedBillableElements = intArrayOf(-1),
        tagColumn = 8,
        limitedCurrenciesCount = 1,
        categoryType = RecordCategoryType.TRANSFER.type,
        unlimitedCategoryTypes = arrayOf(RecordCategoryType.TRANSFER)
    )
