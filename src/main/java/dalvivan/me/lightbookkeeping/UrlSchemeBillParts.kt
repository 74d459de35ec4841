package dalvivan.me.lightbookkeeping

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.content.res.ColorStateList
import android.net.Uri
import android.text.InputType
import android.view.View
import android.widget.CompoundButton
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import dalvivan.me.base.core.AppPreferences
import dalvivan.me.base.core.formatAmount
import dalvivan.me.base.database.YiYuDatabase
import dalvivan.me.base.database.entities.AccountBook
import dalvivan.me.base.database.entities.Asset
import dalvivan.me.base.database.entities.Record
import dalvivan.me.base.database.entities.RecordCategory
import dalvivan.me.base.database.entities.Tag
import dalvivan.me.base.widget.RecordWidgetService
import dalvivan.me.bookkeeping.ui.auto.urlscheme.AutoAddBillUrlSchemeActivity
import kotlinx.coroutines.launch
import org.koin.core.context.GlobalContext
import java.math.BigDecimal
import java.math.RoundingMode
import kotlin.jvm.internal.Ref

/*
 * The pieces of the URL scheme's add-bill (AutoAddBillUrlSchemeActivity): its sheet's listeners and
 * observers, and the result of the save. The trailing number of each constructor is the caller's
 * case number; each class serves one case.
 */

/** A lifecycle observer that a page lists in lifecycleObservers, added when the page is created. */
interface ObserverWithLifecycle : DefaultLifecycleObserver

/** Where an auto-bill log entry comes from. */
enum class LogSource { URL_SCHEME, ACCESSIBILITY }

/** Other names of an asset, mapped to its name in the app; empty until a mapping is added. */
object AssetNameMap {
    @JvmField
    val map: MutableMap<String, String> = HashMap()
}

fun Double.roundAmount(): Double = MoneyFormatter.roundMoney(this)

/** The amount with at most scale decimals (trailing zeros dropped with trimZero), with "¥" before it with symbol. */
fun Double.formatMoney(scale: Int, trimZero: Boolean, symbol: Boolean): String {
    var value = BigDecimal.valueOf(this).setScale(scale, RoundingMode.HALF_UP)
    if (trimZero) value = value.stripTrailingZeros()
    return (if (symbol) "¥" else "") + value.toPlainString()
}

fun Context.dpToPx(dp: Int): Int = dpToPx(this, dp)

fun Context.resolveColorStateList(colorRes: Int): ColorStateList = ContextCompat.getColorStateList(this, colorRes)!!

/** Dismisses the dialog when owner is destroyed, so its window does not leak. */
fun Dialog.bindLifecycle(owner: LifecycleOwner) {
    owner.lifecycle.addObserver(object : DefaultLifecycleObserver {
        override fun onDestroy(owner: LifecycleOwner) {
            if (isShowing) dismiss()
        }
    })
}

/** A one-line text input; onOk gets the typed text. */
internal fun askText(activity: Activity, title: String, text: CharSequence?, number: Boolean, onOk: (String) -> Unit) {
    val input = EditText(activity)
    input.setText(text)
    if (number) input.inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL
    AlertDialog.Builder(activity).setTitle(title).setView(input)
        .setPositiveButton(android.R.string.ok) { _, _ -> onOk(input.text.toString().trim()) }
        .setNegativeButton(android.R.string.cancel, null)
        .show()
}

private fun database(): YiYuDatabase = GlobalContext.get().get()

/** A list to pick from; onPick gets the picked name. */
private fun pickName(activity: AutoAddBillUrlSchemeActivity, title: String, load: suspend () -> List<String>, onPick: (String) -> Unit) {
    activity.lifecycleScope.launch {
        val names = load().toTypedArray()
        AlertDialog.Builder(activity).setTitle(title)
            .setItems(names) { _, which -> onPick(names[which]) }
            .show()
    }
}

/** The reimburse chip: a checked chip makes the bill a reimburse (3), else an expense (0). */
class ReimburseCheckListener(private val type: Ref.ObjectRef<Int?>, private val binding: AddBillBinding, @Suppress("UNUSED_PARAMETER") case: Int) :
    CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        type.element = if (isChecked) 3 else 0
    }
}

/** The advance-income chip: checked is advance income (9), else income (1). */
class IncomeCheckListener(private val type: Ref.ObjectRef<Int?>, @Suppress("UNUSED_PARAMETER") case: Int) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        type.element = if (isChecked) 9 else 1
    }
}

/** The not-in-budget chip: 1 when checked. */
class ExpenseCheckListener(private val excludeBudget: Ref.IntRef, @Suppress("UNUSED_PARAMETER") case: Int) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        excludeBudget.element = if (isChecked) 1 else 0
    }
}

/** The not-in-stat chip: 1 when checked. */
class ExcludeCheckListener(private val exclude: Ref.IntRef, @Suppress("UNUSED_PARAMETER") case: Int) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        exclude.element = if (isChecked) 1 else 0
    }
}

