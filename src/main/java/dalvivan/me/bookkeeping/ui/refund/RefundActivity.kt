/*
 * Adds or edits a refund or return transaction linked to an original bill. loadRecordFromIntent
 * picks the mode. A RecordInfo extra goes to bindRecordInfo, either as an existing refund to edit
 * or as the original bill a new refund will point at. A bare Record extra starts a one-way refund
 * that must first be linked through the bill-selection screen, whose result arrives in
 * billSelectLauncher. The mutable fields hold the draft (amount, time, remark, tags, images,
 * asset, category, linked bill), are shared by the binders, edit dialogs and save button, and
 * saving closes the screen once the view model's result is observed.
 */
package dalvivan.me.bookkeeping.ui.refund

import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.google.android.material.button.MaterialButton
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import kotlin.math.abs
import dalvivan.me.base.core.AmountFormatter
import dalvivan.me.base.core.AppPreferences
import dalvivan.me.base.database.entities.Asset
import dalvivan.me.base.database.entities.BillImage
import dalvivan.me.base.database.entities.Record
import dalvivan.me.base.database.entities.RecordCategory
import dalvivan.me.base.database.entities.Tag
import dalvivan.me.base.database.forlist.RecordInfo
import dalvivan.me.base.database.forlist.extrainfo.relinfo.getRefundsInfo
import dalvivan.me.base.view.DecorationLeftTextView
import dalvivan.me.base.view.listitem.CompositeItem
import dalvivan.me.base.view.lm.WrapContentLinearLayoutManager
import dalvivan.me.bookkeeping.ui.linkbillselect.SelectLinkedBillActivity
import androidx.activity.result.ActivityResultLauncher
import dalvivan.me.lightbookkeeping.AppPreferencesHolder
import dalvivan.me.lightbookkeeping.BaseActivity5 as BaseActivity
import dalvivan.me.bookkeeping.ui.category.CategoryPickerActivity as CategorySelectActivity
import dalvivan.me.lightbookkeeping.DateFormats
import dalvivan.me.lightbookkeeping.DateTimePicker
import dalvivan.me.lightbookkeeping.refundModule
import dalvivan.me.lightbookkeeping.ImageViewActivity
import dalvivan.me.lightbookkeeping.InputDialogHelper
import dalvivan.me.lightbookkeeping.LinkedBillAdapter
import dalvivan.me.lightbookkeeping.MoneyFormatter
import org.koin.core.module.Module
import dalvivan.me.lightbookkeeping.R
import dalvivan.me.lightbookkeeping.RecordGrouper
import dalvivan.me.lightbookkeeping.RefundBinding
import dalvivan.me.lightbookkeeping.RefundViewModel
import dalvivan.me.lightbookkeeping.TagSelectActivity
import dalvivan.me.lightbookkeeping.ToastUtils
import dalvivan.me.lightbookkeeping.hide
import dalvivan.me.lightbookkeeping.isTipShown
import dalvivan.me.lightbookkeeping.setOnThrottledClickListener as setDebounceClickListener
import dalvivan.me.lightbookkeeping.setVisible
import dalvivan.me.lightbookkeeping.show
import dalvivan.me.lightbookkeeping.showTipDialog
import org.koin.android.ext.android.inject

/**
 * 添加或编辑退款/还款
 */
class RefundActivity : BaseActivity<RefundBinding>() {

    /** 退款/还款资产 */
    private var selectedAsset: Asset? = null

    /** 由 KEY_RECORD 传入的账单发起 */
    private var fromRecord = false

    /** 可以编辑的退款交易 */
    private var refundRecordInfo: RecordInfo? = null
    /** 退款/还款金额 */
    private var refundMoney = 0.00
    /** 关联账单 */
    private var recordInfo: RecordInfo? = null
    /** 退款/还款分类，使用关联账单的分类来初始化 */
    private var category: RecordCategory? = null

