/*
 * Takes a bill described by the query parameters of the launching URI and records it, either at
 * once or after the user reviews it in a bottom sheet. onCreate first enforces a two-second gap
 * and a daily counter kept in preferences, then calls parseUrlAndAddBill, which reads each
 * parameter into a Ref holder. When showsheet is not 1 the holders go straight to addBill, which
 * calls the view model and observes the result. When it is 1, a sheet is filled from the same
 * holders, and its listeners and the save runnable share those Ref objects, so whatever the user
 * edits is what gets submitted. Any exception during parsing or sheet setup is shown, logged with
 * the URI, and ends the page.
 */
package dalvivan.me.bookkeeping.ui.auto.urlscheme

import android.annotation.SuppressLint
import android.net.Uri
import android.os.Bundle
import androidx.lifecycle.LifecycleOwner
import java.util.Date
import kotlin.jvm.internal.Ref
import kotlin.math.abs
import dalvivan.me.lightbookkeeping.expenseColor
import dalvivan.me.base.core.formatAmount
import dalvivan.me.lightbookkeeping.incomeColor
import dalvivan.me.lightbookkeeping.parseAmount
import dalvivan.me.lightbookkeeping.ActivityClickListener
import dalvivan.me.lightbookkeeping.AddBillBinding
import dalvivan.me.lightbookkeeping.AddBillObserver
import dalvivan.me.lightbookkeeping.AmountClickListener3
import dalvivan.me.lightbookkeeping.AmountObserver
import dalvivan.me.lightbookkeeping.AppPreferencesHolder
import dalvivan.me.lightbookkeeping.AppSettings
import dalvivan.me.bookkeeping.ui.auto.urlscheme.AssetClickListener
import dalvivan.me.lightbookkeeping.AssetNameMap
import dalvivan.me.lightbookkeeping.AssetPickListener2
import dalvivan.me.lightbookkeeping.AssetSettingsListener
import dalvivan.me.lightbookkeeping.BaseActivity2
import dalvivan.me.lightbookkeeping.BillViewModel
import dalvivan.me.lightbookkeeping.BookObserver
import dalvivan.me.bookkeeping.ui.auto.urlscheme.CategoryClickListener
import dalvivan.me.lightbookkeeping.CategoryConfirmCallback
import dalvivan.me.lightbookkeeping.CategoryObserver
import dalvivan.me.bookkeeping.ui.auto.urlscheme.DateClickListener
import dalvivan.me.lightbookkeeping.DateFormats
import dalvivan.me.lightbookkeeping.DateFormatter
import dalvivan.me.lightbookkeeping.DescClickListener
import dalvivan.me.lightbookkeeping.ErrorLogger
import dalvivan.me.lightbookkeeping.ExcludeCheckListener
import dalvivan.me.lightbookkeeping.ExpenseCheckListener
import dalvivan.me.lightbookkeeping.IncomeCheckListener
import dalvivan.me.lightbookkeeping.LogSource
import dalvivan.me.lightbookkeeping.ObserverWithLifecycle
import dalvivan.me.lightbookkeeping.PickerClickListener
import dalvivan.me.lightbookkeeping.R
import dalvivan.me.lightbookkeeping.ReimburseCheckListener
import dalvivan.me.lightbookkeeping.RemarkClickListener
import com.google.android.material.bottomsheet.BottomSheetDialog
import dalvivan.me.lightbookkeeping.SubmitClickListener
import dalvivan.me.lightbookkeeping.SubmitRunnable
import dalvivan.me.lightbookkeeping.TagListObserver
import dalvivan.me.lightbookkeeping.ToastUtils
import dalvivan.me.lightbookkeeping.TransferListener
import dalvivan.me.lightbookkeeping.bindLifecycle
import dalvivan.me.lightbookkeeping.dpToPx
import dalvivan.me.lightbookkeeping.formatMoney
import dalvivan.me.lightbookkeeping.hide
import dalvivan.me.lightbookkeeping.resolveAttrColor as resolveColor
import dalvivan.me.lightbookkeeping.resolveColorStateList
import dalvivan.me.lightbookkeeping.roundAmount
import dalvivan.me.lightbookkeeping.setThrottledClick
import dalvivan.me.lightbookkeeping.setVisible
import dalvivan.me.lightbookkeeping.show
import dalvivan.me.lightbookkeeping.showCategoryPicker
import org.koin.android.ext.android.inject

