/*
 * Gathers what the record detail page uses around it. This includes the Koin module that builds
 * its view model, and extension properties and functions that forward to record, formatting, toast
 * and dialog helpers. It also holds a half-second click throttle and the chart's listeners. The
 * module's factory builds a RecordRepositoryImpl from four DAOs of one database and hands it, with
 * the record DAO again, to RecordDetailViewModel. StatMenuClickListener reads the activity's
 * record2Show and viewModel only when a menu item is picked, so both must be set by then.
 */
package dalvivan.me.lightbookkeeping

import android.content.Context
import android.graphics.Paint
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.lifecycle.LifecycleOwner
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.color.colorChooser
import com.afollestad.materialdialogs.lifecycle.lifecycleOwner
import com.afollestad.materialdialogs.list.listItems
import com.github.mikephil.charting.charts.BarChart
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.listener.OnChartValueSelectedListener
import com.jakewharton.rxbinding3.view.clicks
import dalvivan.me.base.core.YiYuApp
import dalvivan.me.base.database.YiYuDatabase
import dalvivan.me.base.database.entities.Record
import dalvivan.me.base.database.entities.RecordCategory
import dalvivan.me.base.database.entities.isFromImport
import dalvivan.me.base.database.entities.isInCurrentMonth
import dalvivan.me.base.database.entities.recordDate
import dalvivan.me.base.database.entities.recordTime
import dalvivan.me.base.database.entities.recordTypeName
import dalvivan.me.base.database.entities.CategoryNames
import dalvivan.me.base.database.forlist.RecordWithProperty
import dalvivan.me.bookkeeping.ui.recorddetail.RecordDetailActivity
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module
import java.util.UUID
import java.util.concurrent.TimeUnit

/** The record detail page's view model, as RecordDetailActivity loads it. */
val recordDetailModule = module {
    // Koin runs this factory when the view model is requested; get resolves the YiYuDatabase from
    // Koin's definitions.
    viewModel {
        val db = get<YiYuDatabase>()
        // The record DAO is passed twice: once inside the repository and once directly to the view
        // model.
        RecordDetailViewModel(
            RecordRepositoryImpl(db.getRecordDao(), db.getRecordCategoryDao(), db.getAssetDao(), db.getRecordTemplateDao()),
            db.getRecordDao()
        )
    }
}

/** Runs block on the main thread with the loading flag up; a failure goes to onError. */
fun BaseViewModel.executeWithErrorHandler(block: suspend () -> Unit, onError: suspend (Throwable) -> Unit) {
    go(block, onError)
}

/** Saves a new record without the auto backup. */
suspend fun RecordRepository.submitRecord(record: Record, category: RecordCategory?, asset: dalvivan.me.base.database.entities.Asset?, template: TemplateRecord?) =
    saveRecord(record, category, asset, template, false)

val Record.isInCurrentMonth: Boolean get() = isInCurrentMonth()
val Record.isFromImport: Boolean get() = isFromImport()
/**
 * Only -1 means the record was not created by a period. Any other id, 0 included, makes this true.
 */
val Record.isRecordedByPeriod: Boolean get() = periodId != -1L
/**
 * A null, empty or whitespace-only installmentInfo counts as not recorded by installment.
 */
val Record.isRecordedByInstallment: Boolean get() = !installmentInfo.isNullOrBlank()
/** Expense, income and balance change: records that hold their one asset in assetId. */
val Record.isNoAsset: Boolean get() = type == 0 || type == 1 || type == 4
val Record.isUseAsset: Boolean get() = RecordExtensions.isUseAsset(this)
val Record.recordDate: String get() = recordDate()
val Record.timeLabel: String get() = recordTime()
fun Record.getRecordTypeName(): String = recordTypeName()

/**
 * The receiver may be null; CategoryNames.displayName receives that null as is.
 */
fun RecordCategory?.getCategoryName(): String = CategoryNames.displayName(this)

fun ImageView.loadCategoryIcon(context: Context, property: RecordWithProperty) =
    CoroutineUtils.loadCategoryIcon(this, context, property)

fun Double.formatMoney(record: Record, flag: Boolean): String = CoroutineUtils.formatMoney(this, record, flag, 0)

/**
 * AppUtils.formatMoney takes the opposite flag, so withDecimals is negated on the way in. For
 * example, true is passed on as false.
 */
fun Double.formatMoneyWithDecimals(withDecimals: Boolean): String = AppUtils.formatMoney(this, !withDecimals)

/** The asset's name, or the no-account text when the record uses none. */
fun String?.formatAssetName(useAsset: Boolean): String =
    if (useAsset && !this.isNullOrBlank()) this else YiYuApp.INSTANCE.getString(R.string.record_no_asset)

fun TextView.addUnderline() {
    // The bitwise or adds the underline bit and keeps every paint flag already set.
    paintFlags = paintFlags or Paint.UNDERLINE_TEXT_FLAG
}

/**
 * Calls the two-argument top-level obtainAttrColor, not itself, because this extension takes only
 * one argument besides its receiver.
 */
fun Context.obtainAttrColor(attrId: Int): Int = obtainAttrColor(this, attrId)

fun Context.showToast(msg: String) = Toast.makeText(this, msg, Toast.LENGTH_SHORT).show()

