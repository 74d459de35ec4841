package dalvivan.me.lightbookkeeping

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Build
import android.text.InputType
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatEditText
import androidx.lifecycle.LiveData
import androidx.lifecycle.LiveDataScope
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import androidx.lifecycle.map
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.input.input
import com.afollestad.materialdialogs.list.listItems
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.android.material.button.MaterialButton
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.tencent.mmkv.MMKV
import dalvivan.me.base.database.YiYuDatabase
import dalvivan.me.base.database.entities.Asset
import dalvivan.me.base.database.entities.BillImage
import dalvivan.me.base.database.entities.Record
import dalvivan.me.base.database.entities.RecordCategory
import dalvivan.me.base.database.entities.Tag
import dalvivan.me.base.database.forlist.CategoryWithParent
import dalvivan.me.base.database.forlist.RecordInfo
import dalvivan.me.base.database.forlist.RecordWithProperty
import dalvivan.me.base.database.forlist.billId
import dalvivan.me.base.database.forlist.extrainfo.relinfo.deleteOriginalBillLinkedRefundInfo
import dalvivan.me.base.database.forlist.extrainfo.relinfo.updateOriginalBillLinkedRefundsInfo
import dalvivan.me.base.database.forlist.extrainfo.relinfo.updateRefundBillLinkedOriginalBillId
import dalvivan.me.base.view.DecorationLeftTextView
import dalvivan.me.base.view.TitleView
import dalvivan.me.base.view.listitem.CompositeItem
import dalvivan.me.bookkeeping.ui.linkbillselect.SelectLinkedBillActivity
import dalvivan.me.bookkeeping.ui.refund.UpdateRefundLiveDataBlock
import java.time.LocalDate
import java.time.ZoneId
import java.util.Calendar
import java.util.Date
import kotlin.math.abs
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

// The refund screen (RefundActivity) and its linked-bill picker (SelectLinkedBillActivity): the
// pieces that they call and the first commit lacks, each written from its callers.

/** The refund screen's Koin module: its view model and the record DAO that the bill picker reads. */
val refundModule = module {
    viewModel {
        val db = get<YiYuDatabase>()
        RefundViewModel(db.getRecordDao(), db.getRecordCategoryDao(), db.getAssetDao(), db.getRecordTemplateDao())
    }
    factory<RecordDao> { get<YiYuDatabase>().getRecordDao() }
}

/** The outcome of a save that the refund screen observes. */
sealed class Resource<out T> {
    class Success<T>(val data: T) : Resource<T>()
    class Error(val message: String) : Resource<Nothing>()
}

/** A record with its category and asset names, as the refund screen shows and hands it on. */
fun RecordWithProperty.toRecordInfo(): RecordInfo =
    RecordInfo(record, CategoryWithParent(category, null), assetName, assetFromName, assetToName)

/**
 * The record writes of a refund: a record's row alone, or a refund whose money and asset change
 * (the balances follow, as for any record).
 */
class RefundRecordManager(
    private val recordDao: RecordDao,
    private val categoryDao: CategoryDao,
    private val assetDao: AssetDao,
    templateDao: TemplateRecordDao
) : RecordRepositoryImpl(recordDao, categoryDao, assetDao, templateDao) {

    suspend fun updateRecord(record: Record) = recordDao.updateRecords(listOf(record))

    suspend fun updateRefundRecord(oldRecord: Record, newRecord: Record, newAsset: Asset?, oldTags: List<Tag>?, newTags: List<Tag>?) {
        val oldAsset = if (oldRecord.assetId == -1) null else assetDao.getById(oldRecord.assetId) as Asset?
        val category = (categoryDao.getCategoryById(newRecord.recordCatId) as RecordCategory?)
        if (category == null) {
            recordDao.updateRecords(listOf(newRecord))
        } else {
            updateRecord(oldRecord, newRecord, category, oldAsset, newAsset, null)
        }
    }

    /** The stored record with its category and asset name, or null. */
    suspend fun loadRecordInfo(billId: String): RecordInfo? {
        val record = recordDao.getRecordById(billId) ?: return null
        val category = categoryDao.getCategoryById(record.recordCatId) as RecordCategory?
        val asset = if (record.assetId == -1) null else assetDao.getById(record.assetId) as Asset?
        return RecordInfo(record, CategoryWithParent(category, null), asset?.name, null, null)
    }
}

class RefundViewModel(recordDao: RecordDao, categoryDao: CategoryDao, private val assetDao: AssetDao, templateDao: TemplateRecordDao) : ViewModel() {

