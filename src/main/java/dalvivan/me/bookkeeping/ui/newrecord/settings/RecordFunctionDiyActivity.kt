/*
 * Lets the user choose which features the new-record screen offers, and shows a preview of the
 * result. createViewBinding inflates the page into the base content container and looks up each
 * child view, throwing if any is missing. initView then loads every switch from the settings
 * object and writes each change straight back to it. showKeypadPreview builds a bottom sheet from
 * a separate layout and shows or hides its parts from those same settings, so the preview matches
 * the switches as they stand when it opens. The settings object is the only state the switches and
 * the preview share.
 */
package dalvivan.me.bookkeeping.ui.newrecord.settings

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.HorizontalScrollView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatEditText
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.LifecycleOwner
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton
import java.util.Date
import dalvivan.me.bookkeeping.view.RecordKeyboard
import dalvivan.me.base.view.listitem.CompositeItem
import dalvivan.me.lightbookkeeping.BaseActivity5 as BaseActivity
import dalvivan.me.lightbookkeeping.DateFormatter
import dalvivan.me.lightbookkeeping.DialogLifecycleBinder
import dalvivan.me.lightbookkeeping.R
import dalvivan.me.lightbookkeeping.RecordFunctionDiyActivityBinding
import dalvivan.me.lightbookkeeping.RecordFunctionDiyKeypadPreviewLayoutBinding
import dalvivan.me.lightbookkeeping.RecordFunctionLayoutBinding
import com.google.android.material.bottomsheet.BottomSheetDialog
import dalvivan.me.lightbookkeeping.ViewFinder
import dalvivan.me.lightbookkeeping.ViewUtils

/**
 * initView reads binding throughout, so the binding returned by createViewBinding must exist
 * before initView runs.
 */
