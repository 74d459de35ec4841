/*
 * Holds the add/edit page's click listeners, picker callbacks and observers. Each callback writes
 * its pick both to a field of TemplateAddEditActivity (templateType, category, asset, fromAsset,
 * toAsset, tagNames) and to the matching row's description. SaveTemplateClick later reads those
 * fields and rows back into a TemplateRecord. TemplateViewModel2 writes that record to
 * record_template on the IO dispatcher. statusLiveData and typeLiveData carry the progress and the
 * outcome back, and StatusObserver and ActivityStateObserver turn them into the loading mask, a
 * toast and closing the page. A record source's assets are loaded by id through LiveDataLoaders
 * into the three asset observers.
 */
package dalvivan.me.lightbookkeeping

import android.content.Intent
import android.os.Build
import android.text.InputType
import android.view.View
import android.widget.EditText
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.liveData
import androidx.lifecycle.viewModelScope
import androidx.viewbinding.ViewBinding
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.customview.customView
import com.afollestad.materialdialogs.list.listItemsSingleChoice
import com.google.android.material.button.MaterialButton
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import dalvivan.me.base.core.TagTexts
import dalvivan.me.base.core.YiYuApp
import dalvivan.me.base.database.YiYuDatabase
import dalvivan.me.base.database.entities.Asset
import dalvivan.me.base.database.entities.CategoryNames
import dalvivan.me.base.database.entities.Record
import dalvivan.me.base.database.entities.RecordCategory
import dalvivan.me.base.database.entities.Tag
import dalvivan.me.base.database.entities.TemplateRecord
import dalvivan.me.base.database.forlist.TemplateInfo
import dalvivan.me.base.view.DecorationLeftTextView
import dalvivan.me.base.view.listitem.CompositeItem
import dalvivan.me.base.view.listitem.CompositeItemGroupContainer
import dalvivan.me.bookkeeping.ui.template.TemplateAddEditActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

// The template add/edit page (/bkp/TAEct): its binding, view model, Koin module, and the clicks,
// pickers and observers that TemplateAddEditActivity wires up.

/** The page's views (template_add_activity). */
class TemplateAddBinding(
    private val rootView: SmartRefreshLayout,
    @JvmField val btnSaveTemplate: MaterialButton,
    @JvmField val itemTemplateAsset: CompositeItem,
    @JvmField val itemTemplateAsset2: CompositeItem,
    @JvmField val itemTemplateAutoUse: CompositeItem,
    @JvmField val itemTemplateCategory: CompositeItem,
    @JvmField val itemTemplateCategoryGroup: CompositeItemGroupContainer,
    @JvmField val itemTemplateExpenseIncomeType: CompositeItem,
    @JvmField val itemTemplateFee: CompositeItem,
    @JvmField val itemTemplateMoney: CompositeItem,
    @JvmField val itemTemplateNotIncludeInBudget: CompositeItem,
    @JvmField val itemTemplateNotIncludeInExpenseAndIncome: CompositeItem,
    @JvmField val itemTemplateRemark: CompositeItem,
    @JvmField val itemTemplateTag: CompositeItem,
    @JvmField val tvTemplateType: DecorationLeftTextView,
) : ViewBinding {
    /**
     * The root is the SmartRefreshLayout that was passed in.
     */
    override fun getRoot(): View = rootView
}

/** Reads the assets that a record source names and writes the page's template to record_template. */
class TemplateViewModel2(private val database: YiYuDatabase) : BaseViewModel() {
    /** True while a save runs. */
    val statusLiveData = MutableLiveData<Boolean>()

    /** The save's outcome. */
    val typeLiveData = MutableLiveData<UiState<Unit>>()

    /**
     * This is a suspend call; LiveDataLoaders runs it with the IO dispatcher added to the context.
     */
    suspend fun assetById(id: Int): Asset? = database.getAssetDao().getById(id)

    /** A new template (id 0) is inserted; one with an id is updated in place, keeping its use count. */
    fun saveTemplate(template: TemplateRecord) {
        // LiveData.value must be set on the main thread, and saveTemplate is called from a click.
        statusLiveData.value = true
        viewModelScope.launch {
            try {
                // Only the write runs on IO; viewModelScope resumes on the main thread, so the
                // LiveData values below are set there.
                withContext(Dispatchers.IO) { write(template) }
                typeLiveData.value = UiState.IosBackupResultSuccess(Unit)
            } catch (e: Exception) {
                // When the exception has no message, its toString is reported instead.
                typeLiveData.value = UiState.ErrorState(e.message ?: e.toString())
            } finally {
                // Because this runs in finally, the loading flag drops after success and after
                // failure alike.
                statusLiveData.value = false
            }
        }
    }

