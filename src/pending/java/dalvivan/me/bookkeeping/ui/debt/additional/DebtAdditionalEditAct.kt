package dalvivan.me.bookkeeping.ui.debt.additional

import android.os.Build
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.google.android.material.button.MaterialButton
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import dalvivan.me.base.core.AppPreferences
import dalvivan.me.base.database.entities.Asset
import dalvivan.me.base.database.entities.BillImage
import dalvivan.me.base.database.entities.Record
import dalvivan.me.base.view.DecorationLeftTextView
import dalvivan.me.base.view.listitem.CompositeItem
import dalvivan.me.lightbookkeeping.AppPreferencesHolder
import dalvivan.me.lightbookkeeping.BaseActivity5
import dalvivan.me.lightbookkeeping.DateFormatUtil
import dalvivan.me.lightbookkeeping.DateFormats
import dalvivan.me.lightbookkeeping.DebtAdditionalEditBinding
import dalvivan.me.lightbookkeeping.DebtAdditionalViewModel
import dalvivan.me.lightbookkeeping.LayoutRes3
import dalvivan.me.lightbookkeeping.ListFactory
import dalvivan.me.lightbookkeeping.MoneyFormatter
import dalvivan.me.lightbookkeeping.StaticModuleId
import dalvivan.me.lightbookkeeping.StringRes2
import dalvivan.me.lightbookkeeping.ToastUtils
import dalvivan.me.lightbookkeeping.ViewIds
import dalvivan.me.lightbookkeeping.ViewUtils
import dalvivan.me.lightbookkeeping.getTitle
import dalvivan.me.lightbookkeeping.setDebouncedClickListener
import dalvivan.me.lightbookkeeping.usesDueTime
import org.koin.android.ext.android.inject

class DebtAdditionalEditAct : BaseActivity5<DebtAdditionalEditBinding>() {
    private val viewModel: DebtAdditionalViewModel by inject()
    override val items = ListFactory.create(StaticModuleId.SEARCH)