class RecordFunctionDiyActivity : BaseActivity<RecordFunctionDiyActivityBinding>() {
    /**
     * Each switch gets its stored value before its listener is attached, so loading the initial
     * state cannot call the listener and write the value back.
     */
    override fun initView(savedInstanceState: Bundle?) {
        setToolbarTitle(R.string.record_func_diy_page_title)
        // The eye icon in the toolbar opens the same preview as the floating button, but without
        // the debounce the button uses.
        setRightIcon(R.drawable.icon_eye_open) {
            showKeypadPreview()
        }


        // 标签自动识别
        binding.itemBillTagEnable.isSwitchChecked = settings.recordTagEnable
        // Each listener writes to settings at once on every toggle; the page has no separate save
        // step.
        binding.itemBillTagEnable.checkedChangeListener = { _, isChecked ->
            settings.recordTagEnable = isChecked
        }
        // 备注自动识别
        binding.itemRecognitionRemarkEnable.isSwitchChecked = settings.remarkRecognitionEnable
        binding.itemRecognitionRemarkEnable.checkedChangeListener = { _, isChecked ->
            settings.remarkRecognitionEnable = isChecked
        }
        // 备注历史
        binding.itemHistoryRemarkEnable.isSwitchChecked = settings.historyRemarkEnable
        binding.itemHistoryRemarkEnable.checkedChangeListener = { _, isChecked ->
            settings.historyRemarkEnable = isChecked
        }
        // 备注默认值
        binding.itemHistoryRemarkHintEnable.isSwitchChecked = settings.historyRemarkHintEnable
        binding.itemHistoryRemarkHintEnable.checkedChangeListener = { _, isChecked ->
            settings.historyRemarkHintEnable = isChecked
        }
        // 图片
        binding.itemBillImageEnable.isSwitchChecked = settings.recordImageEnable
        binding.itemBillImageEnable.checkedChangeListener = { _, isChecked ->
            settings.recordImageEnable = isChecked
        }
        // 时间
        binding.itemRecordTime.isSwitchChecked = settings.recordTimeEnable
        // The time switch controls the time-first switch. Turning time off forces recordTimeFirst
        // to false and disables the dependent switch. Turning time on again enables it, but it
        // stays unchecked because the flag was cleared, so the user must set it again.
        binding.itemRecordTime.checkedChangeListener = { _, isChecked ->
            settings.recordTimeEnable = isChecked
            if (!settings.recordTimeEnable) {
                settings.recordTimeFirst = false
            }
            binding.itemRecordTimeFirst.isSwitchEnable = isChecked
            binding.itemRecordTimeFirst.isSwitchChecked = settings.recordTimeFirst
        }
        // The same rule is applied when the page opens, so a stored pair with time off and
        // time-first on is corrected before the switches show it.
        if (!settings.recordTimeEnable) {
            settings.recordTimeFirst = false
        }
        binding.itemRecordTimeFirst.isSwitchEnable = settings.recordTimeEnable
        binding.itemRecordTimeFirst.isSwitchChecked = settings.recordTimeFirst
        // This listener is attached only after the enabled and checked state above are set; while
        // the switch is disabled it reflects false.
        binding.itemRecordTimeFirst.checkedChangeListener = { _, isChecked ->
            settings.recordTimeFirst = isChecked
        }
        // 资产
        binding.itemAssetEnable.isSwitchChecked = settings.isAssetEnable
        binding.itemAssetEnable.checkedChangeListener = { _, isChecked ->
            settings.isAssetEnable = isChecked
        }
        // 预算
        binding.itemBudgetEnable.isSwitchChecked = settings.isBudgetEnable
        binding.itemBudgetEnable.checkedChangeListener = { _, isChecked ->
            settings.isBudgetEnable = isChecked
        }
        // 报销
        binding.itemReimburseEnable.isSwitchChecked = settings.isReimburseEnable
        binding.itemReimburseEnable.checkedChangeListener = { _, isChecked ->
            settings.isReimburseEnable = isChecked
        }
        // 代为支出
        binding.itemAdvanceExpenseEnable.isSwitchChecked = settings.isAdvanceExpenseEnable
        binding.itemAdvanceExpenseEnable.checkedChangeListener = { _, isChecked ->
            settings.isAdvanceExpenseEnable = isChecked
        }
        // 代收收入
        binding.itemAdvanceIncomeEnable.isSwitchChecked = settings.isAdvanceIncomeEnable
        binding.itemAdvanceIncomeEnable.checkedChangeListener = { _, isChecked ->
            settings.isAdvanceIncomeEnable = isChecked
        }
        // 不计收支
        binding.itemNotIncludedEnable.isSwitchChecked = settings.recordNotIncludedEnable
        binding.itemNotIncludedEnable.checkedChangeListener = { _, isChecked ->
            settings.recordNotIncludedEnable = isChecked
        }
        // 优惠抹零
        binding.itemRecordDiscountEnable.isSwitchChecked = settings.recordDiscountEnable
        binding.itemRecordDiscountEnable.checkedChangeListener = { _, isChecked ->
            settings.recordDiscountEnable = isChecked
        }
        // 模板
        binding.itemTemplateEnable.isSwitchChecked = settings.templateEnable
        binding.itemTemplateEnable.checkedChangeListener = { _, isChecked ->
            settings.templateEnable = isChecked
        }
        // 键盘模式
        updateKeypadModeDescription()
        binding.itemKeyboardMode.setOnClickListener {
            // Flips between 0 and 1. Any stored value other than 0 (for example 2) becomes 0. The
            // description is then refreshed to match.
            settings.keyboardLayout = if (settings.keyboardLayout == 0) 1 else 0
            updateKeypadModeDescription()
        }
        // 键盘展开乘除法按钮
        binding.itemKeyboardMulDiv.isSwitchChecked = settings.keypadMulDivEnable
        binding.itemKeyboardMulDiv.checkedChangeListener = { _, isChecked ->
            settings.keypadMulDivEnable = isChecked
        }
        binding.itemKeyboardVibrate.isSwitchChecked = settings.isKeyboardVibrate
        binding.itemKeyboardVibrate.checkedChangeListener = { _, isChecked ->
            settings.isKeyboardVibrate = isChecked
        }
        // Scrolling down (scrollY larger than oldScrollY) shrinks the button to its icon.
        // Scrolling up, or a callback with no change, extends it again.
        binding.nestedScrollView.setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener { _, _, scrollY, _, oldScrollY ->
            if (scrollY > oldScrollY) {
                binding.efabPreview.shrink()
            } else {
                binding.efabPreview.extend()
            }
        })