    private fun write(t: TemplateRecord) {
        val db = database.openHelper.writableDatabase
        val tags = KoinHolder().fromTags(t.tags)
        // There are twelve values, in the same column order used by both statements; booleans are
        // stored as 1 or 0.
        val values = arrayOf<Any?>(t.type, t.remark, t.money, t.fee, t.recordCatId, t.assetId, t.assetId2,
            if (t.autoSave) 1 else 0, t.bookId, if (t.excludeBudget) 1 else 0,
            if (t.excludeExpenseAndIncome) 1 else 0, tags)
        // An insert appends createDate for the thirteenth placeholder and writes used_times as 0.
        // An update appends the id for WHERE and leaves used_times and create_date untouched.
        if (t.id == 0L) {
            db.execSQL("INSERT INTO record_template (type, remark, money, fee, record_cat_id, asset_id, asset_id2, " +
                "auto_save, book_id, exclude_budget, exclude_ex_in, tags, used_times, create_date) " +
                "VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, 0, ?)", values + t.createDate)
        } else {
            db.execSQL("UPDATE record_template SET type = ?, remark = ?, money = ?, fee = ?, record_cat_id = ?, " +
                "asset_id = ?, asset_id2 = ?, auto_save = ?, book_id = ?, exclude_budget = ?, exclude_ex_in = ?, " +
                "tags = ? WHERE id = ?", values + t.id)
        }
        // Room's invalidation tracker does not see raw execSQL writes by itself. Refreshing its
        // versions lets anything observing record_template query again.
        database.invalidationTracker.refreshVersionsAsync()
    }
}

/** The Koin module that the template page loads. */
@JvmField
val DefaultPageOption = module {
    // get() resolves YiYuDatabase from the Koin graph.
    viewModel { TemplateViewModel2(get()) }
}

/** Loads an asset by id for the page's view model. */
class AssetByIdLoader(val viewModel: TemplateViewModel2, val id: Number, @Suppress("UNUSED_PARAMETER") unused: Any?)

object LiveDataLoaders {
    /**
     * The liveData block emits a single value, the asset or null. The id is narrowed with toInt,
     * so a Long id keeps only its low 32 bits.
     */
    fun load(viewModel: TemplateViewModel2, loader: AssetByIdLoader): LiveData<Asset?> =
        liveData(viewModel.viewModelScope.coroutineContext + Dispatchers.IO) { emit(loader.viewModel.assetById(loader.id.toInt())) }
}

object BookSettings {
    /**
     * The stored book id is widened to Long.
     */
    fun currentBookId(): Long = AppSettings.getCurrentBookId2().toLong()
}

/** Record and template types: 2 is a transfer; 0, 3 and 16 list expense categories. */
object RecordTypes {
    /**
     * For example, typeName(16) gives the expense label and typeName(5) falls through to the
     * unknown label.
     */
    fun typeName(type: Int): String = YiYuApp.getInstance().getString(
        when (type) {
            0, 16 -> R.string.type_expense
            1 -> R.string.type_income
            2 -> R.string.type_transfer
            3 -> R.string.type_reimburse
            9 -> R.string.type_advance_income
            else -> R.string.type_unknown
        }
    )

    /**
     * A null record yields null != 2, so it counts as not a transfer.
     */
    fun isNotTransfer(record: Record?): Boolean = record?.type != 2
}

object RecordHelper {
    /**
     * A null template yields false.
     */
    fun isTransfer(template: TemplateRecord?): Boolean = template?.type == 2

    /** The book's categories of categoryType; the one tapped goes to callback. */
    fun showCategorySelector(
        activity: TemplateAddEditActivity,
        categoryType: Int,
        bookId: Long,
        selectedCategory: RecordCategory?,
        callback: CategoryCallback,
    ) = CategoryDialog.show(CategoryDialog, activity, null, selectedCategory?.id ?: -1, categoryType, false,
        bookId.toInt(), callback::invoke, 0)
}

