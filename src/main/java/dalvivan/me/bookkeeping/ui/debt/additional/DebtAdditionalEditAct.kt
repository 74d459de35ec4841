/*
 * An activity that edits one debt-related record. It reads the record and its debt asset from the
 * launching intent and fills rows for amount, linked asset, book, date, remark and image count.
 * The user changes amount, asset, date and remark through bottom dialogs and a picker. Until save,
 * the edited values live in the views themselves: descriptions, the remark, and the date row's
 * tag. Save reads them back and hands them to UpdateRecordManager on an IO coroutine.
 * createBinding builds the view binding that initContent dereferences with !!, so the binding must
 * exist before content setup.
 */
package dalvivan.me.bookkeeping.ui.debt.additional

import android.os.Build
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.google.android.material.button.MaterialButton
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.launch
import dalvivan.me.base.core.AppPreferences
import dalvivan.me.base.database.entities.Asset
import dalvivan.me.base.database.entities.BillImage
import dalvivan.me.base.database.entities.Record
import dalvivan.me.base.view.DecorationLeftTextView
import dalvivan.me.base.view.listitem.CompositeItem
import dalvivan.me.lightbookkeeping.AppPreferencesHolder
import dalvivan.me.lightbookkeeping.BaseActivity5
import dalvivan.me.lightbookkeeping.RecordDateTimeFormatter
import java.util.Date
import dalvivan.me.lightbookkeeping.DebtAdditionalBinding as DebtAdditionalEditBinding
import dalvivan.me.lightbookkeeping.DebtAdditionalViewModel
import dalvivan.me.lightbookkeeping.LayoutRes3
import dalvivan.me.lightbookkeeping.debtAdditionalEditModule
import dalvivan.me.lightbookkeeping.MoneyFormatter
import dalvivan.me.lightbookkeeping.AssetPicker
import dalvivan.me.lightbookkeeping.StringRes2
import dalvivan.me.lightbookkeeping.ToastUtils
import dalvivan.me.lightbookkeeping.ViewIds
import dalvivan.me.lightbookkeeping.ViewUtils
import dalvivan.me.lightbookkeeping.getTitle
import dalvivan.me.lightbookkeeping.setDebouncedClickListener
import org.koin.android.ext.android.inject

class DebtAdditionalEditAct : BaseActivity5<DebtAdditionalEditBinding>() {
    /**
     * Koin resolves the view model lazily on first access, and debtAdditionalEditModule is handed
     * to the base class through items.
     */
    private val viewModel: DebtAdditionalViewModel by inject()
    override val items = listOf(debtAdditionalEditModule)