        // The preview button's click goes through ViewUtils.setDebouncedClick with an 800 ms
        // window, unlike the toolbar icon.
        ViewUtils.setDebouncedClick(binding.efabPreview, 800L) {
            showKeypadPreview()
        }
    }

    /**
     * Layout 0 maps to the computer label and any other value to the phone label, matching the
     * two-way toggle in initView.
     */
    private fun updateKeypadModeDescription() {
        val descriptionText = when (settings.keyboardLayout) {
            0 -> getString(R.string.record_func_keyboard_layout_computer)
            else -> getString(R.string.record_func_keyboard_layout_phone)
        }
        binding.itemKeyboardMode.setDescription(descriptionText)
    }

    /**
     * Inflates the preview layout with no parent. Each required child is looked up in a fixed
     * order, and missingId is set before each lookup so the error names the first one not found.
     * Some lookups keep no result; they only check that the view exists.
     */
    @SuppressLint("SetTextI18n")
    fun showKeypadPreview() {
        // 创建预览界面
        val view = layoutInflater.inflate(R.layout.record_function_diy_keypad_preview_layout, null, false)
        // The id of the first missing child is reported
        var missingId = R.id.etInputRecordRemark
        // Any failed lookup uses return@bind to leave this block and fall through to the throw
        // below. A full success returns from the function inside the block, so the throw runs only
        // on failure.
        run bind@{
            ViewFinder.findChildViewById<AppCompatEditText>(view, missingId) ?: return@bind
            missingId = R.id.flAddBillImage
            val flAddBillImage = ViewFinder.findChildViewById<FrameLayout>(view, missingId) ?: return@bind
            missingId = R.id.flRecordFuncContainer
            val flRecordFuncContainer = ViewFinder.findChildViewById<FrameLayout>(view, missingId) ?: return@bind
            missingId = R.id.ivAddBillImage
            ViewFinder.findChildViewById<ImageView>(view, missingId) ?: return@bind
            missingId = R.id.ivAddBillTag
            val ivAddBillTag = ViewFinder.findChildViewById<ImageView>(view, missingId) ?: return@bind
            missingId = R.id.ivCategory
            ViewFinder.findChildViewById<ImageView>(view, missingId) ?: return@bind
            missingId = R.id.ivHistoryRemark
            val ivHistoryRemark = ViewFinder.findChildViewById<ImageView>(view, missingId) ?: return@bind
            missingId = R.id.keyboardRecord
            val keyboardRecord = ViewFinder.findChildViewById<RecordKeyboard>(view, missingId) ?: return@bind
            missingId = R.id.layoutKeyboardContentArea
            ViewFinder.findChildViewById<ConstraintLayout>(view, missingId) ?: return@bind
            // If the preview root is not a LinearLayout, this cast throws ClassCastException
            // rather than the missing-view exception.
            val root = view as LinearLayout
            missingId = R.id.tvBillImagesNum
            ViewFinder.findChildViewById<TextView>(view, missingId) ?: return@bind
            missingId = R.id.tvCategoryName
            val tvCategoryName = ViewFinder.findChildViewById<TextView>(view, missingId) ?: return@bind
            missingId = R.id.tvRecordMoney
            val tvRecordMoney = ViewFinder.findChildViewById<TextView>(view, missingId) ?: return@bind
            missingId = R.id.tvTransferAll
            ViewFinder.findChildViewById<TextView>(view, missingId) ?: return@bind

            val previewBinding = RecordFunctionDiyKeypadPreviewLayoutBinding(
                root, flAddBillImage, flRecordFuncContainer, ivAddBillTag,
                ivHistoryRemark, keyboardRecord, tvCategoryName, tvRecordMoney
            )
            // The function row is inflated on its own and then placed into flRecordFuncContainer,
            // either directly or inside a scroll view.
            val functionBinding = RecordFunctionLayoutBinding.inflate(layoutInflater)
            functionBinding.itemAsset.text = "资产账户：支付宝"
            // In single-line mode the chip row does not wrap. It is wrapped in a full-width
            // horizontal scroll view with no scroll bars, so extra chips can be scrolled sideways.
            val singleLine = settings.newRecordFuncLayoutSingleLine
            functionBinding.chipGroup.isSingleLine = singleLine
            if (singleLine) {
                val scrollView = HorizontalScrollView(this)
                scrollView.isHorizontalScrollBarEnabled = false
                scrollView.isVerticalScrollBarEnabled = false
                scrollView.layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
                scrollView.addView(functionBinding.rootView)
                previewBinding.flRecordFuncContainer.addView(scrollView)
            } else {
                previewBinding.flRecordFuncContainer.addView(functionBinding.rootView)
            }
            // The sheet is created and given its content before the visibility updates below. It
            // is shown only at the end.
            val sheetDialog = BottomSheetDialog(this)
            sheetDialog.setContentView(previewBinding.root)

            // The category label and the asset text hold fixed sample text, because the preview is
            // not tied to a real record.
            previewBinding.tvCategoryName.text = "(预览界面)"
            // 更新UI
            ViewUtils.setVisible(previewBinding.flAddBillImage, settings.recordImageEnable)
            ViewUtils.setVisible(previewBinding.ivAddBillTag, settings.recordTagEnable)
            ViewUtils.setVisible(previewBinding.ivHistoryRemark, settings.historyRemarkEnable)
            ViewUtils.setVisible(functionBinding.itemAsset, settings.isAssetEnable)
            // The current time is formatted as month-day plus hour:minute when record time is
            // enabled, and as month-day only otherwise.
            val createDateTime = Date()
            if (settings.recordTimeEnable) {
                functionBinding.tvDate.text = DateFormatter.format("MM-dd HH:mm", createDateTime)
            } else {
                functionBinding.tvDate.text = DateFormatter.format("MM-dd", createDateTime)
            }
            ViewUtils.setVisible(functionBinding.itemAdvanceIncome, settings.isAdvanceIncomeEnable)
            ViewUtils.setVisible(functionBinding.itemReimburse, settings.isReimburseEnable)
            ViewUtils.setVisible(functionBinding.itemDiscount, settings.recordDiscountEnable)
            ViewUtils.setVisible(functionBinding.itemNotIncluded, settings.recordNotIncludedEnable)
            ViewUtils.setVisible(functionBinding.itemTemplate, settings.templateEnable)

            val initialFlag = RecordKeyboard.INITIAL_FLAG
            previewBinding.keyboardRecord.updateKeyboardLayout(false)
            // Each equation change from the keyboard is copied into the amount text. Any boolean
            // callback, whatever its value, closes the sheet.
            previewBinding.keyboardRecord.onEquationChanged = { text ->
                previewBinding.tvRecordMoney.text = text
            }
            previewBinding.keyboardRecord.onBooleanChanged = { _ ->
                sheetDialog.dismiss()
            }
            // The sheet and this activity are passed to DialogLifecycleBinder only when the
            // activity is a LifecycleOwner; otherwise that step is skipped.
            val hostContext: Any = this
            if (hostContext is LifecycleOwner) {
                DialogLifecycleBinder.bind(sheetDialog, hostContext)
            }
            // Shows the sheet and returns, so the throw after the block is skipped.
            sheetDialog.show()
            return
        }
        // Reached only when a lookup returned null. The message gives the full resource name of
        // the first id that was not found.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    /**
     * The page is inflated with the base container as parent but not attached, so it gets the
     * container's layout params. It is then added to the container by hand. Lookups follow the
     * same missingId and labeled-block pattern as the preview.
     */
    override fun createViewBinding(): RecordFunctionDiyActivityBinding {
        val container = contentContainer()
        val view = layoutInflater.inflate(R.layout.record_function_diy_activity, container, false)
        container.addView(view)
        // The id of the first missing child is reported
        var missingId = R.id.efabPreview
        run bind@{
            val efabPreview = ViewFinder.findChildViewById<ExtendedFloatingActionButton>(view, missingId)
                ?: return@bind
            missingId = R.id.itemAdvanceExpenseEnable
            val itemAdvanceExpenseEnable = ViewFinder.findChildViewById<CompositeItem>(view, missingId)
                ?: return@bind
            missingId = R.id.itemAdvanceIncomeEnable
            val itemAdvanceIncomeEnable = ViewFinder.findChildViewById<CompositeItem>(view, missingId)
                ?: return@bind
            missingId = R.id.itemAssetEnable
            val itemAssetEnable = ViewFinder.findChildViewById<CompositeItem>(view, missingId)
                ?: return@bind
            missingId = R.id.itemBillImageEnable
            val itemBillImageEnable = ViewFinder.findChildViewById<CompositeItem>(view, missingId)
                ?: return@bind
            missingId = R.id.itemBillTagEnable
            val itemBillTagEnable = ViewFinder.findChildViewById<CompositeItem>(view, missingId)
                ?: return@bind
            missingId = R.id.itemBudgetEnable
            val itemBudgetEnable = ViewFinder.findChildViewById<CompositeItem>(view, missingId)
                ?: return@bind
            missingId = R.id.itemHistoryRemarkEnable
            val itemHistoryRemarkEnable = ViewFinder.findChildViewById<CompositeItem>(view, missingId)
                ?: return@bind
            missingId = R.id.itemHistoryRemarkHintEnable
            val itemHistoryRemarkHintEnable = ViewFinder.findChildViewById<CompositeItem>(view, missingId)
                ?: return@bind
            missingId = R.id.itemKeyboardMode
            val itemKeyboardMode = ViewFinder.findChildViewById<CompositeItem>(view, missingId)
                ?: return@bind
            missingId = R.id.itemKeyboardMulDiv
            val itemKeyboardMulDiv = ViewFinder.findChildViewById<CompositeItem>(view, missingId)
                ?: return@bind
            missingId = R.id.itemKeyboardVibrate
            val itemKeyboardVibrate = ViewFinder.findChildViewById<CompositeItem>(view, missingId)
                ?: return@bind
            missingId = R.id.itemNotIncludedEnable
            val itemNotIncludedEnable = ViewFinder.findChildViewById<CompositeItem>(view, missingId)
                ?: return@bind
            missingId = R.id.itemRecognitionRemarkEnable
            val itemRecognitionRemarkEnable = ViewFinder.findChildViewById<CompositeItem>(view, missingId)
                ?: return@bind
            missingId = R.id.itemRecordDiscountEnable
            val itemRecordDiscountEnable = ViewFinder.findChildViewById<CompositeItem>(view, missingId)
                ?: return@bind
            missingId = R.id.itemRecordTime
            val itemRecordTime = ViewFinder.findChildViewById<CompositeItem>(view, missingId)
                ?: return@bind
            missingId = R.id.itemRecordTimeFirst
            val itemRecordTimeFirst = ViewFinder.findChildViewById<CompositeItem>(view, missingId)
                ?: return@bind
            missingId = R.id.itemReimburseEnable
            val itemReimburseEnable = ViewFinder.findChildViewById<CompositeItem>(view, missingId)
                ?: return@bind
            missingId = R.id.itemTemplateEnable
            val itemTemplateEnable = ViewFinder.findChildViewById<CompositeItem>(view, missingId)
                ?: return@bind
            missingId = R.id.nestedScrollView
            val nestedScrollView = ViewFinder.findChildViewById<NestedScrollView>(view, missingId)
                ?: return@bind
            // The root must be a CoordinatorLayout, or the cast throws. The found views are passed
            // in the order the binding's constructor expects.
            return RecordFunctionDiyActivityBinding(
                view as CoordinatorLayout,
                efabPreview, itemAdvanceExpenseEnable, itemAdvanceIncomeEnable, itemAssetEnable,
                itemBillImageEnable, itemBillTagEnable, itemBudgetEnable, itemHistoryRemarkEnable,
                itemHistoryRemarkHintEnable, itemKeyboardMode, itemKeyboardMulDiv, itemKeyboardVibrate,
                itemNotIncludedEnable, itemRecognitionRemarkEnable, itemRecordDiscountEnable,
                itemRecordTime, itemRecordTimeFirst, itemReimburseEnable, itemTemplateEnable,
                nestedScrollView
            )
        }
        // Reached only when one of the lookups above returned null; the message names that view's
        // id.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    companion object {
        @JvmField
        val DEFAULT_MODE = 0
    }
}