/**
 * Java needs a distinct name here: the Context.showToast extension compiles to a static
 * showToast(Context, String) with the same signature.
 */
@JvmName("showToastIn")
fun showToast(context: Context, msg: String) = context.showToast(msg)

fun Context.toastWithGravity(msg: String, duration: Int, gravity: Int) =
    Toast.makeText(this, msg, duration).apply { setGravity(gravity, 0, 0) }.show()

fun Context.toastShortWithGravity(msg: String, gravity: Int) = toastWithGravity(msg, Toast.LENGTH_SHORT, gravity)

/**
 * Returns a random version-4 UUID as a 36-character string.
 */
fun generateId(): String = UUID.randomUUID().toString()

fun ViewClicksObservable(view: View): Observable<Unit> = view.clicks()

/** Runs action on the first click of each half second. */
fun <T : Any> throttleFirstClick(clicks: Observable<T>, action: (T) -> Unit): Disposable =
    clicks.throttleFirst(500, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread()).subscribe { action(it) }

/**
 * Wrappers that let Java code call MaterialDialog's Kotlin extension functions with every argument
 * spelled out.
 */
object DialogUtils {
    /**
     * Ties the dialog to the owner's lifecycle.
     */
    fun attachContext(dialog: MaterialDialog, owner: LifecycleOwner) {
        dialog.lifecycleOwner(owner)
    }

    /**
     * Only a string-array resource is given, so the list items come from res.
     */
    fun addItemList(dialog: MaterialDialog, res: Int, selection: (MaterialDialog, Int, CharSequence) -> Unit) {
        dialog.listItems(res = res, selection = selection)
    }

    /** MaterialDialog's listItems for Java callers; mask is the Kotlin default-argument mask and goes unused. */
    @JvmStatic
    fun showListItems(
        dialog: MaterialDialog, res: Int, items: List<CharSequence>?, disabledIndices: IntArray?,
        waitForPositiveButton: Boolean, selection: ((MaterialDialog, Int, CharSequence) -> Unit)?, mask: Int
    ) {
        dialog.listItems(res = res, items = items, disabledIndices = disabledIndices,
            waitForPositiveButton = waitForPositiveButton, selection = selection)
    }

    /**
     * Same as showListItems under another name; every argument is passed straight through.
     */
    @JvmStatic
    fun showTypeList(
        dialog: MaterialDialog, res: Int, items: List<CharSequence>?, disabledIndices: IntArray?,
        waitForPositiveButton: Boolean, selection: ((MaterialDialog, Int, CharSequence) -> Unit)?, mask: Int
    ) = showListItems(dialog, res, items, disabledIndices, waitForPositiveButton, selection, mask)

    /** MaterialDialog's colorChooser for Java callers; mask is the default-argument mask and goes unused. */
    @JvmStatic
    fun showColorPicker(
        dialog: MaterialDialog, colors: IntArray, subColors: Array<IntArray>?, initialSelection: Int?,
        waitForPositiveButton: Boolean, allowCustomArgb: Boolean, showAlphaSelector: Boolean,
        changeActionButtonsColor: Boolean, selection: ((MaterialDialog, Int) -> Unit)?, mask: Int
    ) {
        // The positional arguments must follow colorChooser's own parameter order; only selection
        // is passed by name.
        dialog.colorChooser(colors, subColors, initialSelection, waitForPositiveButton, allowCustomArgb,
            showAlphaSelector, changeActionButtonsColor, selection = selection)
    }
}

/** The chart keeps its own highlight of the tapped bar; nothing else follows a tap. */
class BarChartValueSelectedListener(private val chart: BarChart) : OnChartValueSelectedListener {
    override fun onValueSelected(e: Entry?, h: Highlight?) {}

    override fun onNothingSelected() {}
}

/** The chart menu: the category's last seven days, or the seven days up to this record. */
class StatMenuClickListener(private val activity: RecordDetailActivity, private val selection: IntHolder) : View.OnClickListener {
    /**
     * Each click builds and shows a new dialog.
     */
    override fun onClick(v: View) {
        MaterialDialog(activity).show {
            lifecycleOwner(activity)
            // selection keeps the picked index for code that reads it later. Index 0 passes null
            // for the end time; any other index, such as 1, passes the record's recordDateTime.
            listItems(res = R.array.record_detail_stat_menu) { _, index, _ ->
                selection.element = index
                // The record is read when an item is picked, not when the menu opens, so it
                // reflects record2Show at that moment.
                val record = activity.record2Show.record
                activity.viewModel.getCategoryNearly7DaysStat(record.recordCatId,
                    if (index == 0) null else record.recordDateTime)
            }
        }
    }
}

/**
 * The JVM name keeps this extension apart from the top-level throttleFirstClick, which compiles to
 * the same static signature with an Observable and a function. This extension delegates to it.
 */
@JvmName("throttleFirstClickOf")
fun <T : Any> Observable<T>.throttleFirstClick(action: (T) -> Unit): Disposable = throttleFirstClick(this, action)

/** The transfer detail's info line: the record's date and time. */
fun dalvivan.me.base.database.forlist.RecordWithProperty.buildTransferInfo(record: Record): String =
    "${record.recordDate} ${record.timeLabel}"