    /**
     * Koin modules this page declares, returned unchanged by pageFeatures so the base activity can
     * use them for this screen.
     */
    private val features: List<Module> = listOf(refundModule)
    /**
     * Resolved lazily through Koin on first access, so it is first touched in initView or
     * loadRecordFromIntent rather than at construction.
     */
    private val viewModel: RefundViewModel by inject()

    /** 退款/还款时间 */
    private var recordTime: Long = System.currentTimeMillis()

    /** 退款/还款备注信息 */
    private var remark: String = ""

    /** 退款/还款交易标签 */
    private var tags: List<Tag> = emptyList()

    /** 退款/还款交易图片 */
    private var images: List<BillImage> = emptyList()

    /** 关联账单列表 */
    private val linkedBillAdapter =
        LinkedBillAdapter(mutableListOf(), showOriginalTag = true, fromRefundsAdd = true)

    /**
     * Receives the bill chosen in SelectLinkedBillActivity; a cancelled result or one without data
     * is ignored.
     */
    private val billSelectLauncher = registerActivityLauncher { result ->
        val resultCode = result.resultCode
        val resultData: Intent? = result.data
        if (resultCode != Activity.RESULT_OK || resultData == null) return@registerActivityLauncher
        // From API 33 the typed getParcelableExtra overload is used; older releases fall back to
        // the untyped call.
        val record: RecordInfo? = if (Build.VERSION.SDK_INT >= 33) {
            resultData.getParcelableExtra("KEY_RECORD_WITH_PROPERTY", RecordInfo::class.java)
        } else {
            resultData.getParcelableExtra("KEY_RECORD_WITH_PROPERTY")
        }
        if (record != null) {
            // A bill has been chosen, so the "not linked" footer no longer applies.
            binding.tvNotLinkedFooter.hide()
            // In the one-way path, the chosen bill becomes the original. bindRecordInfo with force
            // false skips the amount dialog but reloads the asset and category from that bill,
            // replacing the asset loaded from the one-way record.
            if (fromRecord) {
                recordInfo = record
                bindRecordInfo(record, false)
                bindRecord(record)
            } else {
                // When editing an existing refund, the link is saved straight away with the
                // refund, the previously linked bill and the new choice, and the list is refreshed
                // only after the returned observable emits.
                viewModel.saveRefund(refundRecordInfo, recordInfo, record).observe(this) {
                    bindRecord(record)
                }
            }
        }
    }