class AutoAddBillUrlSchemeActivity : BaseActivity2() {
    /**
     * Injected through Koin. It serves the book, category, asset and tag lookups below, and the
     * companion functions reach it as activity.viewModel to submit the bill.
     */
    val viewModel: BillViewModel by inject()
    /**
     * Set in onCreate to the next counter string when today's stored count is under 100: a stored
     * count of 3 gives the same day followed by ":4".
     */
    var dateTimeCount: String? = null

    @SuppressLint("SetTextI18n")
    fun parseUrlAndAddBill() {
        // With no URI data there is nothing to parse, so the method returns without finishing the
        // activity.
        val it = intent.data ?: return
        try {
            // values shared with the listeners, which may change them
            val type = Ref.ObjectRef<Int?>()
            // Codes used throughout are 0 and 3 for expense, 1 and 9 for income, and 2 for
            // transfer. A missing or non-numeric type becomes null, which is later shown with the
            // unknown-type name and label color.
            type.element = it.getQueryParameter("type")?.toIntOrNull()
            val book = Ref.ObjectRef<String?>()
            book.element = it.getQueryParameter("book")
            val category = Ref.ObjectRef<String?>()
            category.element = it.getQueryParameter("category")
            // A missing money parameter leaves amount2 null. Otherwise the parsed value is rounded
            // before it is stored.
            val money = it.getQueryParameter("money")?.parseAmount()
            val amount2 = Ref.ObjectRef<Double?>()
            amount2.element = money?.roundAmount()
            val discount = Ref.DoubleRef()
            // Discount and fee fall back to 0.0 when absent or unparseable, so updateDiscountChip
            // shows only the plain label for them.
            discount.element = it.getQueryParameter("discount")?.parseAmount()?.roundAmount() ?: 0.0
            val asset1 = it.getQueryParameter("asset1")
            val assetFrom = Ref.ObjectRef<String?>()
            // A blank or missing name is kept as given. Otherwise AssetNameMap may replace it, and
            // the raw text is used when it has no entry.
            assetFrom.element = if (asset1.isNullOrBlank()) {
                asset1
            } else {
                AssetNameMap.map[asset1] ?: asset1
            }
            val asset2 = it.getQueryParameter("asset2")
            val assetTo = Ref.ObjectRef<String?>()
            assetTo.element = if (asset2.isNullOrBlank()) {
                asset2
            } else {
                AssetNameMap.map[asset2] ?: asset2
            }
            val fee = Ref.DoubleRef()
            fee.element = it.getQueryParameter("fee")?.parseAmount()?.roundAmount() ?: 0.0
            val remark = Ref.ObjectRef<String>()
            remark.element = it.getQueryParameter("remark") ?: ""
            val dateTime = Ref.ObjectRef<String?>()
            dateTime.element = it.getQueryParameter("datetime")
            val excludeBudget = Ref.IntRef()
            // Both exclusion flags default to 0, and their chips start checked only when the value
            // is exactly 1.
            excludeBudget.element = it.getQueryParameter("exbudget")?.toIntOrNull() ?: 0
            val exclude = Ref.IntRef()
            exclude.element = it.getQueryParameter("exstat")?.toIntOrNull() ?: 0
            val tags = Ref.ObjectRef<List<String>?>()
            // Splitting is on bare commas with no trimming, so "a, b" yields "a" and " b", and an
            // empty parameter yields one empty tag.
            val tagsList = it.getQueryParameter("tags")?.split(",")?.toMutableList()
            tags.element = tagsList
            // Only the first eight tags are kept: ten tags in the URI leave eight.
            if (!tagsList.isNullOrEmpty()) {
                tags.element = tagsList.take(8)
            }
            // Filled later by TagListObserver and read by the tag row's click listener.
            val tagList = Ref.ObjectRef<Any?>()
            // Any value other than 1, including a missing or non-numeric one, takes the direct
            // save path.
            val showSheet = it.getQueryParameter("showsheet")?.toIntOrNull() ?: 0

            if (showSheet != 1) {
                // The URI and showSheet are passed on so AddBillObserver receives them along with
                // the result.
                addBill(this, type, book, category, amount2, discount, assetFrom, assetTo, fee, remark, dateTime, excludeBudget, exclude, tags, it, showSheet)
                return
            }

            // fill data
            val binding = AddBillBinding.inflate(layoutInflater)
            // The form lives inside a BottomSheetDialog that is bound to this activity's lifecycle
            // before it is shown.
            val dialog = BottomSheetDialog(this)
            dialog.setContentView(binding.root)

            // modify style
            binding.contentLayout.alpha = 1f
            binding.headerView.hide()
            binding.paddingView.setPadding(dpToPx(20), dpToPx(0), dpToPx(20), dpToPx(0))
            // Closing finishes the whole activity, not just the dialog.
            binding.closeButton.setOnClickListener { finish() }

            // remark
            binding.remarkText.setMaxLines(5)
            // Shared by the category picker and transfer-account listeners. Nothing in this method
            // fills it.
            val bookList = Ref.ObjectRef<Any?>()

            // type
            binding.typeText.text = getTypeName(type.element)
            binding.typeText.setTextColor(getTypeColor(type.element))
            // reimburse only for expense or reimburse
            if (type.element == 0 || type.element == 3) {
                if (prefs().isReimburseEnable) {
                    binding.reimburseChip.show()
                    binding.reimburseChip.setOnCheckedChangeListener(ReimburseCheckListener(type, binding, 2))
                    binding.reimburseChip.isChecked = type.element == 3
                } else {
                    binding.reimburseChip.hide()
                }
            } else {
                binding.reimburseChip.hide()
            }
            // income for income
            if (type.element == 1 || type.element == 9) {
                if (prefs().isAdvanceIncomeEnable) {
                    binding.incomeChip.show()
                    binding.incomeChip.setOnCheckedChangeListener(IncomeCheckListener(type, 0))
                    binding.incomeChip.isChecked = type.element == 9
                } else {
                    binding.incomeChip.hide()
                }
            } else {
                binding.incomeChip.hide()
            }
            // 不计预算 only for expense
            binding.budgetChip.setVisible(type.element == 0 && prefs().recordNotIncludedEnable)
            binding.budgetChip.setOnCheckedChangeListener(ExpenseCheckListener(excludeBudget, 2))
            binding.budgetChip.isChecked = excludeBudget.element == 1
            // 不计收支 except for transfer
            binding.excludeChip.setVisible(type.element != 2 && prefs().recordNotIncludedEnable)
            binding.excludeChip.setOnCheckedChangeListener(ExcludeCheckListener(exclude, 0))
            binding.excludeChip.isChecked = exclude.element == 1
            // 记实收 only for expense and reimburse
            if (type.element != 2) {
                binding.discountChip.setVisible((type.element == 0 || type.element == 3) && prefs().recordDiscountEnable)
            }
            // The label is computed once here, and the click listener gets the fee and discount
            // holders so it can change them.
            updateDiscountChip(type, fee, discount, this, binding)
            binding.discountChip.setOnClickListener(SubmitClickListener(type, this, this, fee, discount, binding))

            // 金额
            binding.amountText.text = amount2.element?.formatAmount() ?: "0"
            binding.amountText.setTextColor(getTypeColor(type.element))
            binding.amountRow.setOnClickListener(AmountClickListener3(1, this, amount2, this, binding))
            // 日期
            binding.dateText.text = dateTime.element
            binding.dateRow.setOnClickListener(DateClickListener(this, this, dateTime, binding, 1))
            // Only the displayed text falls back to the current time, with hours when
            // recordTimeEnable is on. The dateTime holder stays blank.
            if (dateTime.element.isNullOrBlank()) {
                val timeMillis = System.currentTimeMillis()
                binding.dateText.text = if (prefs().recordTimeEnable) {
                    DateFormats.getInstance().dateTimeFormat.format(Date(timeMillis))
                } else {
                    DateFormats.getInstance().dateFormat.format(Date(timeMillis))
                }
            }
            // 账本
            viewModel.loadBook(book.element).observe(this, BookObserver(binding, 10))
            binding.categoryRow.setOnClickListener(PickerClickListener(this, binding, bookList, book, category, type))
            // 分类
            if (type.element != 2) {
                viewModel.loadCategory(category.element, type.element, book.element).observe(this, CategoryObserver(binding, this, 2))
                binding.handlingFeeRow.setOnClickListener(CategoryClickListener(this, type, category, binding))
            }
            binding.handlingFeeRow.setVisible(type.element != 2)
            // 资产
            viewModel.loadAsset(assetFrom.element).observe(this, AmountObserver(binding, this, this, type))
            viewModel.loadAsset(assetTo.element).observe(this, TransferListener(1, binding, this, this))
            // 转账
            if (type.element == 2) {
                // The receiving-account row appears only for transfers, and the source row is then
                // labeled as the transfer source.
                binding.transferFromText.text = getString(R.string.transfer_from)
                binding.accountRow.show()
            } else {
                binding.accountRow.hide()
            }
            // 转出账户
            binding.assetFromRow.setOnClickListener(
                AssetPickListener2(
                    this,
                    type,
                    assetFrom,
                    binding,
                    asset1
                )
            )
            // 转入账户
            binding.accountRow.setOnClickListener(
                AssetClickListener(
                    this,
                    bookList,
                    assetTo,
                    binding,
                    asset2,
                    1
                )
            )
            // The asset row appears only when an asset was supplied and the asset feature is
            // turned off in preferences. It leads to AssetSettingsListener.
            if (!assetFrom.element.isNullOrBlank() || !assetTo.element.isNullOrBlank()) {
                if (!prefs().isAssetEnable) {
                    binding.assetRow.show()
                    binding.assetRow.setOnClickListener(AssetSettingsListener(this, binding, 0))
                }
            }
            // tag
            binding.tagRow.setVisible(prefs().recordTagEnable)
            // Tags are displayed as "#a #b". A null list leaves the text null.
            binding.tagsText.text = tags.element?.joinToString(" ") { "#$it" }
            viewModel.loadTags(tags.element).observe(this, TagListObserver(tagList, 8))
            binding.tagRow.setOnClickListener(AmountClickListener3(2, this, tagList, tags, binding))
            // remark
            binding.remarkText.text = remark.element
            binding.remarkRow.setOnClickListener(RemarkClickListener(this, remark, binding, 1))

            // submit
            binding.submitButton.setOnClickListener(ActivityClickListener(this, 4))
            // Saving is throttled to 800 ms between clicks. SubmitRunnable receives the same
            // holders addBill takes, so edits made in the sheet are what gets submitted.
            binding.saveButton.setThrottledClick(800L, SubmitRunnable(this, type, book, category, amount2, discount, assetFrom, assetTo, fee, remark, dateTime, excludeBudget, exclude, tags, it, showSheet))
            val dialogContext: Any = this
            if (dialogContext is LifecycleOwner) {
                // Binding to the lifecycle ties the dialog to this activity.
                dialog.bindLifecycle(dialogContext)
            }
            dialog.show()
            // The dismiss listener is attached after show.
            dialog.setOnDismissListener(DescClickListener(this, 11))
        } catch (e: Exception) {
            // The message carries the exception text. logError shows it and records it with the
            // URI, then the page is closed.
            logError("解析错误：${e.localizedMessage}")
            finishPage()
        }
    }