    override fun initContent() {
        // API 33 adds a typed getParcelableExtra and deprecates the untyped one, which older
        // releases still need, so the warning is suppressed and the call picked by SDK level.
        @Suppress("DEPRECATION")
        val record: Record? = if (Build.VERSION.SDK_INT >= 33) {
            intent.getParcelableExtra("KEY_RECORD", Record::class.java)
        } else {
            intent.getParcelableExtra("KEY_RECORD")
        }
        @Suppress("DEPRECATION")
        val asset: Asset? = if (Build.VERSION.SDK_INT >= 33) {
            intent.getParcelableExtra("KEY_ASSET", Asset::class.java)
        } else {
            intent.getParcelableExtra("KEY_ASSET")
        }
        // Both extras are required. On failure the screen stays open with only a toast, and none
        // of the listeners below are attached.
        if (record == null || asset == null) {
            ToastUtils.show(this, getString(StringRes2.error_data_load))
            return
        }
        setupToolbar(title = getString(StringRes2.debt_record_edit, getTitle(record)))
        binding!!.itemDebtMoney.setDescription(MoneyFormatter.format(record.amount, 7, false, false))
        binding!!.itemDebtMoney.setDebouncedClickListener(800L) { finish() }
        var oldBillAsset: Asset? = null
        // This date is the key for the asset lookup below. It is debtTime when the record uses a
        // due time, and createTime otherwise.
        val dateInMillis = if (record.usesDueTime) record.debtTime else record.createTime
        // && binds tighter than ||, so type 10 splits on subType: 0 joins type 7 and 1 joins type
        // 8. Any other type keeps the title from the layout.
        when {
            record.type == 5 -> {
                binding!!.itemDebtAsset.setTitle(getString(StringRes2.debt_in_asset))
            }

            record.type == 6 -> {
                binding!!.itemDebtAsset.setTitle(getString(StringRes2.debt_out_asset))
            }

            record.type == 7 || record.type == 10 && record.subType == 0 -> {
                binding!!.itemDebtAsset.setTitle(getString(StringRes2.debt_out_repayment_asset))
            }

            record.type == 8 || record.type == 10 && record.subType == 1 -> {
                binding!!.itemDebtAsset.setTitle(getString(StringRes2.debt_in_receipt_asset))
            }
        }
        // The first asset returned becomes the preselected bill asset. An empty result shows a
        // blank description and leaves it null.
        viewModel.queryRecordAsset(dateInMillis).observe(this@DebtAdditionalEditAct) { assets ->
            binding!!.itemDebtAsset.setDescription(assets.firstOrNull()?.name ?: "")
            oldBillAsset = assets?.firstOrNull()
        }
        binding!!.itemDebtAsset.setOnClickListener {
            CategoryFragment(
                item = oldBillAsset,
                onSelect = { bean: Asset? ->
                    bean?.let {
                        oldBillAsset = it
                        binding!!.itemDebtAsset.setDescription(bean.name)
                    }
                }).show(supportFragmentManager, "debt_bill_choose")
        }
        // The click listener captures this one list instance, so the observer refills it in place
        // and never replaces it.
        val displayedAssets = ArrayList<Asset>()
        viewModel.getAssetsSelectedFirst(assetId = asset.id)
            .observe(this@DebtAdditionalEditAct) { assets ->
                displayedAssets.clear()
                displayedAssets.addAll(assets)
            }
        var bookAsset: Asset? = null
        viewModel.queryAccountBookName(accountBookId = record.accountBookId)
            .observe(this@DebtAdditionalEditAct) { asset: Asset? ->
                binding!!.itemDebtBook.setRightText(asset?.name ?: "")
                bookAsset = asset
            }
        binding!!.itemDebtBook.setDebouncedClickListener(800L) {
            AssetSelectFragment(
                selectedAsset = bookAsset,
                assets = displayedAssets,
                isSmartRecord = false,
                onSelect = { bean: Asset? ->
                    bean?.let {
                        bookAsset = it
                        binding!!.itemDebtBook.setRightText(bean.name)
                    }
                }).show(supportFragmentManager, "debt_chooseAsset")
        }
        val dateItem = binding!!.itemDebtDate
        // Shared preferences instance is created lazily on first use
        var preferences: AppPreferences? = AppPreferencesHolder.instance
        if (preferences == null) {
            preferences = AppPreferences()
            AppPreferencesHolder.instance = preferences
        }
        // recordTimeEnable decides whether the shown date also includes the time of day.
        val dateText = if (preferences.recordTimeEnable) {
            DateFormatUtil.format(record.timestamp, DateFormats.getPatterns().dateTimePattern)
        } else {
            DateFormatUtil.format(record.timestamp, DateFormats.getPatterns().datePattern)
        }
        dateItem.setDescription(dateText)
        // The tag carries the chosen timestamp to the save handler, which reads it back as Long?,
        // so it must stay a Long or null.
        binding!!.itemDebtDate.tag = record.timestamp
        binding!!.itemDebtDate.setDebouncedClickListener(800L) { view: View ->
            showDatePickDialog(this@DebtAdditionalEditAct, view)
        }
        binding!!.itemDebtRemark.setRemark(record.remark)
        binding!!.itemDebtRemark.setDebouncedClickListener(800L) {
            CommonEditTextBottomDialogFragment(
                title = getString(StringRes2.remark),
                text = binding!!.itemDebtRemark.remark,
                onConfirmCallback = { bean: String? -> binding!!.itemDebtRemark.setRemark(bean) }).show(
                supportFragmentManager,
                "debt_editRemark"
            )
        }
        // A LinkedHashSet keeps images in insertion order and drops duplicates. The photo fragment
        // gets this same set, so the callback reads its size after edits.
        val billImages: LinkedHashSet<BillImage> = linkedSetOf()
        record.billImages?.let { images ->
            billImages.addAll(images)
        }
        // With no images the description keeps its layout default rather than showing "0".
        if (billImages.isNotEmpty()) {
            binding!!.itemDebtImages.setDescription(billImages.size.toString())
        }
        binding!!.itemDebtImages.setDebouncedClickListener(800L) {
            BillPhotoFragment(
                photoBitMapList = billImages,
                isNewImage = false,
                updateRecordCallback= {
                    val imagesSize = billImages.size
                    if (imagesSize > 0) {
                        binding!!.itemDebtImages.setDescription(imagesSize.toString())
                    } else {
                        binding!!.itemDebtImages.setDescription("")
                    }
                })
                .show(supportFragmentManager, "debt_editRecordImages")
        }
        binding!!.btnSaveDebt.setDebouncedClickListener(800L) {
            // The database work runs off the main thread. record.id!! throws inside this coroutine
            // if the record has no id.
            lifecycleScope.launch(Dispatchers.IO) {
                // The contact is read before any update so the group member step below gets the
                // value from before the edit.
                val phoneContact = viewModel.getRecordPhoneContact(record.id!!)

                // 更新相关实体
                val updateRecordManager = UpdateRecordManager(record)

                // 更新账单备注
                updateRecordManager.updateRecordRemark(remark = binding!!.itemDebtRemark.remark)

                // 更新记录时间
                updateRecordManager.updateRecordTimestamp(newRecordTimestamp = binding!!.itemDebtDate.tag as Long?)

                // 更新账单的图片
                updateRecordManager.updateBillImages(newBillImages = billImages.toMutableList())

                // 更新欠款金额
                updateRecordManager.updateDebtAveragePrice(oldDebtAveragePrice = asset.averagePrice,
                    newDebtAveragePrice = binding!!.itemDebtMoney.getDescriptionDouble())

                // 更新欠款金额、账户
                var oldOpenRecord =
                    viewModel.queryOpenRecord(recordId = record.id!!)

                // The old bill asset is the one passed in the intent. The new one is whatever the
                // picker last set.
                updateRecordManager.updateInOutRecordsList(
                    inOutRecordsList = oldOpenRecord,
                    oldCategoryRecord = oldOpenRecord?.id?.let {
                        // Among the open record's in/out lists, only the one whose id equals the
                        // open record's recordIds is treated as the old category record.
                        viewModel.queryAllInOutRecordsList(openRecordId = it.toLong())
                            .find { list ->
                                oldOpenRecord != null && (list.id == oldOpenRecord!!.recordIds) }
                    },
                    oldBillAsset = asset,
                    oldBookAsset = bookAsset,
                    newBillAsset = oldBillAsset,
                    newBookAsset = bookAsset,
                    newAmount = binding!!.itemDebtMoney.getDescriptionDouble()
                )

                UpdateGroupRecordManager().updateMember(
                    oldRecordId = record.id!!.toLong(),
                    phoneContact = phoneContact
                )

            }
            this@DebtAdditionalEditAct.finish()
        }
    }

