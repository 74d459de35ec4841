package dalvivan.me.bookkeeping.ui.batchedit

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.liveData
import androidx.lifecycle.viewModelScope
import androidx.viewbinding.ViewBinding
import dalvivan.me.base.core.YiYuApp
import dalvivan.me.base.database.YiYuDatabase
import dalvivan.me.base.database.entities.AccountBook
import dalvivan.me.base.database.entities.Asset
import dalvivan.me.base.database.entities.Record
import dalvivan.me.base.database.entities.RecordCategory
import dalvivan.me.base.database.entities.Tag
import dalvivan.me.base.database.forlist.RecordInfo
import dalvivan.me.base.database.forlist.copy
import dalvivan.me.lightbookkeeping.BaseActivity5
import dalvivan.me.lightbookkeeping.R
import dalvivan.me.lightbookkeeping.TagRecordCrossRef
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.koin.core.module.Module
import java.util.Calendar

/**
 * The changes chosen on the batch-edit content page; a null field leaves that part of each record
 * as it is. The book goes with a category of that book (they are reset together).
 */
class BillBatchEditor(var assetId: Long?) {
    var asset: Asset? = null
    var title: String? = null
    var remarkClear: Boolean = false
    var book: AccountBook? = null
    var category: RecordCategory? = null
    /** The new day as year, month (1 to 12) and day; each record keeps its time of day. */
    var date: Triple<Int, Int, Int>? = null
    var tags: List<Tag>? = null
    var excludeBudget: Boolean? = null
    var excludeInAndEx: Boolean? = null

    /** The record with the chosen changes made on a copy. */
    fun applyTo(record: Record): Record = record.copy().also { copy ->
        title?.let { copy.remark = it }
        if (remarkClear) copy.remark = ""
        assetId?.let { copy.assetId = it.toInt() }
        book?.let { copy.accountBookId = it.id }
        // The category is picked for the first record's type: records of the other type keep theirs.
        category?.let { if (it.type == record.type) copy.recordCatId = it.id }
        excludeBudget?.let { copy.excludeBudget = it }
        date?.let { (year, month, day) ->
            val at = Calendar.getInstance()
            at.timeInMillis = record.recordDateTime
            at.set(year, month - 1, day)
            copy.year = year
            copy.month = month
            copy.day = day
            copy.recordDateTime = at.timeInMillis
        }
    }
}

/**
 * The batch-edit pages' data: the records' edits and deletes, each through the record repository
 * so that the asset balances follow as they do for one record.
 */
class BatchEditViewModel(val mapper: BatchEditAssetMapper) : dalvivan.me.lightbookkeeping.BaseViewModel() {

    /** The records that a delete removed. */
    val resultData = MutableLiveData<List<RecordInfo>>()

    /** The content page's editor, posted after each change. */
    val batchEditState = MutableLiveData<BillBatchEditor>()

    private val db: YiYuDatabase get() = mapper.database.db

    fun postState(editor: BillBatchEditor) = batchEditState.setValue(editor)

    /** Saves the editor's changes into each record; the value is null when saved, else the error's message. */
    fun batchEdit(records: List<RecordInfo>, editor: BillBatchEditor): LiveData<String?> = liveData(Dispatchers.IO) {
        emit(runCatching { save(records, editor) }.exceptionOrNull()?.let { it.message ?: it.toString() })
    }

    private suspend fun save(records: List<RecordInfo>, editor: BillBatchEditor) {
        // One asset object per id, so that several records moved off or onto one asset add up.
        val assets = (BatchEditAssetMapper.mapAssetsByRecordIds(records, mapper) ?: emptyMap()).toMutableMap()
        val newAsset = editor.assetId?.takeIf { it != -1L }?.let { id ->
            assets[id] ?: db.assetDao.getById(id.toInt())?.also { assets[id] = it }
        }
        // Each record's new state is made first, so that a record that can't move leaves every record as it was.
        val updates = records.map { info ->
            val new = editor.applyTo(info.record)
            editor.book?.let { book -> new.recordCatId = categoryInBook(new.recordCatId, book.id) }
            Pair(info.record, new)
        }
        for ((old, new) in updates) {
            val category = db.recordCategoryDao.getCategoryById(new.recordCatId)
            if (editor.assetId != null && category != null) {
                mapper.recordManager.updateRecord(old, new, category, assets[old.assetId.toLong()], newAsset, null)
            } else {
                db.recordDao.updateRecords(listOf(new))
            }
        }
        editor.tags?.let { tags ->
            val ids = records.map { it.record.recordId }
            mapper.billManager.deleteTagRecordRefsByRecordIdLocal(ids)
            mapper.billManager.saveOrUpdateTagRefs(ids.flatMap { id -> tags.map { TagRecordCrossRef(it.id, id) } })
        }
    }

    /** A category of the book: this one, or else the one of its type and name there (as a record's book move finds it). */
    private suspend fun categoryInBook(categoryId: Int, bookId: Int): Int {
        val category = db.recordCategoryDao.getCategoryById(categoryId)
            ?: throw IllegalArgumentException(YiYuApp.getInstance().getString(R.string.error_category_not_find))
        if (category.accountBookId == bookId) return categoryId
        return (db.recordCategoryDao.findCategoryByName(category.type, category.name, bookId)
            ?: throw IllegalArgumentException(YiYuApp.getInstance().getString(R.string.error_category_find_in_target_book, category.name))).id
    }

    /** Moves the records into the book, each to the category of the same name there. */
    fun transferBook(records: List<RecordInfo>, bookId: Int): LiveData<String?> = liveData(Dispatchers.IO) {
        emit(runCatching {
            records.forEach { mapper.recordManager.migrateRecordFromBook(it.record.copy(), bookId) }
        }.exceptionOrNull()?.let { it.message ?: it.toString() })
    }

    /** Deletes the records (their amounts go back to their assets), then posts them. */
    fun deleteRecords(records: List<RecordInfo>) {
        viewModelScope.launch {
            records.forEach { mapper.recordManager.deleteRecord(it.record) }
            mapper.billManager.deleteTagRecordRefsByRecordIdLocal(records.map { it.record.recordId })
            resultData.value = records
        }
    }
}

/**
 * The batch-edit content page's base: the typed page under the title bar, with its steps under
 * the names the page gives them.
 */
abstract class BaseBindingActivity<VB : ViewBinding> : BaseActivity5<VB>() {

    open fun installListeners() {}

    override fun setupListeners() = installListeners()

    fun getContentLayout() = contentContainer()

    /** The page's title. */
    fun setupSmartRefreshLayout(titleRes: Int) = setTitleText(titleRes)

    /** A text action at the title bar's end. */
    fun setToolbarAction(textRes: Int, listener: (android.view.View) -> Unit) = setRightText(textRes, listener)
}

/** The batch-edit pages' Koin module: the view model over the record repository, the tag manager and the database. */
val batchEditModule: Module = org.koin.dsl.module {
    factory<dalvivan.me.lightbookkeeping.AssetDao> { get<YiYuDatabase>().assetDao }
    factory {
        BatchEditViewModel(BatchEditAssetMapper(get<YiYuDatabase>().assetDao,
            get<dalvivan.me.lightbookkeeping.RecordLiveDao>() as dalvivan.me.lightbookkeeping.RecordRepository,
            dalvivan.me.base.database.manager.TagManager(), dalvivan.me.lightbookkeeping.AppDatabase(get())))
    }
}