/** The discount chip: asks the discount (a transfer's fee) and shows it on the chip. */
class SubmitClickListener(
    private val type: Ref.ObjectRef<Int?>,
    private val activity: AutoAddBillUrlSchemeActivity,
    @Suppress("UNUSED_PARAMETER") host: AutoAddBillUrlSchemeActivity,
    private val fee: Ref.DoubleRef,
    private val discount: Ref.DoubleRef,
    private val binding: AddBillBinding
) : View.OnClickListener {
    override fun onClick(v: View) {
        val transfer = type.element == 2
        val current = if (transfer) fee.element else discount.element
        askText(activity, binding.discountChip.text.toString(), current.formatAmount(), true) { text ->
            val value = text.parseAmount()?.roundAmount() ?: 0.0
            if (transfer) fee.element = value else discount.element = value
            AutoAddBillUrlSchemeActivity.updateDiscountChip(type, fee, discount, activity, binding)
        }
    }
}

/** Case 1: the amount row asks the amount. Case 2: the tag row asks the tags, comma separated. */
class AmountClickListener3(
    private val case: Int,
    private val activity: AutoAddBillUrlSchemeActivity,
    private val value: Ref.ObjectRef<*>,
    private val extra: Any,
    private val binding: AddBillBinding
) : View.OnClickListener {
    override fun onClick(v: View) {
        if (case == 1) {
            @Suppress("UNCHECKED_CAST")
            val amount = value as Ref.ObjectRef<Double?>
            askText(activity, activity.getString(R.string.add_bill_amount), binding.amountText.text, true) { text ->
                amount.element = text.parseAmount()?.roundAmount()
                binding.amountText.text = amount.element?.formatAmount() ?: "0"
            }
        } else {
            @Suppress("UNCHECKED_CAST")
            val tags = extra as Ref.ObjectRef<List<String>?>
            askText(activity, activity.getString(R.string.add_bill_tags), tags.element?.joinToString(","), false) { text ->
                tags.element = text.split(",").map { it.trim() }.filter { it.isNotEmpty() }.take(8)
                binding.tagsText.text = tags.element?.joinToString(" ") { "#$it" }
            }
        }
    }
}

/** Shows the book of the link (the current book when it names none). */
class BookObserver(private val binding: AddBillBinding, @Suppress("UNUSED_PARAMETER") case: Int) : Observer<AccountBook?> {
    override fun onChanged(value: AccountBook?) {
        binding.bookText.text = value?.name ?: ""
    }
}

/** The book row: picks another active book; the category is picked again in it. */
class PickerClickListener(
    private val activity: AutoAddBillUrlSchemeActivity,
    private val binding: AddBillBinding,
    @Suppress("UNUSED_PARAMETER") bookList: Ref.ObjectRef<Any?>,
    private val book: Ref.ObjectRef<String?>,
    private val category: Ref.ObjectRef<String?>,
    @Suppress("UNUSED_PARAMETER") type: Ref.ObjectRef<Int?>
) : View.OnClickListener {
    override fun onClick(v: View) {
        pickName(activity, activity.getString(R.string.add_bill_book), { database().accountBookDao.loadActiveBooks().map { it.name } }) {
            book.element = it
            binding.bookText.text = it
            category.element = null
            binding.categoryText.text = ""
        }
    }
}

/** Shows the category of the link, or that it is unknown. */
class CategoryObserver(private val binding: AddBillBinding, private val activity: Activity, @Suppress("UNUSED_PARAMETER") case: Int) :
    Observer<RecordCategory?> {
    override fun onChanged(value: RecordCategory?) {
        binding.categoryText.text = value?.name ?: activity.getString(R.string.type_unknown)
    }
}

/** The category picker's result: the picked category becomes the bill's. */
class CategoryConfirmCallback(
    @Suppress("UNUSED_PARAMETER") case: Int,
    private val category: Ref.ObjectRef<String?>,
    private val binding: AddBillBinding,
    @Suppress("UNUSED_PARAMETER") activity: AutoAddBillUrlSchemeActivity
) : (RecordCategory) -> Unit {
    override fun invoke(picked: RecordCategory) {
        category.element = picked.name
        binding.categoryText.text = picked.name
    }
}

/** Shows the (paying) asset of the link. */
class AmountObserver(
    private val binding: AddBillBinding,
    @Suppress("UNUSED_PARAMETER") activity: AutoAddBillUrlSchemeActivity,
    @Suppress("UNUSED_PARAMETER") owner: AutoAddBillUrlSchemeActivity,
    @Suppress("UNUSED_PARAMETER") type: Ref.ObjectRef<Int?>
) : Observer<Asset?> {
    override fun onChanged(value: Asset?) {
        binding.assetFromText.text = value?.name ?: ""
    }
}