    /**
     * The layout is inflated with attachToRoot false and then added by hand, so the root view
     * itself is returned and can be cast to SmartRefreshLayout.
     */
    override fun createBinding(): DebtAdditionalEditBinding {
        val group = contentContainer
        val view = layoutInflater.inflate(LayoutRes3.debt_additional_edit_activity, group, false)
        group.addView(view)
        // Holds the id of the view being looked up, reported if it is missing
        var missingId = ViewIds.btnSaveDebt
        val btnSaveDebt = ViewUtils.findChildViewById<MaterialButton>(view, missingId)
        if (btnSaveDebt != null) {
            missingId = ViewIds.itemDebtAsset
            val itemDebtAsset = ViewUtils.findChildViewById<CompositeItem>(view, missingId)
            if (itemDebtAsset != null) {
                missingId = ViewIds.itemDebtBook
                val itemDebtBook = ViewUtils.findChildViewById<CompositeItem>(view, missingId)
                if (itemDebtBook != null) {
                    missingId = ViewIds.itemDebtDate
                    val itemDebtDate = ViewUtils.findChildViewById<CompositeItem>(view, missingId)
                    if (itemDebtDate != null) {
                        missingId = ViewIds.itemDebtImages
                        val itemDebtImages = ViewUtils.findChildViewById<CompositeItem>(view, missingId)
                        if (itemDebtImages != null) {
                            missingId = ViewIds.itemDebtMoney
                            val itemDebtMoney = ViewUtils.findChildViewById<CompositeItem>(view, missingId)
                            if (itemDebtMoney != null) {
                                missingId = ViewIds.itemDebtRemark
                                val itemDebtRemark = ViewUtils.findChildViewById<CompositeItem>(view, missingId)
                                if (itemDebtRemark != null) {
                                    missingId = ViewIds.tvDebtInfo
                                    // tvDebtInfo must exist for the layout to be accepted, even
                                    // though it is not passed to the binding.
                                    if (ViewUtils.findChildViewById<DecorationLeftTextView>(view, missingId) != null) {
                                        return DebtAdditionalEditBinding(
                                            view as SmartRefreshLayout, btnSaveDebt, itemDebtAsset,
                                            itemDebtBook, itemDebtDate, itemDebtImages, itemDebtMoney,
                                            itemDebtRemark
                                        )
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the id into its package:type/name form so the exception names the
        // view.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    companion object {
        const val initialFlag: Int = 0
    }
}