    /**
     * AppPreferencesHolder is the only lifecycle observer this activity lists.
     */
    override val lifecycleObservers: List<ObserverWithLifecycle> = listOf(AppPreferencesHolder)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Using abs makes a last-use time in the future also count. For example, a last use at
        // 10,000 ms and a current time of 11,500 ms is rejected.
        if (abs(System.currentTimeMillis() - prefs().lastAutoAddBillTime) <= 2000L) {
            logError("每2秒可使用一次")
            finishPage()
            return
        }

        // The daily counter is stored as "yyyyMMdd:count".
        val today = DateFormatter.format("yyyyMMdd", Date())
        val s = prefs().autoAddBillDateTimes ?: ""
        val split = s.split(":")
        // A stored value that does not split into exactly two parts, including an empty one,
        // resets the counter to today with a count of 1.
        if (split.size == 2) {
            val d = split.first()
            val count = split.last().toIntOrNull() ?: 0
            if (d == today) {
                // A stored count of 99 for today gives a next value of 100. A stored count of 100
                // is refused with a toast and the page closes.
                if (count < 100) {
                    dateTimeCount = "$d:${count + 1}"
                } else {
                    logError("每天可使用100次")
                    finishPage()
                    return
                }
            } else {
                // On a new day the counter is reset in preferences immediately, before parsing
                // starts.
                prefs().autoAddBillDateTimes = "$today:1"
            }
        } else {
            prefs().autoAddBillDateTimes = "$today:1"
        }
        // Parsing runs only after both the time-gap check and the daily-limit check pass.
        parseUrlAndAddBill()
    }

    /**
     * Shows the message as a toast and logs it under the URL-scheme source together with the full
     * URI string, which may be null.
     */
    fun logError(content: String) {
        ToastUtils.show(this@AutoAddBillUrlSchemeActivity, content)
        ErrorLogger.log(LogSource.URL_SCHEME, intent.data?.toString(), content)
    }

    /**
     * Codes outside the known set, and null, fall back to the theme's label color.
     */
    fun getTypeColor(type: Int?): Int = when (type) {
        0, 3 -> expenseColor()
        1, 9 -> incomeColor()
        2 -> getColor(R.color.colorRecordTransfer)
        else -> resolveColor(R.attr.colorLabel)
    }

    /**
     * Uses the same code groups as getTypeColor, so a name and its color always agree.
     */
    fun getTypeName(type: Int?): String = when (type) {
        0, 3 -> getString(R.string.type_expense)
        1, 9 -> getString(R.string.type_income)
        2 -> getString(R.string.type_transfer)
        else -> getString(R.string.type_unknown)
    }

    companion object {
        @JvmStatic
        fun pickCategory(
            activity: AutoAddBillUrlSchemeActivity,
            type: Ref.ObjectRef<Int?>,
            book: Ref.ObjectRef<String?>,
            binding: AddBillBinding,
            checked: Boolean
        ) {
            // The picker is opened for the current book ID from AppSettings rather than the book
            // holder, with type defaulting to 0 when null. The book holder goes to the confirm
            // callback.
            activity.showCategoryPicker(
                type.element ?: 0, 0, false, AppSettings.getCurrentBookId2().toLong(), null, null, checked,
                CategoryConfirmCallback(0, book, binding, activity), {}
            )
        }

        @JvmStatic
        fun addBill(
            activity: AutoAddBillUrlSchemeActivity,
            type: Ref.ObjectRef<Int?>,
            book: Ref.ObjectRef<String?>,
            category: Ref.ObjectRef<String?>,
            amount2: Ref.ObjectRef<Double?>,
            discount: Ref.DoubleRef,
            assetFrom: Ref.ObjectRef<String?>,
            assetTo: Ref.ObjectRef<String?>,
            fee: Ref.DoubleRef,
            remark: Ref.ObjectRef<String>,
            dateTime: Ref.ObjectRef<String?>,
            excludeBudget: Ref.IntRef,
            exclude: Ref.IntRef,
            tags: Ref.ObjectRef<List<String>?>,
            uri: Uri,
            showSheet: Int
        ) {
            // Amount, discount and fee are rounded again at submission, so values set by the
            // sheet's listeners are rounded like the parsed ones. A null amount stays null.
            activity.viewModel.addBillFromUrl(
                type.element,
                book.element,
                category.element,
                amount2.element?.roundAmount(),
                discount.element.roundAmount(),
                assetFrom.element,
                assetTo.element,
                fee.element.roundAmount(),
                remark.element,
                dateTime.element,
                excludeBudget.element,
                exclude.element,
                tags.element
            ).observe(activity, AddBillObserver(activity, uri, showSheet))
        }

        @JvmStatic
        fun updateDiscountChip(
            type: Ref.ObjectRef<Int?>,
            fee: Ref.DoubleRef,
            discount: Ref.DoubleRef,
            activity: AutoAddBillUrlSchemeActivity,
            binding: AddBillBinding
        ) {
            val chip = binding.discountChip
            // Transfers show the fee and other types show the discount. For example, a discount of
            // 2.5 gives the discount label followed by the formatted amount, in the checked style.
            val value = if (type.element == 2) fee.element else discount.element
            val s = if (type.element == 2) activity.getString(R.string.transfer_handling_fee) else activity.getString(R.string.record_discount)
            // Zero or negative values get only the label and the unchecked colors.
            if (value > 0.0) {
                chip.text = "$s ${value.formatMoney(5, true, false)}"
                chip.chipBackgroundColor = activity.resolveColorStateList(R.color.selector_chip_action_background_checked_color)
                chip.setTextColor(activity.resolveColor(R.attr.colorOnAccent))
            } else {
                chip.text = s
                chip.chipBackgroundColor =
                    activity.resolveColorStateList(R.color.selector_chip_action_background_color)
                chip.setTextColor(activity.resolveColor(R.attr.colorLabel))
            }
        }
    }
}
