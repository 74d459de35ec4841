package dalvivan.me.lightbookkeeping

import com.hankcs.hanlp.HanLP
import dalvivan.me.base.database.YiYuDatabase

/** The data-repair conversions of the category names between simplified and traditional characters. */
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
}