/** Shows the asset a transfer goes into. */
class TransferListener(
    @Suppress("UNUSED_PARAMETER") case: Int,
    private val binding: AddBillBinding,
    @Suppress("UNUSED_PARAMETER") activity: AutoAddBillUrlSchemeActivity,
    @Suppress("UNUSED_PARAMETER") owner: AutoAddBillUrlSchemeActivity
) : Observer<Asset?> {
    override fun onChanged(value: Asset?) {
        binding.assetToText.text = value?.name ?: ""
    }
}

/** The asset row: picks the asset that pays (a transfer's source). */
class AssetPickListener2(
    private val activity: AutoAddBillUrlSchemeActivity,
    @Suppress("UNUSED_PARAMETER") type: Ref.ObjectRef<Int?>,
    private val asset: Ref.ObjectRef<String?>,
    private val binding: AddBillBinding,
    @Suppress("UNUSED_PARAMETER") original: String?
) : View.OnClickListener {
    override fun onClick(v: View) {
        pickName(activity, activity.getString(R.string.add_bill_asset), { database().assetDao.loadAll().map { it.name } }) {
            asset.element = it
            binding.assetFromText.text = it
        }
    }
}

/** The asset-off row: turns the asset function on. */
class AssetSettingsListener(private val activity: AutoAddBillUrlSchemeActivity, private val binding: AddBillBinding, @Suppress("UNUSED_PARAMETER") case: Int) :
    View.OnClickListener {
    override fun onClick(v: View) {
        activity.prefs().isAssetEnable = true
        binding.assetRow.hide()
    }
}

/** Keeps the tags found for the link's names. */
class TagListObserver(private val tagList: Ref.ObjectRef<Any?>, @Suppress("UNUSED_PARAMETER") case: Int) : Observer<List<Tag>> {
    override fun onChanged(value: List<Tag>) {
        tagList.element = value
    }
}

/** The remark row: asks the remark. */
class RemarkClickListener(
    private val activity: AutoAddBillUrlSchemeActivity,
    private val remark: Ref.ObjectRef<String>,
    private val binding: AddBillBinding,
    @Suppress("UNUSED_PARAMETER") case: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        askText(activity, activity.getString(R.string.add_bill_remark), remark.element, false) {
            remark.element = it
            binding.remarkText.text = it
        }
    }
}

/** The sheet's save button: saves the bill with the values as they stand now. */
class SubmitRunnable(
    private val activity: AutoAddBillUrlSchemeActivity,
    private val type: Ref.ObjectRef<Int?>,
    private val book: Ref.ObjectRef<String?>,
    private val category: Ref.ObjectRef<String?>,
    private val amount: Ref.ObjectRef<Double?>,
    private val discount: Ref.DoubleRef,
    private val assetFrom: Ref.ObjectRef<String?>,
    private val assetTo: Ref.ObjectRef<String?>,
    private val fee: Ref.DoubleRef,
    private val remark: Ref.ObjectRef<String>,
    private val dateTime: Ref.ObjectRef<String?>,
    private val excludeBudget: Ref.IntRef,
    private val exclude: Ref.IntRef,
    private val tags: Ref.ObjectRef<List<String>?>,
    private val uri: Uri,
    private val showSheet: Int
) : (View) -> Unit {
    override fun invoke(view: View) {
        AutoAddBillUrlSchemeActivity.addBill(activity, type, book, category, amount, discount, assetFrom, assetTo, fee,
            remark, dateTime, excludeBudget, exclude, tags, uri, showSheet)
    }
}

/** The sheet closed: the page goes too. */
class DescClickListener(private val activity: Activity, @Suppress("UNUSED_PARAMETER") case: Int) : DialogInterface.OnDismissListener,
    (dalvivan.me.base.database.entities.AccountBook?) -> Unit {
    override fun onDismiss(dialog: DialogInterface?) {
        activity.finish()
    }

    /** The annual report's book (case 5): its name shows on the page. */
    override fun invoke(book: dalvivan.me.base.database.entities.AccountBook?) = showBookName(activity, book)
}

/**
 * The result of the save: a saved bill counts toward the page's limits (the time of the last use,
 * and the day's count), is logged, refreshes the widgets and closes the page; a refused one tells why.
 */
class AddBillObserver(private val activity: AutoAddBillUrlSchemeActivity, private val uri: Uri, @Suppress("UNUSED_PARAMETER") showSheet: Int) :
    Observer<ResultInfo<Record>> {
    override fun onChanged(value: ResultInfo<Record>) {
        if (value.code != 200) {
            activity.logError(value.message)
            return
        }
        val prefs = activity.prefs()
        prefs.lastAutoAddBillTime = System.currentTimeMillis()
        activity.dateTimeCount?.let { prefs.autoAddBillDateTimes = it }
        ErrorLogger.log(LogSource.URL_SCHEME, uri.toString(), "记账成功：${value.data?.recordId}")
        ToastUtils.show(activity, activity.getString(R.string.add_bill_saved))
        RecordWidgetService.updateWidgetsIfPresent()
        activity.finish()
    }
}