    /**
     * Builds the view binding by hand: the layout is inflated into the base content container and
     * each required child is looked up in turn.
     */
    override fun createBinding(): RefundBinding {
        val group = contentContainer()
        val view = layoutInflater.inflate(R.layout.refund_activity, group, false)
        group.addView(view)
        // id always holds the last id looked up, so when a lookup fails and the run block is left
        // early, the exception below names exactly the missing view.
        var id = R.id.btnSaveRefund
        run {
            val btnSaveRefund = ViewBindings.findChildViewById<MaterialButton>(view, id) ?: return@run
            id = R.id.headerRefundInfo
            val headerRefundInfo = ViewBindings.findChildViewById<DecorationLeftTextView>(view, id) ?: return@run
            id = R.id.itemChooseOriginalBill
            val itemChooseOriginalBill = ViewBindings.findChildViewById<CompositeItem>(view, id) ?: return@run
            id = R.id.itemRefundAsset
            val itemRefundAsset = ViewBindings.findChildViewById<CompositeItem>(view, id) ?: return@run
            id = R.id.itemRefundCategory
            val itemRefundCategory = ViewBindings.findChildViewById<CompositeItem>(view, id) ?: return@run
            id = R.id.itemRefundDate
            val itemRefundDate = ViewBindings.findChildViewById<CompositeItem>(view, id) ?: return@run
            id = R.id.itemRefundImages
            val itemRefundImages = ViewBindings.findChildViewById<CompositeItem>(view, id) ?: return@run
            id = R.id.itemRefundMoney
            val itemRefundMoney = ViewBindings.findChildViewById<CompositeItem>(view, id) ?: return@run
            id = R.id.itemRefundRemark
            val itemRefundRemark = ViewBindings.findChildViewById<CompositeItem>(view, id) ?: return@run
            id = R.id.itemRefundTag
            val itemRefundTag = ViewBindings.findChildViewById<CompositeItem>(view, id) ?: return@run
            id = R.id.ivReselectOriginalBill
            val ivReselectOriginalBill = ViewBindings.findChildViewById<ImageView>(view, id) ?: return@run
            id = R.id.recyclerViewLinkedBill
            val recyclerViewLinkedBill = ViewBindings.findChildViewById<RecyclerView>(view, id) ?: return@run
            id = R.id.tvNotLinkedFooter
            val tvNotLinkedFooter = ViewBindings.findChildViewById<TextView>(view, id) ?: return@run
            id = R.id.tvRefundUseOriginalRemark
            val tvRefundUseOriginalRemark = ViewBindings.findChildViewById<TextView>(view, id) ?: return@run
            id = R.id.tvRemarkTitle
            val tvRemarkTitle = ViewBindings.findChildViewById<DecorationLeftTextView>(view, id) ?: return@run
            // The root view is cast to SmartRefreshLayout, so the layout's root must be that type.
            return RefundBinding(
                view as SmartRefreshLayout,
                btnSaveRefund,
                headerRefundInfo,
                itemChooseOriginalBill,
                itemRefundAsset,
                itemRefundCategory,
                itemRefundDate,
                itemRefundImages,
                itemRefundMoney,
                itemRefundRemark,
                itemRefundTag,
                ivReselectOriginalBill,
                recyclerViewLinkedBill,
                tvNotLinkedFooter,
                tvRefundUseOriginalRemark,
                tvRemarkTitle
            )
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun pageFeatures(): List<Module> {
        return features
    }

    override fun initView(savedInstanceState: Bundle?) {
        setToolbarTitle(R.string.type_refund)
        binding.recyclerViewLinkedBill.layoutManager = WrapContentLinearLayoutManager(this)
        binding.recyclerViewLinkedBill.adapter = linkedBillAdapter
        // Clicks within 800 ms of the previous one are dropped, which keeps a double tap from
        // saving twice.
        binding.btnSaveRefund.setDebounceClickListener(800L) { _ ->
            val type = (refundRecordInfo ?: recordInfo)?.record?.type ?: 0
            if (!validateRefundMoney(type)) return@setDebounceClickListener
            viewModel.saveRefundRecord(
                refundRecordInfo,
                recordInfo,
                selectedAsset,
                category,
                refundMoney,
                images,
                tags,
                recordTime,
                remark
            ).observe(this) {
                // The screen closes as soon as the save result is observed, whatever value it
                // carries.
                finish()
            }
        }
    }

    /**
     * Picks the mode from the intent. KEY_RECORD_WITH_PROPERTY takes precedence, KEY_RECORD is the
     * fallback, and with neither the user sees a load error and the screen finishes.
     */
    override fun loadRecordFromIntent() {
        val sdkInt = Build.VERSION.SDK_INT
        val record: RecordInfo? = if (sdkInt >= 33) {
            intent.getParcelableExtra("KEY_RECORD_WITH_PROPERTY", RecordInfo::class.java)
        } else {
            intent.getParcelableExtra("KEY_RECORD_WITH_PROPERTY")
        }
        if (record == null) {
            val oRecord: Record? = if (sdkInt >= 33) {
                intent.getParcelableExtra("KEY_RECORD", Record::class.java)
            } else {
                intent.getParcelableExtra("KEY_RECORD")
            }
            if (oRecord != null) {
                // Marks the one-way path so billSelectLauncher binds the chosen bill locally
                // instead of saving a link immediately.
                fromRecord = true
                viewModel.oneWayRefund = oRecord
                // Taken from the record; as in bindRecordInfo, abs keeps it positive.
                refundMoney = abs(oRecord.money)
                binding.itemRefundMoney.setDescription(AmountFormatter.format(refundMoney))
                remark = oRecord.remark
                binding.itemRefundRemark.setRemark(remark)
                recordTime = oRecord.recordTime
                // Unlike the other path, the time and remark come from the one-way record itself,
                // because bindRecordInfo only copies them from refund records.
                binding.itemRefundDate.setDescription(formatRecordTime(recordTime))
                viewModel.loadAsset(oRecord.assetId).observe(this) { asset ->
                    selectedAsset = asset
                    binding.itemRefundAsset.setDescription(asset?.name)
                }
                // The selection screen is opened at once with force true; later taps on the
                // chooser reopen it with force false.
                openLinkBillSelect(oRecord, true)
                binding.itemChooseOriginalBill.setOnClickListener {
                    openLinkBillSelect(oRecord, false)
                }
            } else {
                ToastUtils.show(this, getString(R.string.error_data_load))
                finish()
            }
        } else {
            bindRecordInfo(record, true)
        }
    }

    /**
     * Shows the given bill as the linked original and records it in recordInfo. The category is
     * replaced only when the bill has one, so a bill without a category keeps the current choice.
     */
    private fun bindRecord(it: RecordInfo) {
        binding.recyclerViewLinkedBill.show()
        binding.itemChooseOriginalBill.hide()
        recordInfo = it
        linkedBillAdapter.setItems(listOf(it))
        val category = it.category
        if (category != null) {
            this.category = category
            binding.itemRefundCategory.setDescription(category.name)
        }
    }

    /**
     * Rejects zero or negative amounts. For example, refundMoney 0.0 with type 1 shows the return
     * message and returns false; with any other type it shows the refund message.
     */
    private fun validateRefundMoney(type: Int): Boolean {
        if (refundMoney <= 0.0) {
            if (type == 1) {
                ToastUtils.show(this, getString(R.string.return_money_not_set))
                return false
            }
            ToastUtils.show(this, getString(R.string.refund_money_not_set))
            return false
        }
        return true
    }

    /**
     * 首次使用时展示功能说明，之后打开关联账单选择
     */
    private fun openLinkBillSelect(record: Record, force: Boolean) {
        // While the tip with this key has not been shown, a call only shows the explanation dialog
        // and launches no selection; the tap that opened it has to be repeated afterwards.
        if (!isTipShown(this, "退款关联")) {
            showTipDialog(
                this,
                false,
                "退款关联",
                "通过关联退款账单和原始账单，可以在原始账单中直接反馈出账单的退款信息，支持单条原始账单多次的任意金额的退款。\n\n单向退款：在记账时输入负数金额表示退款。",
                "https://static.example/pro/refund.jpg",
                "https://wiki.example/#/doc/func/refund"
            )
        } else {
            // KEY_RECORD carries the bill the selection is made for, and KEY_FORCE passes on
            // whether the selection was opened automatically.
            val intent = Intent(this, SelectLinkedBillActivity::class.java)
            intent.putExtras(
                bundleOf(
                    "KEY_RECORD" to record,
                    "KEY_TARGET_SOURCE" to 0,
                    "KEY_FORCE" to force
                )
            )
            val launcher: ActivityResultLauncher<Intent>? = billSelectLauncher
            if (launcher != null) {
                if (pendingLaunchers == null) {
                    pendingLaunchers = ArrayList()
                }
                // Each launch also records the launcher in pendingLaunchers, which is created on
                // first use.
                launcher.launch(intent)
                pendingLaunchers?.add(launcher)
            } else {
                startActivity(intent)
            }
        }
    }

    /**
     * Opens the amount input, seeded with the current amount.
     */
    private fun showMoneyInputDialog() {
        val title = MoneyFormatter.formatNumber(this.refundMoney)
        // A maximum is supplied only when creating a refund: it is RecordGrouper.refundAmount of
        // the linked bill. When editing an existing refund, or when no bill is linked, null is
        // passed.
        val maxMoney = if (refundRecordInfo == null) {
            recordInfo?.record?.let { RecordGrouper.refundAmount(it) }
        } else {
            null
        }
        InputDialogHelper.showMoneyInput(
            this,
            title,
            maxMoney,
            false,
            binding.itemRefundMoney.getTitle()
        ) {
            // The entered value replaces refundMoney, and the formatted amount is shown on the
            // item.
            this.refundMoney = it
            binding.itemRefundMoney.setDescription(AmountFormatter.format(refundMoney))
        }
    }

    /**
     * Formats the refund time as a date and time when recordTimeEnable is set, otherwise as a date
     * only.
     */
    private fun formatRecordTime(time: Long): String {
        var preferences = AppPreferencesHolder.instance
        // If the shared preferences holder is still empty, a default AppPreferences is created and
        // stored there so later callers reuse it.
        if (preferences == null) {
            preferences = AppPreferences()
            AppPreferencesHolder.instance = preferences
        }
        return if (preferences.recordTimeEnable) {
            DateFormats.getInstance().dateTimeFormat.format(java.util.Date(time))
        } else {
            DateFormats.getInstance().dateFormat.format(java.util.Date(time))
        }
    }

    /**
     * Binds a record that is either a refund being edited or the original bill a new refund will
     * link to; RecordGrouper.isRefund decides which. force opens the amount dialog, and only in
     * the original-bill branch.
     */
    private fun bindRecordInfo(recordInfo: RecordInfo, force: Boolean) {
        // 保证refundMoney是大于0的，且只有退款交易时才有
        if (RecordGrouper.isRefund(recordInfo.record)) {
            refundMoney = abs(recordInfo.record.money)
            binding.itemRefundMoney.setDescription(AmountFormatter.format(refundMoney))
            recordTime = recordInfo.record.recordTime
            remark = recordInfo.record.remark
            binding.itemRefundRemark.setRemark(remark)
            tags = recordInfo.tags ?: emptyList()
            binding.itemRefundTag.setDescription(AmountFormatter.formatTags(tags, false))
            images = recordInfo.record.images ?: emptyList()
            binding.itemRefundImages.setDescription(images.size.toString())
        }

        // For an original bill, recordTime keeps its current value (the field default, or the
        // one-way record's time), and the display is refreshed from it.
        binding.itemRefundDate.setDescription(formatRecordTime(recordTime))

        // Always overwritten from the record, so a record without a category clears the selection.
        category = recordInfo.category
        binding.itemRefundCategory.setDescription(category?.name)

        // The asset comes from the record's assetId and is filled in asynchronously when the load
        // emits.
        viewModel.loadAsset(recordInfo.record.assetId).observe(this) { asset ->
            selectedAsset = asset
            binding.itemRefundAsset.setDescription(asset?.name)
        }

        // Type 1 switches every label to the return wording; any other type uses the refund
        // wording.
        if (recordInfo.record.type == 1) {
            binding.headerRefundInfo.setText(getString(R.string.return_info))
            binding.itemRefundMoney.setTitle(getString(R.string.return_money))
            binding.itemRefundDate.setTitle(getString(R.string.return_date))
            binding.itemRefundAsset.setTitle(getString(R.string.return_asset))
            binding.itemRefundCategory.setTitle(getString(R.string.return_category))
            binding.tvRemarkTitle.setText(getString(R.string.return_remark))
            binding.itemRefundTag.setTitle(getString(R.string.return_tag))
        } else {
            binding.headerRefundInfo.setText(getString(R.string.refund_info))
            binding.itemRefundMoney.setTitle(getString(R.string.refund_money))
            binding.itemRefundDate.setTitle(getString(R.string.refund_date))
            binding.itemRefundAsset.setTitle(getString(R.string.refund_asset))
            binding.itemRefundCategory.setTitle(getString(R.string.refund_category))
            binding.tvRemarkTitle.setText(getString(R.string.refund_remark))
            binding.itemRefundTag.setTitle(getString(R.string.refund_tag))
        }

        // Asset, tag and image rows follow the corresponding user preferences.
        binding.itemRefundAsset setVisible appPreferences().isAssetEnable
        binding.itemRefundTag setVisible appPreferences().recordTagEnable
        binding.itemRefundImages setVisible appPreferences().recordImageEnable

        if (RecordGrouper.isRefund(recordInfo.record)) {
            // From here the screen edits this refund, and the link to its original bill can be
            // changed.
            refundRecordInfo = recordInfo
            if (recordInfo.record.type == 1) {
                setToolbarTitle(R.string.return_edit)
            } else {
                setToolbarTitle(R.string.refund_edit)
            }
            // 显示关联的原始账单
            val refundsInfo = recordInfo.record.getRefundsInfo()
            // A missing refund info or a blank original-bill id both count as not linked, so the
            // chooser and the footer are shown instead of the list.
            if (refundsInfo == null || refundsInfo.refundOriginalBillId.isBlank()) {
                // 找不到关联的原始账单
                binding.recyclerViewLinkedBill.hide()
                binding.itemChooseOriginalBill.show()
                binding.tvNotLinkedFooter.show()
            } else {
                // If the original bill cannot be loaded (null), the list is left untouched.
                viewModel.loadOriginalBill(refundsInfo.refundOriginalBillId).observe(this) {
                    if (it != null) {
                        bindRecord(it)
                    }
                }
            }

            binding.ivReselectOriginalBill.show()
            binding.ivReselectOriginalBill.setOnClickListener {
                openLinkBillSelect(recordInfo.record, false)
            }
            binding.itemChooseOriginalBill.setOnClickListener {
                openLinkBillSelect(recordInfo.record, false)
            }
            // The "use original remark" shortcut is only offered when creating a refund from an
            // original bill.
            binding.tvRefundUseOriginalRemark.hide()
        } else {
            // 显示被关联的账单
            this.recordInfo = recordInfo
            if (recordInfo.record.type == 1) {
                setToolbarTitle(R.string.type_return)
            } else {
                setToolbarTitle(R.string.type_refund)
            }
            binding.recyclerViewLinkedBill.show()
            binding.itemChooseOriginalBill.hide()
            binding.tvNotLinkedFooter.hide()
            linkedBillAdapter.setItems(arrayListOf(recordInfo))
            if (force) {
                showMoneyInputDialog()
            }
            binding.tvRefundUseOriginalRemark.show()
            // The toggle flips on every tap but copies only when it was true. The first tap copies
            // the original remark, the second does nothing, and the third copies again.
            var flag = true
            binding.tvRefundUseOriginalRemark.setOnClickListener {
                if (flag) {
                    remark = recordInfo.record.remark
                    binding.itemRefundRemark.setRemark(remark)
                }
                flag = !flag
            }
        }
        val record = recordInfo.record
        binding.itemRefundMoney.setOnClickListener { showMoneyInputDialog() }
        binding.itemRefundDate.setOnClickListener {
            DateTimePicker.show(this, recordTime) { time ->
                recordTime = time
                binding.itemRefundDate.setDescription(formatRecordTime(recordTime))
            }
        }
        // The asset cannot be changed here; a tap only explains that.
        binding.itemRefundAsset.setOnClickListener {
            ToastUtils.show(this, getString(R.string.refund_asset_not_editable))
        }
        binding.itemRefundCategory.setOnClickListener {
            // Opens category selection with the current category and the bound record's type.
            CategorySelectActivity.start(this, category, record.type)
        }
        binding.itemRefundRemark.setOnClickListener {
            InputDialogHelper.showInput(
                this,
                title = R.string.input_record_remark,
                message = R.string.input_remark_example,
                content = remark
            ) {
                // Surrounding whitespace is trimmed before the remark is stored and shown.
                remark = it.trim()
                binding.itemRefundRemark.setRemark(remark)
            }
        }
        binding.itemRefundTag.setOnClickListener {
            // Opens tag selection with the current tags.
            TagSelectActivity.selectTag(this, tags, true)
        }
        binding.itemRefundImages.setOnClickListener {
            // The preview starts from the stored file names. Its callback replaces the whole image
            // list with one BillImage per returned uri and shows the count, so removing every
            // image leaves an empty list and shows 0.
            ImageViewActivity.startPreview(this, images.map { it.fname }) { uris ->
                this.images = uris.map { BillImage(it) }
                binding.itemRefundImages.setDescription(uris.size.toString())
            }
        }
    }
}