    val assetManager = RefundRecordManager(recordDao, categoryDao, assetDao, templateDao)

    /** The one-way refund that the page was opened from (a bare KEY_RECORD), or null. */
    var oneWayRefund: Record? = null

    fun loadAsset(assetId: Int): LiveData<Asset?> = assetDao.observeById(assetId)

    fun loadOriginalBill(billId: String): LiveData<RecordInfo?> = liveData { emit(assetManager.loadRecordInfo(billId)) }

    /** Links the refund being edited to original instead of oldOriginal; with no refund yet nothing is stored. */
    fun saveRefund(refund: RecordInfo?, oldOriginal: RecordInfo?, original: RecordInfo): LiveData<Resource<Unit>> = liveData {
        if (refund != null) {
            oldOriginal?.record?.let {
                if (it.deleteOriginalBillLinkedRefundInfo(listOf(refund.record.billId))) assetManager.updateRecord(it)
            }
            if (original.record.updateOriginalBillLinkedRefundsInfo(refund.record)) assetManager.updateRecord(original.record)
            if (refund.record.updateRefundBillLinkedOriginalBillId(original.record.billId)) assetManager.updateRecord(refund.record)
        }
        emit(Resource.Success(Unit))
    }

    /**
     * A refund is a record of its original bill's type with the money negated: a new one is saved
     * on the asset and linked both ways to the original; an edited one, or the one-way refund the
     * page was opened from, is updated in place and linked.
     */
    fun saveRefundRecord(
        refund: RecordInfo?, original: RecordInfo?, asset: Asset?, category: RecordCategory?, money: Double,
        images: List<BillImage>, tags: List<Tag>, time: Long, remark: String
    ): LiveData<Resource<Unit>> = liveData {
        val refund = refund ?: oneWayRefund?.let { RecordInfo(it, CategoryWithParent(null, null), null, null, null) }
        val source = refund?.record ?: original!!.record
        val calendar = Calendar.getInstance().apply { timeInMillis = time }
        val record = Record(
            refund?.record?.recordId ?: generateId(), source.type, source.subType, -abs(money), remark,
            calendar[Calendar.YEAR], calendar[Calendar.MONTH] + 1, calendar[Calendar.DAY_OF_MONTH], time,
            category?.id ?: source.recordCatId, asset?.id ?: -1, -1, -1, source.accountBookId, source.excludeBudget,
            -1, -1L, null, refund?.record?.extraInfo
        )
        record.billImages = images
        val info = RecordInfo(record, CategoryWithParent(category, null), asset?.name, null, null, null, tags)
        if (refund == null) {
            val bill = original!!.record
            record.updateRefundBillLinkedOriginalBillId(bill.billId)
            bill.updateOriginalBillLinkedRefundsInfo(record)
            assetManager.saveRecord(record, category, asset, null, true)
            assetManager.updateRecord(bill)
            emit(Resource.Success(Unit))
        } else {
            with(UpdateRefundLiveDataBlock(original, info, this@RefundViewModel, refund, asset)) { this@liveData.invoke() }
        }
    }
}

/** The views of refund_activity. */
class RefundBinding(
    private val rootView: SmartRefreshLayout,
    @JvmField val btnSaveRefund: MaterialButton,
    @JvmField val headerRefundInfo: DecorationLeftTextView,
    @JvmField val itemChooseOriginalBill: CompositeItem,
    @JvmField val itemRefundAsset: CompositeItem,
    @JvmField val itemRefundCategory: CompositeItem,
    @JvmField val itemRefundDate: CompositeItem,
    @JvmField val itemRefundImages: CompositeItem,
    @JvmField val itemRefundMoney: CompositeItem,
    @JvmField val itemRefundRemark: CompositeItem,
    @JvmField val itemRefundTag: CompositeItem,
    @JvmField val ivReselectOriginalBill: ImageView,
    @JvmField val recyclerViewLinkedBill: RecyclerView,
    @JvmField val tvNotLinkedFooter: TextView,
    @JvmField val tvRefundUseOriginalRemark: TextView,
    @JvmField val tvRemarkTitle: DecorationLeftTextView
) : ViewBinding {
    override fun getRoot(): View = rootView
}

/** The views of select_linked_bill_activity. */
class ActivitySelectLinkedBillBinding(
    private val rootView: LinearLayout,
    @JvmField val titleView: TitleView,
    @JvmField val etSearchRecord: AppCompatEditText,
    @JvmField val layoutRecyclerView: ActivityRecordListBinding
) : ViewBinding {
    override fun getRoot(): View = rootView
}

