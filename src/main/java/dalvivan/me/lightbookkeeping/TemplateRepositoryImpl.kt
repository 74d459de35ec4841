/*
 * Stores and removes template records through the DAO on the Default dispatcher. After each write
 * it calls BackupManager.runAutoBackup, once the DAO call has returned. Reads return the DAO's
 * LiveData directly, without switching dispatchers.
 */
package dalvivan.me.lightbookkeeping

import androidx.lifecycle.LiveData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import dalvivan.me.base.database.forlist.TemplateWithProperty

class TemplateRepositoryImpl(private val templateRecordDao: TemplateRecordDao) : TemplateDataSource {
    override suspend fun saveOrUpdateTemplate(template: TemplateRecord, isUpdate: Boolean) = withContext(Dispatchers.Default) {
        // Only an insert stamps bookId from AppSettings. An update keeps whatever bookId the
        // template already carries.
        if (isUpdate) {
            templateRecordDao.updateTemplate(template)
        } else {
            template.bookId = AppSettings.getCurrentBookId2()
            templateRecordDao.insertTemplate(template)
        }
        BackupManager.runAutoBackup()
    }

    override suspend fun deleteTemplate(template: TemplateRecord) = withContext(Dispatchers.Default) {
        templateRecordDao.deleteTemplate(template)
        BackupManager.runAutoBackup()
    }

    override fun getTemplatesByType(type: Int, bookId: Int): LiveData<List<TemplateWithProperty>> = templateRecordDao.getTemplates(type, bookId)
}