/**
 * The picked asset goes to callback.invoke, which decides which field receives it.
 */
object AssetSelector {
    fun show(activity: TemplateAddEditActivity, bookIds: List<Long>, callback: AssetSelectedCallback) =
        AssetPicker.chooseAssetWithDefaults(AssetPicker, activity, null, false, false, R.string.template_asset, 0,
            callback::invoke, 10)
}

/** The category picked becomes the template's category. */
class CategoryCallback(private val activity: TemplateAddEditActivity, @Suppress("UNUSED_PARAMETER") type: Int) {
    /**
     * The category replaces any earlier one, and the row shows its display name.
     */
    fun invoke(category: RecordCategory) {
        activity.category = category
        activity.viewBinding.itemTemplateCategory.setDescription(CategoryNames.displayName(category))
    }
}

/** The asset picked becomes the template's asset: the "to" asset of a transfer when isToAsset. */
class AssetSelectedCallback(private val isToAsset: Boolean, private val activity: TemplateAddEditActivity) {
    fun invoke(asset: Asset) {
        // The picker's "no asset" entry has id -1.
        val picked = asset.takeIf { it.id != -1 }
        // With isToAsset the asset goes to toAsset and the second asset row; otherwise it goes to
        // the first asset row.
        if (isToAsset) {
            activity.toAsset = picked
            activity.viewBinding.itemTemplateAsset2.setDescription(picked?.name)
        } else {
            // A transfer (templateType 2) keeps the asset as fromAsset; any other type keeps it as
            // asset. Picking "no asset" (id -1) sets null and clears the row.
            if (activity.templateType == 2) activity.fromAsset = picked else activity.asset = picked
            activity.viewBinding.itemTemplateAsset.setDescription(picked?.name)
        }
    }
}

/**
 * Delegates to the activity, which opens the book's category picker.
 */
class CategoryClick(private val activity: TemplateAddEditActivity, private val bookId: Long) : View.OnClickListener {
    override fun onClick(v: View?) = activity.showCategorySelector(bookId)
}

/**
 * Passes isToAsset false; AssetSelectedCallback then files the asset by templateType.
 */
class AmountClickListener2(private val activity: TemplateAddEditActivity, private val bookId: Long,
                           @Suppress("UNUSED_PARAMETER") type: Int) : View.OnClickListener {
    override fun onClick(v: View?) = activity.showAssetSelector(bookId, false)
}

/**
 * Uses the same path as the asset row; for a transfer the pick becomes fromAsset.
 */
class TransferFromClick(private val activity: TemplateAddEditActivity, private val bookId: Long) : View.OnClickListener {
    override fun onClick(v: View?) = activity.showAssetSelector(bookId, false)
}

/**
 * Passes isToAsset true, so the pick fills toAsset and the second asset row.
 */
class TransferToClick(private val activity: TemplateAddEditActivity, private val bookId: Long) : View.OnClickListener {
    override fun onClick(v: View?) = activity.showAssetSelector(bookId, true)
}

/** Expense or income: a change of side drops the category, which belongs to one side. */
class ExpenseIncomeTypeClick(private val activity: TemplateAddEditActivity, @Suppress("UNUSED_PARAMETER") bookId: Long) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        // Only expense (0) and income (1) are offered. If templateType is anything else, indexOf
        // returns -1 and no item starts selected.
        val types = listOf(0, 1)
        MaterialDialog(activity).show {
            title(R.string.template_type)
            listItemsSingleChoice(items = types.map { RecordTypes.typeName(it) },
                initialSelection = types.indexOf(activity.templateType)) { _, index, text ->
                if (types[index] != activity.templateType) {
                    activity.templateType = types[index]
                    activity.category = null
                    activity.viewBinding.itemTemplateCategory.setDescription(null)
                }
                // The row's label is updated whether or not the side changed.
                activity.viewBinding.itemTemplateExpenseIncomeType.setDescription(text)
            }
        }
    }
}

/**
 * Only the positive button passes the trimmed text to done; cancel leaves everything unchanged.
 */
private fun TemplateAddEditActivity.inputDialog(titleRes: Int, type: Int, text: String, done: (String) -> Unit) {
    val input = EditText(this).apply {
        inputType = type
        setText(text)
    }
    MaterialDialog(this).show {
        title(titleRes)
        customView(view = input)
        positiveButton(R.string.confirm_instruction) { done(input.text.toString().trim()) }
        negativeButton(R.string.cancel)
    }
}