/** The bills linked to a refund (or the refund's original), one row each. */
class LinkedBillAdapter(data: MutableList<RecordInfo>, private val showOriginalTag: Boolean, val fromRefundsAdd: Boolean) :
    BaseQuickAdapter<RecordInfo, BaseViewHolder>(R.layout.common_record_item_layout, data) {

    fun setItems(items: List<RecordInfo>) = setList(items)

    override fun convert(holder: BaseViewHolder, item: RecordInfo) {
        val row = RecordWithProperty(item.record, item.category, item.assetName, item.assetFromName, item.assetToName)
        CoroutineUtils.setCategoryIcon(holder.getView(ViewIdResources.ivRecordCategory), context, row)
        holder.setText(ViewIdResources.tvCategoryOrAssets, CoroutineUtils.getRecordTitle(row, item.record))
            .setText(ViewIdResources.tvRecordRemark, CoroutineUtils.getRecordTimeText(item.record) + " " + item.record.remark)
            .setText(ViewIdResources.tvRecordMoney, MoneyFormatter.formatNumber(item.record.money))
            .setText(ViewIdResources.tvAssetOrType,
                if (showOriginalTag && !RecordGrouper.isRefund(item.record)) context.getString(R.string.refund_original_bill)
                else RecordGrouper.typeName(item.record))
    }
}

/** The input dialogs of the refund screen. */
object InputDialogHelper {
    /** Asks for an amount, at most maxMoney (when given); the title shows the amount entered so far. */
    fun showMoneyInput(context: Context, title: String, maxMoney: Double?, allowEmpty: Boolean, hint: String, onMoney: (Double) -> Unit) {
        MaterialDialog(context).show {
            title(text = title)
            input(hint = hint, inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL,
                allowEmpty = allowEmpty, waitForPositiveButton = true) { _, text ->
                val money = text.toString().toDoubleOrNull() ?: return@input
                onMoney(if (maxMoney != null && money > maxMoney) maxMoney else money)
            }
            positiveButton(R.string.confirm)
        }
    }

    fun showInput(context: Context, title: Int, message: Int, content: String, onText: (String) -> Unit) {
        MaterialDialog(context).show {
            title(res = title)
            input(hintRes = message, prefill = content, allowEmpty = true) { _, text -> onText(text.toString()) }
            positiveButton(R.string.confirm)
        }
    }

    /** A text dialog titled title, prefilled with prefill (MoneySaveAddEditLambda's plan name). */
    fun showText(context: Context, prefill: String, title: String, onText: (String) -> Unit) {
        MaterialDialog(context).show {
            title(text = title)
            input(prefill = prefill, allowEmpty = true) { _, text -> onText(text.toString()) }
            positiveButton(R.string.confirm)
        }
    }
}

/** The refund's pictures in the bill picture dialog: added by camera or album, taken out, opened. */
object ImageViewActivity {
    fun startPreview(context: Context, uris: List<String>, onChanged: (List<String>) -> Unit) =
        BillImagePickDialogFragment.show(context as androidx.fragment.app.FragmentActivity, uris, onChanged)
}

/** The tag picker (its screen answers the app's TagPicker action) with the tags already chosen. */
object TagSelectActivity {
    fun selectTag(activity: Activity, tags: List<Tag>, multiple: Boolean) {
        val intent = Intent("dalvivan.me.yiyu.action.TagPicker").addCategory("dalvivan.me.yiyu.category.TagPicker")
        if (Build.VERSION.SDK_INT >= 34) intent.setPackage(activity.packageName)
        intent.putParcelableArrayListExtra("KT", ArrayList(tags))
        activity.startActivity(intent)
    }
}

private const val TIP_PREFIX = "tip_shown_"

/** Whether the feature tip under key was shown once (then its feature opens directly). */
fun isTipShown(context: Context, key: String): Boolean = MMKV.defaultMMKV()!!.decodeBool(TIP_PREFIX + key, false)

/** Shows the feature tip under key, with where its picture and help page are; it counts as shown from then on. */
fun showTipDialog(context: Context, cancelable: Boolean, key: String, message: String, imageUrl: String, helpUrl: String) {
    MMKV.defaultMMKV()!!.encode(TIP_PREFIX + key, true)
    MaterialDialog(context).show {
        title(text = key)
        message(text = "$message\n\n$helpUrl")
        cancelable(cancelable)
        positiveButton(R.string.confirm)
    }
}

/** A year and a month (1 to 12). */
class YearAndMonth(val year: Int, val month: Int)

