/*
 * Describes a twelve-column import layout with a header row, reading from row 1 of sheet 0: amount
 * at index 3, account 6, tag 8, remark 11, while target account, fee and members use -1.
 */
package dalvivan.me.lightbookkeeping

class UnknownRecordCategory : RecordCategoryBase(
    "挖财记账",
    "record_cat_unknown",
    "日期时间,类型,类别,金额,币种,收付款人,收付账户,参与人,标签,商家,属性,备注",
    intArrayOf(0),
    1,
    2,
    amountColumn = 3,
    hasHeader = true,
    remarkColumns = intArrayOf(11),
    accountColumn = 6,
    targetAccountColumn = -1,
    feeColumn = -1,
    memberColumns = intArrayOf(-1),
    tagColumn = 8,
    startRow = 1,
    sheetIndex = 0,
    dateFormat = null,
    charset = null,
    categoryTypes = arrayOf(
        RecordCategoryType.INCOME,
        RecordCategoryType.EXPENSE
    )
)