/**
 * Digits and a decimal point only; without TYPE_NUMBER_FLAG_SIGNED no minus sign can be typed.
 */
private const val MONEY_INPUT = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL

/** The amount, shown as typed into the money row; what is no number leaves the row as it was. */
class MoneyClick(private val activity: TemplateAddEditActivity, @Suppress("UNUSED_PARAMETER") mode: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        val item = activity.viewBinding.itemTemplateMoney
        // The dialog starts with the row's current text. "12.5" parses and is written back
        // formatted; text that does not parse, or an empty field, keeps the old row.
        activity.inputDialog(R.string.template_money, MONEY_INPUT, item.getDescription()) { text ->
            text.toDoubleOrNull()?.let { item.setDescription(MoneyFormatter.format(it, 7, false, false)) }
        }
    }
}

class FeeClick(private val activity: TemplateAddEditActivity, @Suppress("UNUSED_PARAMETER") mode: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        val item = activity.viewBinding.itemTemplateFee
        // Follows the same rules as MoneyClick, applied to the transfer fee row.
        activity.inputDialog(R.string.template_transfer_fee, MONEY_INPUT, item.getDescription()) { text ->
            text.toDoubleOrNull()?.let { item.setDescription(MoneyFormatter.format(it, 7, false, false)) }
        }
    }
}

class RemarkClick(private val activity: TemplateAddEditActivity, @Suppress("UNUSED_PARAMETER") mode: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        val item = activity.viewBinding.itemTemplateRemark
        // Any text is accepted, including empty; SaveTemplateClick later turns an empty remark
        // into null.
        activity.inputDialog(R.string.template_remark, InputType.TYPE_CLASS_TEXT, item.getRemark()) { item.setRemark(it) }
    }
}

/**
 * Opens the tag picker through its action with the template's tags ("KT"); the tags it hands
 * back (under the same key) become the template's tags.
 */
class TagClick(private val activity: TemplateAddEditActivity, @Suppress("UNUSED_PARAMETER") mode: Int) : View.OnClickListener {
    /**
     * registerForActivityResult must run before the activity is started, so TagClick has to be
     * built during page setup.
     */
    private val launcher = activity.registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        val data = result.data ?: return@registerForActivityResult
        // From API 33 the typed overload is used; older versions use the deprecated one.
        val tags = if (Build.VERSION.SDK_INT >= 33) data.getParcelableArrayListExtra("KT", Tag::class.java)
        else @Suppress("DEPRECATION") data.getParcelableArrayListExtra<Tag>("KT")
        // Only the tag names are kept; a missing list sets tagNames to null.
        activity.tagNames = tags?.map { it.name }?.toCollection(ArrayList())
        activity.viewBinding.itemTemplateTag.setDescription(tags?.let { TagTexts.joinNames(it, false) })
    }

    override fun onClick(v: View?) {
        val intent = Intent("dalvivan.me.yiyu.action.TagPicker")
        intent.addCategory("dalvivan.me.yiyu.category.TagPicker")
        // setPackage limits the action to components inside this app's own package.
        intent.setPackage(activity.packageName)
        // Each current tag is rebuilt from its name alone, passing the name as both constructor
        // arguments.
        val selected = ArrayList(activity.tagNames.orEmpty().map { Tag(it, it) })
        intent.putParcelableArrayListExtra("KT", selected)
        launcher.launch(intent)
    }
}

/**
 * Builds the template from the page and saves it: an edit keeps the template's id, book, sort,
 * creation date and sync fields. A category page needs a category; a transfer needs both assets
 * and a positive amount.
 */
