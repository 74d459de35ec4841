/*
 * Exposes new-record screen data from NewRecordRepository as LiveData: the default asset, assets
 * by id, templates for a category and account, and categories that follow the latest id passed to
 * setCategoryId. Categories emit nothing until setCategoryId is first called.
 */
package dalvivan.me.bookkeeping.ui.newrecord

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import dalvivan.me.base.database.entities.Asset
import dalvivan.me.base.database.entities.Category
import dalvivan.me.base.database.entities.Record
import dalvivan.me.base.database.forlist.TemplateWithProperty
import dalvivan.me.base.viewmodel.BaseViewModel
import dalvivan.me.lightbookkeeping.Event
import dalvivan.me.lightbookkeeping.NewRecordRepository

class NewRecordViewModel(private val newRecordRepository: NewRecordRepository) : BaseViewModel() {
    // region Data
    val defaultAsset: LiveData<Asset>
        get() = newRecordRepository.getDefaultAsset()

    fun getAssetById(assetId: Int): LiveData<Asset> {
        return newRecordRepository.getAssetById(assetId)
    }

    /**
     * Starts with no value, so switchMap has nothing to map until setCategoryId sets one.
     */
    private val categoryIdLiveData = MutableLiveData<Int>()
    fun setCategoryId(categoryId: Int) {
        categoryIdLiveData.value = categoryId
    }

    /**
     * switchMap stops observing the previous repository LiveData and follows the one for the
     * newest id; setting 3 and then 5 delivers only the categories for 5.
     */
    val categories: LiveData<List<Category>> = Transformations.switchMap(categoryIdLiveData) { param: Int ->
        newRecordRepository.getCategoriesByCategoryID(param)
    }
    // endregion Data

    // region Record
    fun getTemplates(categoryId: Int, accountId: Int): LiveData<List<TemplateWithProperty>> {
        // Each call returns the repository's LiveData directly; nothing is cached here.
        return newRecordRepository.getTemplates(categoryId, accountId)
    }

    /**
     * Kept private so only this class can post; recordLiveDataValue exposes it read-only.
     */
    private val recordLiveData = MutableLiveData<Event<Record>>()
    val recordLiveDataValue: LiveData<Event<Record>>
        get() = recordLiveData
    // endregion Record
}
