package dalvivan.me.lightbookkeeping

import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import dalvivan.me.base.database.YiYuDatabase
import dalvivan.me.base.database.entities.AccountBook
import dalvivan.me.base.database.entities.Asset
import dalvivan.me.base.database.entities.Record
import dalvivan.me.base.database.entities.RecordCategory
import dalvivan.me.base.database.entities.Tag
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.Calendar

/**
 * The URL scheme's add-bill (yyjz://addbill): the book, category and asset names of the link are
 * looked up, and the bill is saved as a record through the record repository (a transfer through
 * the transfer repository), so the asset balances follow, and the named tags that exist are joined
 * to it. A blank book is the current book.
 */
class BillViewModel(
    private val db: YiYuDatabase,
    private val records: RecordRepository,
    private val transfers: TransferRepository
) {

    private suspend fun findBook(name: String?): AccountBook? {
        val books = db.accountBookDao.loadActiveBooks()
        return if (name.isNullOrBlank()) books.firstOrNull { it.id == AppSettings.getCurrentBookId2() } ?: books.firstOrNull()
        else books.firstOrNull { it.name == name }
    }

    /** The id of the named book; no name is the current book, as the new-record page takes it. */
    private suspend fun findBookId(name: String?): Int? =
        if (name.isNullOrBlank()) AppSettings.getCurrentBookId2() else findBook(name)?.id

    /** Expense and reimburse bills take expense categories, income and advance income income ones. */
    private suspend fun findCategory(name: String?, type: Int?, bookName: String?): RecordCategory? {
        if (name.isNullOrBlank()) return null
        val bookId = findBookId(bookName) ?: return null
        val categoryType = if (type == 1 || type == 9) 1 else 0
        return db.recordCategoryDao.getAllCategories(bookId).firstOrNull { it.name == name && it.type == categoryType }
    }

    private suspend fun findAsset(name: String?): Asset? =
        if (name.isNullOrBlank()) null else withContext(Dispatchers.IO) { db.assetDao.findByName(name) }

    fun loadBook(name: String?): LiveData<AccountBook?> = liveData { emit(findBook(name)) }

    fun loadCategory(name: String?, type: Int?, bookName: String?): LiveData<RecordCategory?> =
        liveData { emit(findCategory(name, type, bookName)) }

    fun loadAsset(name: String?): LiveData<Asset?> = liveData { emit(findAsset(name)) }

    /** The app's tags of these names. */
    private suspend fun findTags(names: List<String>?): List<Tag> =
        if (names.isNullOrEmpty()) emptyList() else TagRepository(db).allTags().filter { it.name in names }

    fun loadTags(names: List<String>?): LiveData<List<Tag>> = liveData { emit(findTags(names)) }

    /** Code 200 with the saved record, or 400 with what is wrong in the link. */
    fun addBillFromUrl(
        type: Int?, book: String?, category: String?, money: Double?, discount: Double,
        assetFrom: String?, assetTo: String?, fee: Double, remark: String, dateTime: String?,
        excludeBudget: Int, exclude: Int, tags: List<String>?
    ): LiveData<ResultInfo<Record>> = liveData {
        val result = try {
            ResultInfo(200, "", saveBill(type, book, category, money, discount, assetFrom, assetTo, fee, remark, dateTime, excludeBudget)
                .also { record -> TagRepository(db).saveTagRefs(findTags(tags).map { TagRecordCrossRef(it.id, record.recordId) }) })
        } catch (e: IllegalArgumentException) {
            ResultInfo<Record>(400, e.message ?: "", null)
        }
        emit(result)
    }

    private suspend fun saveBill(
        type: Int?, bookName: String?, categoryName: String?, money: Double?, discount: Double,
        assetFrom: String?, assetTo: String?, fee: Double, remark: String, dateTime: String?, excludeBudget: Int
    ): Record {
        require(type in listOf(0, 1, 2, 3, 9)) { "type错误：$type" }
        require(money != null && money > 0.0) { "money错误" }
        val bookId = requireNotNull(findBookId(bookName)) { "账本不存在：$bookName" }
        val from = findAsset(assetFrom)
        require(assetFrom.isNullOrBlank() || from != null) { "资产不存在：$assetFrom" }
        val time = parseTime(dateTime)
        val day = Calendar.getInstance().apply { timeInMillis = time }
        val year = day.get(Calendar.YEAR)
        val month = day.get(Calendar.MONTH) + 1
        val date = day.get(Calendar.DAY_OF_MONTH)
        if (type == 2) {
            val to = findAsset(assetTo)
            require(from != null && to != null && from.id != to.id) { "转账需要两个不同的资产" }
            val record = Record(CoroutineUtils.generateRecordId(), 2, 0, money, remark, year, month, date, time,
                0, 0, from.id, to.id, bookId, false, 0, -1L, null, null)
            transfers.saveTransfer(from, to, record, null, fee, true)
            return record
        }
        val category = requireNotNull(findCategory(categoryName, type, bookName)) { "分类不存在：$categoryName" }
        // 记实收: an expense's discount comes off what was paid.
        val paid = if (type == 0 || type == 3) MoneyMath.subtract2(money, discount) else money
        val record = Record(CoroutineUtils.generateRecordId(), type!!, -1, paid, remark, year, month, date, time,
            category.id, 0, 0, 0, bookId, excludeBudget == 1, 0, -1L, null, null)
        if (type == 3) {
            record.fromAssetId = from?.id ?: -1
            record.toAssetId = -1
        } else {
            record.assetId = from?.id ?: -1
        }
        records.saveRecord(record, category, from, null, true)
        return record
    }

    private fun parseTime(dateTime: String?): Long {
        if (dateTime.isNullOrBlank()) return System.currentTimeMillis()
        val formats = DateFormats.getInstance()
        for (format in listOf(formats.dateTimeFormat, formats.dateFormat)) {
            try {
                return format.parse(dateTime)!!.time
            } catch (e: java.text.ParseException) {
            }
        }
        throw IllegalArgumentException("datetime错误：$dateTime")
    }
}
