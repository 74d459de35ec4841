/*
 * Declares a fixed bill import template: a name, a category key, a CSV header, column indexes,
 * flags and three bill types.
 */
package dalvivan.me.lightbookkeeping

class DefaultLedgerSetup : BillImportTemplate(
    "小青账",
    "record_cat_unknown",
    "收支类型,账单类型,金额,手续费,不计收支,不计预算,分类,子分类,记账日期,备注信息,标签,报销状态,退款状态,退款金额,账本名称,账户名称,转入账户名称,借款账户名称",
    intArrayOf(8), 0, 6, 7, 2, false, intArrayOf(9), 15, 15, 16, intArrayOf(-1), 10, 3, 0, 5, 4, "是",
    "是", 0, 1, 0, null, null, null,
    arrayOf(BillType.INCOME, BillType.EXPENSE, BillType.TRANSFER),
    503906560
)