class SaveTemplateClick(
    private val activity: TemplateAddEditActivity,
    private val templateInfo: TemplateInfo?,
    private val bookId: Long,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        val b = activity.viewBinding
        val type = activity.templateType
        // An empty or unparsable amount becomes 0.0; only transfers reject amounts of 0 or less.
        val money = b.itemTemplateMoney.getDescription().toDoubleOrNull() ?: 0.0
        val transfer = type == 2
        // Checks run in order: category for non-transfers, then both transfer assets, then the
        // transfer amount. The first failure shows a toast and stops the save.
        if (!transfer && activity.category == null) {
            return ToastUtils.show(activity, activity.getString(R.string.template_category_non_error))
        }
        if (transfer && (activity.fromAsset == null || activity.toAsset == null)) {
            return ToastUtils.show(activity, activity.getString(R.string.template_transfer_asset_not_settle))
        }
        if (transfer && money <= 0.0) {
            return ToastUtils.show(activity, activity.getString(R.string.template_transfer_money_error))
        }
        // With no templateInfo, old is null, so the id is 0 and write inserts a new row.
        val old = templateInfo?.template
        // The fee is kept only for transfers, and a transfer has no category. A missing asset is
        // stored as -1, and non-transfers always store -1 as the second asset. For example, an
        // expense with asset id 5 gives assetId 5 and assetId2 -1. An empty tag list is saved as
        // null.
        val template = TemplateRecord(
            old?.id ?: 0L, type, b.itemTemplateRemark.getRemark().ifEmpty { null }, money,
            if (transfer) b.itemTemplateFee.getDescription().toDoubleOrNull() ?: 0.0 else 0.0,
            if (transfer) null else activity.category?.id?.toLong(),
            ((if (transfer) activity.fromAsset else activity.asset)?.id ?: -1).toLong(),
            (if (transfer) activity.toAsset?.id ?: -1 else -1).toLong(),
            old?.sort ?: 0, b.itemTemplateAutoUse.isSwitchChecked, old?.bookId ?: bookId,
            b.itemTemplateNotIncludeInBudget.isSwitchChecked, b.itemTemplateNotIncludeInExpenseAndIncome.isSwitchChecked,
            old?.createDate ?: System.currentTimeMillis(), activity.tagNames?.ifEmpty { null },
            old?.extraInfo, old?.syncTime ?: 0L, old?.sstatus ?: 0, old?.userId ?: "",
        )
        // The outcome comes back through typeLiveData to ActivityStateObserver.
        activity.viewModel.saveTemplate(template)
    }
}

/** Shows the loading mask while a save runs. */
class StatusObserver(private val activity: TemplateAddEditActivity, @Suppress("UNUSED_PARAMETER") type: Int) : Observer<Boolean> {
    /**
     * True shows the mask and false hides it.
     */
    override fun onChanged(value: Boolean) = activity.showLoading(value)
}

/** A saved template closes the page with a toast; a failed save stays with the error. */
class ActivityStateObserver(private val activity: TemplateAddEditActivity, @Suppress("UNUSED_PARAMETER") type: Int) :
    Observer<UiState<Unit>> {
    override fun onChanged(value: UiState<Unit>) {
        // Other UiState values are ignored, so the page stays open.
        if (value is UiState.IosBackupResultSuccess) {
            ToastUtils.show(activity, activity.getString(R.string.save_success))
            activity.finish()
        }
        if (value is UiState.ErrorState) {
            // The error message fills the placeholder of the failure string.
            ToastUtils.show(activity, activity.getString(R.string.save_failed_with_message, value.message))
        }
    }
}

/** A record source's asset, loaded by its id, becomes the template's asset. */
class AssetLoadedObserver(private val activity: TemplateAddEditActivity, @Suppress("UNUSED_PARAMETER") type: Int) :
    Observer<Asset?> {
    override fun onChanged(value: Asset?) {
        // Only the field is set; this observer does not update the asset row's description.
        activity.asset = value
    }
}

/** A transfer record's "from" asset. */
class FromAssetLoadedObserver(private val activity: TemplateAddEditActivity, @Suppress("UNUSED_PARAMETER") type: Int) :
    Observer<Asset?> {
    override fun onChanged(value: Asset?) {
        activity.fromAsset = value
    }
}

/**
 * Case 0 observes a transfer record's "to" asset; case 1 is the title bar's help icon, which tells
 * what a template is for.
 */
class TemplateAddEditCallbacks(private val activity: TemplateAddEditActivity, private val type: Int) :
    Observer<Asset?>, View.OnClickListener {
    override fun onChanged(value: Asset?) {
        // Only the toAsset field changes here.
        activity.toAsset = value
    }

    /**
     * A read-only help dialog with one confirm button that just closes it.
     */
    override fun onClick(v: View?) {
        MaterialDialog(activity).show {
            title(R.string.template)
            message(R.string.template_add_help)
            positiveButton(R.string.confirm_instruction)
        }
    }
}
