/*
 * Configures RecordCategoryBase for one CSV-style import layout. It expects one header row
 * matching headerText, no footer rows and no explicit date formats, and maps type ids in the order
 * income, expense, transfer.
 */
package dalvivan.me.lightbookkeeping

class RecordCategoryTable() : RecordCategoryBase(
    keyword = "钱迹 v2",
    unknownCategoryName = "record_cat_unknown",
    headerText = "ID,时间,分类,类型,金额,账户1,账户2,备注,已报销,记账者,账单标记,账单图片",
    partHeaderDelimiter = intArrayOf(1),
    dateTimePosition = 3,
    typeIdPosition = 2,
    idColumn = 4,
    amountPosition = intArrayOf(7),
    accountPosition = 5,
    accountPosition2 = 5,
    notesPosition = 6,
    billPictureRelPathPosition = intArrayOf(11),
    headerRowCount = 1,
    footerRowCount = 0,
    dateTimeFormats = null,
    nameIdMap = arrayOf(
        RecordCategoryType.INCOME,
        RecordCategoryType.EXPENSE,
        RecordCategoryType.TRANSFER
    )
)