/** One month: its first day and the last millisecond of its last day. */
class MonthRange(val start: LocalDate, val end: Long) {
    companion object {
        fun of(year: Int, month: Int): MonthRange {
            val start = LocalDate.of(year, month, 1)
            return MonthRange(start, DateConverter.toTimestamp(start.plusMonths(1)) - 1)
        }
    }
}

object ListFactory {
    fun <T> of(value: T): List<T> = listOf(value)

    /** The names of a comma-separated list, blanks left out. */
    fun from(names: String?): List<String> = names.orEmpty().split(',').map { it.trim() }.filter { it.isNotEmpty() }
}

/** The bills of the current book between start and end, without the records of excludeIds. */
fun RecordDao.getBillsInRange(start: Long, end: Long, excludeIds: List<String>): LiveData<List<RecordWithProperty>> =
    getRecordsWithPropertyBetween(start, end, AppSettings.getCurrentBookId2()).map { rows ->
        rows.filter { it.record.billId !in excludeIds }
    }

/** A list of bills: the linked-bill picker's whole list, or one month of an advance bill list (title). */
open class BillListResult {
    class Data(val bills: List<RecordWithProperty>, val title: String? = null) : BillListResult()
}

/**
 * The picker's bills: those of the record's kind (expense or income) that are no refund
 * themselves, and whose remark or category holds the search keyword.
 */
class BillMapper(private val activity: SelectLinkedBillActivity, private val record: Record, private val op: Int) :
    (List<RecordWithProperty>) -> BillListResult.Data {
    override fun invoke(rows: List<RecordWithProperty>): BillListResult.Data {
        val keyword = activity.searchKeyword
        return BillListResult.Data(rows.filter {
            it.record.type == record.type && !RecordGrouper.isRefund(it.record) &&
                (keyword.isEmpty() || it.record.remark.contains(keyword) || it.category?.name?.contains(keyword) == true)
        })
    }
}

/** The picker's list takes the mapped bills. */
class ActivityObserver2(private val owner: Any, private val op: Int) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        val activity = owner as SelectLinkedBillActivity
        activity.adapter.setList((value as BillListResult.Data).bills)
    }
}

/** A tapped bill goes back to the refund screen (KEY_RECORD_WITH_PROPERTY). */
class ItemClickHandler(private val activity: SelectLinkedBillActivity, private val op: Int) : OnItemClickListener {
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val row = adapter.getItem(position) as RecordWithProperty
        activity.setResult(Activity.RESULT_OK, Intent().putExtra("KEY_RECORD_WITH_PROPERTY", row.toRecordInfo()))
        activity.finish()
    }
}

/** The title's month: a picked month lists its bills (and the month before). */
class RightTextClickListener(private val activity: SelectLinkedBillActivity, private val record: Record, private val op: Int) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        YearMonthPickerDialog(activity).apply {
            setOnSelected { year, month ->
                activity.currentYear = year
                activity.currentMonth = month
                (activity.viewBinding as ActivitySelectLinkedBillBinding).titleView
                    .setRightTxt("$year-${CurrentYearMonth.formatTwoDigits(month)} >")
                activity.loadLinkedBills(record)
            }
        }.show()
    }
}

/** A changed search text lists the bills that hold it. */
class RecordCallback(private val activity: SelectLinkedBillActivity, private val record: Record, private val op: Int) :
    (CharSequence?) -> Unit {
    override fun invoke(text: CharSequence?) {
        activity.searchKeyword = text?.toString()?.trim() ?: ""
        activity.loadLinkedBills(record)
    }
}

/** The keyboard's search action lists the bills that hold the search text. */
class LinkedBillSearchListener(private val activity: SelectLinkedBillActivity, private val record: Record) :
    TextView.OnEditorActionListener {
    override fun onEditorAction(v: TextView, actionId: Int, event: android.view.KeyEvent?): Boolean {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            RecordCallback(activity, record, 16).invoke(v.text)
        }
        return false
    }
}

/**
 * The base of a page that brings its own title bar in its layout (the linked-bill picker): its
 * binding is the whole content view, and initView fills it.
 */
abstract class PageBindingActivity : BaseViewBindingActivity<ViewBinding>() {

    val viewBinding: ViewBinding get() = binding

    abstract fun createViewBinding(): ViewBinding

    override fun createBinding(): ViewBinding = createViewBinding()

    open fun initView(savedInstanceState: android.os.Bundle?) {}

    override fun onCreate(savedInstanceState: android.os.Bundle?) {
        super.onCreate(savedInstanceState)
        initView(savedInstanceState)
    }
}
