/*
 * Holds LiveData results for template edits, which a screen can observe after calling the save
 * method.
 */
package dalvivan.me.lightbookkeeping

import androidx.lifecycle.MutableLiveData

class TemplateViewModel(val templateDao: TemplateDataSource) : BaseViewModel() {
    val saveResult = MutableLiveData<ResultBoolean<TemplateRecord>>()
    val statusResult = MutableLiveData<ResultBoolean<TemplateRecord>>()

    fun saveOrUpdateTemplate(template: TemplateRecord, isUpdate: Boolean) {
        // The first block saves and posts the template as a success; if it throws, the second
        // block posts the error together with the same template.
        executeWithErrorHandler({
            templateDao.saveOrUpdateTemplate(template, isUpdate)
            saveResult.value = successResult(template)
        }, {
            saveResult.value = errorResult(it, template)
        })
    }

}
