/*
 * Extends RecordRepositoryImpl with lookups for the new-record screen, each passing straight
 * through to one DAO: templates, the default asset and remark entries come back as observable
 * LiveData, while loading an account book and saving a remark are suspend calls.
 */
package dalvivan.me.lightbookkeeping

import androidx.lifecycle.LiveData
import kotlinx.coroutines.withContext
import dalvivan.me.base.database.entities.AccountBook
import dalvivan.me.base.database.entities.Asset
import dalvivan.me.base.database.forlist.TemplateWithProperty

class NewRecordRepositoryImpl(
    recordDao: RecordDao,
    categoryDao: CategoryDao,
    private val bookDao: AccountBookDao,
    private val remarkDao: EntityDao,
    private val assetDao: AssetDao,
    private val templateDao: TemplateRecordDao
) : RecordRepositoryImpl(recordDao, categoryDao, assetDao, templateDao), NewRecordRepository {
    override fun getTemplatesWithProperties(groupId: Int, bookId: Int): LiveData<List<TemplateWithProperty>> {
        return templateDao.getTemplates(groupId, bookId)
    }

    override fun getAsset(): LiveData<Asset> {
        return assetDao.observeDefault()
    }

    override suspend fun getAccountBook(bookId: Int): AccountBook {
        // Throws NullPointerException when no book has this id, so callers must pass an existing
        // id.
        return bookDao.getBookById(bookId)!!
    }

    override fun getAssetEntries(day: Int): LiveData<List<Remark>> {
        return remarkDao.observeByCategory(day)
    }

    override suspend fun saveRemark(remark: Remark) {
        // The save runs on ImplRegistry.PRIMARY, whatever dispatcher the caller is on.
        withContext(ImplRegistry.PRIMARY) {
            remarkDao.save(remark)
        }
    }
}
