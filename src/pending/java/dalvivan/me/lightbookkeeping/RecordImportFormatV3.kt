/*
 * Configures the base class with a fifteen-column comma-separated header, fixed numeric settings
 * and the income, expense and transfer record types.
 */
package dalvivan.me.lightbookkeeping

class RecordImportFormatV3 : RecordCategoryBase(
    "钱迹 v3",
    "record_cat_unknown",
    "ID,时间,分类,类型,金额,币种,账户1,账户2,备注,已报销,手续费,优惠券,记账者,账单标记,账单图片",
    intArrayOf(1), 3, 2, 0, 4, false, intArrayOf(8), 6, 6, 7, intArrayOf(14), 0, 0, 0, 0, 0, null, null, 0, 1,
    0, null, null, null,
    arrayOf(RecordCategoryType.INCOME, RecordCategoryType.EXPENSE, RecordCategoryType.TRANSFER)
)
