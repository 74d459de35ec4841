/*
 * Rebuilds the database from the old bill and bill-type lists. It clears every table, maps each
 * bill to a Record and each bill type to a RecordCategory, sums the mapped records into four asset
 * balances, then inserts a default account book, the categories, the records and the assets. The
 * callbacks run on the main dispatcher. Clearing and mapping run before the try block, so their
 * exceptions are not caught here. MigrateBillsCoroutine runs the same migration as a suspend
 * function of a CoroutineScope.
 */
package dalvivan.me.lightbookkeeping

import android.content.Context
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import dalvivan.me.base.core.YiYuApp
import dalvivan.me.base.database.YiYuDatabase
import dalvivan.me.base.database.entities.AccountBook
import dalvivan.me.base.database.entities.Asset
import dalvivan.me.base.database.entities.Record
import dalvivan.me.base.database.entities.RecordCategory
import dalvivan.me.settings.ui.lab.migration.Bill
import dalvivan.me.settings.ui.lab.migration.BillType
import java.util.Calendar
import java.util.Date

/** 开始迁移 */
suspend fun Context.migrate(
    oldBills: List<Bill>,
    oldBillTypes: List<BillType>,
    onSuccess: () -> Unit,
    onFailed: () -> Unit
) {
    val db: YiYuDatabase = LegacyMigrationModule.INSTANCE.database
    val calendar: Calendar = LegacyMigrationModule.INSTANCE.calendar
    //将之前的账户数据全部清空
    db.clearAllTables()
    // Parses each bill's date from the string "year-month-day createTime" using the shared
    // dateTimeFormat.
    val records = oldBills.map {
        val year = it.year
        val month = it.month
        val day = it.day
        val dateFormatter = DateHelper.getInstance().dateTimeFormat
        val date = CommonUtils.parseExact(dateFormatter, "$year-$month-$day ${it.createTime}")
        calendar.time = date
        // 星期一为 1，星期日为 7
        var weekDay = calendar[Calendar.DAY_OF_WEEK] - 1
        if (weekDay == 0) {
            weekDay = 7
        }
        val weekDayAndTime = weekDay to date.time
        val identify = it.identify
        // Prefix "ex" keeps the number, so "ex12" gives 12; "in" adds 30, so "in5" gives 35; any
        // other prefix drops three characters and adds 38. A suffix that is not a number throws
        // NumberFormatException.
        val categoryId = if (identify.startsWith("ex")) {
            Integer.parseInt(identify.substring(2, identify.length))
        } else if (identify.startsWith("in")) {
            Integer.parseInt(identify.substring(2, identify.length)) + 30
        } else {
            Integer.parseInt(identify.substring(3, identify.length)) + 38
        }
        // payWay + 1 becomes the asset id, so payWay 0 to 3 links to assets 1 to 4 below.
        Record(
            it.objectId, it.kind, -1, it.money.toDouble(), it.backup, year, month, day,
            weekDayAndTime.second, categoryId, it.payWay + 1, -1, -1, 1, false, -1, -1L, null, null
        )

    }
    // Uses the same prefix scheme as the bills, so a category id matches the records that point to
    // it; the raw icon is kept in the "record_cat_" name.
    val recordCategories = oldBillTypes.map {
        val icon = it.icon
        val icon2 = if (icon.startsWith("ex")) {
            Integer.parseInt(icon.substring(2, icon.length))
        } else if (icon.startsWith("in")) {
            Integer.parseInt(icon.substring(2, icon.length)) + 30
        } else {
            Integer.parseInt(icon.substring(3, icon.length)) + 38
        }
        RecordCategory(icon2, it.name, "record_cat_${it.icon}", it.kind, it.index, -1, "", -1, 1)
    }

    // 同步资产分类
    val alipay = records.filter { it.assetId == 1 }
    val webchat = records.filter { it.assetId == 2 }
    val cash = records.filter { it.assetId == 3 }
    val bank = records.filter { it.assetId == 4 }
    // A record of type 0 subtracts and any other type adds: type 0 of 20 plus type 1 of 50 gives
    // 30.
    val aliMoney = alipay.sumOf { if (it.type == 0) -it.money else it.money }
    val wechatMoney = webchat.sumOf { if (it.type == 0) -it.money else it.money }
    val cashMoney = cash.sumOf { if (it.type == 0) -it.money else it.money }
    val bankMoney = bank.sumOf { if (it.type == 0) -it.money else it.money }
    // One timestamp is shared by all four assets.
    val time = Date().time
    val aliCat = Asset(
        1, "支付宝", aliMoney, 2, -1, time, 1, "asset_ali", null, 0.0,
        true, true, alipay.size, "#5A9EF7", 0, null, null, null
    )
    val wechatCat = Asset(
        2, "微信", wechatMoney, 2, -1, time, 2, "asset_wx", null, 0.0,
        false, true, webchat.size, "#50B674", 0, null, null, null
    )
    val cashCat = Asset(
        3, "现金", cashMoney, 1, -1, time, 3, "asset_cash", null, 0.0,
        false, true, cash.size, "#FFCE2D", 0, null, null, null
    )
    val bankCat = Asset(
        4, "银行卡", bankMoney, 3, -1, time, 4, "bank_default", null, 0.0,
        false, true, bank.size, null, 0, null, null, null
    )
    val assetCategories = arrayListOf(
        aliCat, wechatCat, cashCat, bankCat
    )

    try {
        // 插入默认账本
        db.accountBookDao.insert(
            AccountBook(
                1,
                1,
                YiYuApp.INSTANCE.getString(R.string.book_daily_name),
                "https://www.helloimg.com/images/2020/12/25/clip-dancing-in-front-of-the-laptop60961505ce07cbbf.png",
                1, 0, 1,
                Date().time,
                true
            )
        )
        // Categories go in before records, and records before assets whose balances came from
        // them.
        db.recordCategoryDao.insertCategories(recordCategories)
        db.recordDao.insertRecords(records)
        db.assetDao.insertAll(assetCategories)

        // Success is reported only after all four inserts finish, on the main thread.
        withContext(Dispatchers.Main) {
            onSuccess()
        }
    } catch (e: Exception) {
        // The toast includes the exception message, then onFailed runs on the main thread.
        toast(getString(R.string.migrate_failed_special_error, e.message))
        withContext(Dispatchers.Main) {
            onFailed()
        }
    }
}

/** The migration as the coroutine that LegacyMigrationModule.migrateData launches. */
class MigrateBillsCoroutine(
    private val context: Context,
    private val bills: List<Bill>,
    private val billTypes: List<BillType>,
    private val onSuccess: () -> Unit,
    private val onFailed: () -> Unit,
    @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>?,
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    /**
     * The scope argument is ignored; the call only forwards the stored arguments to migrate.
     */
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) = context.migrate(bills, billTypes, onSuccess, onFailed)
}