    override fun initContent() {
        // From API 33 the typed getParcelableExtra overload is used; older releases fall back to
        // the deprecated untyped call.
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
        // If either extra is missing, the screen shows a toast and returns without filling rows or
        // attaching listeners. The activity itself is not finished here.
        if (record == null || asset == null) {
            ToastUtils.show(this, getString(StringRes2.error_data_load))
            return
        }
        setupToolbar(title = getString(StringRes2.debt_record_edit, getTitle(record)))
        // Save parses this description back with getDescriptionDouble, so both this formatted text
        // and whatever the money dialog confirms must be readable as a number.
        binding!!.itemDebtMoney.setDescription(MoneyFormatter.format(record.money, 7, false, false))
        binding!!.itemDebtMoney.setDebouncedClickListener(800L) {
            CommonEditTextBottomDialogFragment(
                title = getString(StringRes2.debt_money),
                text = binding!!.itemDebtMoney.getDescription(),
                onConfirmCallback = { bean: String? -> binding!!.itemDebtMoney.setDescription(bean) }).show(
                supportFragmentManager,
                "debt_editMoney"
            )
        }
        // Holds the asset that save passes as newBillAsset. The record-asset query sets it first,
        // and any later emission or picker selection replaces it.
        var oldBillAsset: Asset? = null
        // Kotlin's && binds tighter than ||. Type 10 with subType 0 therefore takes the repayment
        // title, and subType 1 takes the receipt title. Type 10 with subType 2, or any type
        // outside 5 to 8 and 10, matches no branch and keeps the layout's default title.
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
        viewModel.queryRecordAsset(record).observe(this@DebtAdditionalEditAct) { assets ->
            binding!!.itemDebtAsset.setDescription(assets.firstOrNull()?.name ?: "")
            oldBillAsset = assets?.firstOrNull()
        }
        binding!!.itemDebtAsset.setOnClickListener {
            // A null selection is ignored, so the previous asset and its description stay in
            // place.
            AssetPicker.pickAsset(this,
                onAssetSelected = { bean: Asset? ->
                    bean?.let {
                        oldBillAsset = it
                        binding!!.itemDebtAsset.setDescription(bean.name)
                    }
                })
        }
        // The book is shown; the edit keeps the record in its book.
        viewModel.queryAccountBookName(accountBookId = record.accountBookId)
            .observe(this@DebtAdditionalEditAct) { name: String? ->
                binding!!.itemDebtBook.setDescription(name ?: "")
            }
        val dateItem = binding!!.itemDebtDate
        // Shared preferences instance is created lazily on first use
        var preferences: AppPreferences? = AppPreferencesHolder.instance
        if (preferences == null) {
            preferences = AppPreferences()
            AppPreferencesHolder.instance = preferences
        }
        // The preference only chooses between date-time and date-only text. The full timestamp in
        // milliseconds is kept separately in the row's tag.
        val dateText = if (preferences.recordTimeEnable) {
            RecordDateTimeFormatter.instance.dateTimeFormat.format(Date(record.recordDateTime))
        } else {
            RecordDateTimeFormatter.instance.dateFormat.format(Date(record.recordDateTime))
        }
        dateItem.setDescription(dateText)
        // Save reads this tag back with a Long? cast. Anything that changes the date must store a
        // Long here, or the save click throws ClassCastException.
        binding!!.itemDebtDate.tag = record.recordDateTime
        binding!!.itemDebtDate.setDebouncedClickListener(800L) { view: View ->
            showDatePickDialog(this@DebtAdditionalEditAct, view)
        }
        binding!!.itemDebtRemark.setRemark(record.remark)
        binding!!.itemDebtRemark.setDebouncedClickListener(800L) {
            CommonEditTextBottomDialogFragment(
                title = getString(StringRes2.remark),
                text = binding!!.itemDebtRemark.getRemark(),
                onConfirmCallback = { bean: String? -> binding!!.itemDebtRemark.setRemark(bean) }).show(
                supportFragmentManager,
                "debt_editRemark"
            )
        }
        // A LinkedHashSet keeps images in insertion order and drops duplicates.
        val billImages: LinkedHashSet<BillImage> = linkedSetOf()
        // A null image list leaves the set empty, and the images row then keeps its layout
        // description.
        record.billImages?.let { images ->
            billImages.addAll(images)
        }
        if (billImages.isNotEmpty()) {
            binding!!.itemDebtImages.setDescription(billImages.size.toString())
        }
        // The record table keeps no bill images: the row shows none and takes no edit here.
        binding!!.btnSaveDebt.setDebouncedClickListener(800L) {
            // The database work runs off the main thread.
            val newRemark = binding!!.itemDebtRemark.getRemark()
            // A null tag passes through the cast as null and reaches updateRecordTimestamp
            // unchanged.
            val newTimestamp = binding!!.itemDebtDate.tag as Long?
            val newAmount = binding!!.itemDebtMoney.getDescriptionDouble()
            // Adding NonCancellable detaches the job from lifecycleScope's cancellation. The
            // updates keep running after finish() destroys the activity. Inside the coroutine they
            // run in order: remark, then timestamp, then amount and asset.
            lifecycleScope.launch(Dispatchers.IO + NonCancellable) {
                // 更新相关实体
                val updateRecordManager = UpdateRecordManager(record, viewModel)

                // 更新账单备注
                updateRecordManager.updateRecordRemark(remark = newRemark)

                // 更新记录时间
                updateRecordManager.updateRecordTimestamp(newRecordTimestamp = newTimestamp)

                // 更新欠款金额、账户: the debt's totals and the linked asset follow the change.
                updateRecordManager.updateInOutRecordsList(
                    debt = asset,
                    newBillAsset = oldBillAsset,
                    newAmount = newAmount
                )
            }
            // The activity finishes right after the launch, without waiting for the database
            // updates to complete.
            this@DebtAdditionalEditAct.finish()
        }
    }

    /**
     * The layout is inflated without attaching and then added to contentContainer by hand. Each
     * required child is looked up in turn, and missingId always holds the id of the latest lookup.
     * The first lookup that returns null is therefore the view named in the exception.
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
                                    // tvDebtInfo must be present, although it is not passed into
                                    // the binding.
                                    if (ViewUtils.findChildViewById<DecorationLeftTextView>(view, missingId) != null) {
                                        // The layout root is cast to SmartRefreshLayout, so a
                                        // different root type fails here with ClassCastException.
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
        // The resource name turns the numeric id into a readable name for the exception message.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    companion object {
        const val initialFlag: Int = 0
    }
}
