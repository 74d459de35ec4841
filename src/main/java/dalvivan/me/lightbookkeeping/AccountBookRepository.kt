package dalvivan.me.lightbookkeeping

import androidx.lifecycle.LiveData
import androidx.lifecycle.Transformations
import com.hankcs.hanlp.HanLP
import dalvivan.me.base.database.YiYuDatabase
import dalvivan.me.base.database.entities.Record
import dalvivan.me.base.database.entities.RecordCategory
import dalvivan.me.base.database.forlist.RecordInfo

/**
 * The data-repair conversions of the category names between simplified and traditional characters,
 * and the records that the auto-bill notification's title sums.
 */
class AccountBookRepository {

    /** Every category name in simplified characters. */
    fun convertToChineseVersion() = convertCategoryNames { HanLP.convertToSimplifiedChinese(it) }

    /** Every category name in traditional characters. */
    fun convertToTranditionalVersion() = convertCategoryNames { HanLP.convertToTraditionalChinese(it) }

    private fun convertCategoryNames(convert: (String) -> String) {
        val db = YiYuDatabase.getInstance()
        db.runInTransaction {
            val sqlite = db.openHelper.writableDatabase
            val names = mutableMapOf<Int, String>()
            sqlite.query("SELECT id, name FROM record_category").use { c ->
                while (c.moveToNext()) names[c.getInt(0)] = c.getString(1)
            }
            for ((id, name) in names) {
                val converted = convert(name)
                if (converted != name) sqlite.execSQL("UPDATE record_category SET name = ? WHERE id = ?", arrayOf<Any>(converted, id))
            }
        }
    }

    /** The bill images that wait for their upload (AppPreferences.imagesQueue). */
    val imagesQueue: Set<String>? get() = dalvivan.me.base.core.AppPreferences().imagesQueue

    fun recordDao() = RecordLookup(YiYuDatabase.getInstance())

    fun categoryDao(): CategoryDao = YiYuDatabase.getInstance().recordCategoryDao

    class RecordLookup(private val db: YiYuDatabase) {
        /** The records of these books between two times, kept up to date. */
        fun query(start: Long, end: Long, bookIds: List<Int>): LiveData<List<RecordInfo>> =
            Transformations.map(db.recordDao.getRecordsByTimeAndAccountBooks(start, end, bookIds)) { list ->
                list.map { RecordInfo.buildFake(it.record) }
            }

        /** A record of this asset and amount between two times (the screenshot import's compare), or null. */
        suspend fun findRecord(assetId: Long, money: Double, begin: Long, end: Long): Record? {
            val id = db.openHelper.readableDatabase.query(
                "SELECT record_id FROM record WHERE asset_id = ? AND money = ? AND record_time BETWEEN ? AND ? LIMIT 1",
                arrayOf<Any>(assetId, money, begin, end)
            ).use { c -> if (c.moveToFirst()) c.getString(0) else null } ?: return null
            return db.recordDao.getRecordById(id)
        }
    }
}

/** The expense and income categories of a book. */
fun CategoryDao.getCategories(bookId: Long): List<RecordCategory> =
    getCategoriesSync(0, bookId.toInt()) + getCategoriesSync(1, bookId.toInt())
