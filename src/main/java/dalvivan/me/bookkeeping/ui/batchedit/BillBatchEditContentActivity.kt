/*
 * Builds a screen that applies one set of edits to many bill records at once. It receives the
 * records through a sticky bus event. Each edit row, reset link and switch gets a listener object
 * built from this activity and an int, and the view model's batch edit state is observed. A save
 * goes through showSaveConfirmDialog, whose confirm action is a BatchEditActions instance, and
 * then saveBatchEdits, which hands selectedRecords and billBatchEditor to viewModel.batchEdit.
 * openRecordEditor launches a record editor seeded from the first selected record, and the
 * listener objects get the shared selectedRecords and billBatchEditor state through the activity
 * reference.
 */
package dalvivan.me.bookkeeping.ui.batchedit

import android.os.Bundle
import androidx.lifecycle.Observer
import com.jeremyliao.liveeventbus.LiveEventBus
import dalvivan.me.base.database.forlist.RecordInfo
import dalvivan.me.lightbookkeeping.BatchEditContentClickListener
import dalvivan.me.lightbookkeeping.RecordEditorLauncher as ActivityLauncher
import dalvivan.me.bookkeeping.ui.batchedit.BaseBindingActivity
import dalvivan.me.lightbookkeeping.BatchEditActions
import dalvivan.me.lightbookkeeping.BatchEditCallbacks
import dalvivan.me.lightbookkeeping.BatchEditStateHandler
import dalvivan.me.lightbookkeeping.BillBatchEditContentActivityBinding
import dalvivan.me.lightbookkeeping.BookTransferAction
import dalvivan.me.lightbookkeeping.ExcludeBudgetListener
import dalvivan.me.lightbookkeeping.ExcludeInOutListener
import org.koin.core.module.Module
import dalvivan.me.lightbookkeeping.PickerClickAction
import dalvivan.me.lightbookkeeping.PopupText
import dalvivan.me.lightbookkeeping.PreviewClickAction
import dalvivan.me.lightbookkeeping.R
import dalvivan.me.lightbookkeeping.RecordEditorCallback
import dalvivan.me.lightbookkeeping.ReimburseClickAction
import dalvivan.me.lightbookkeeping.RemarkClearListener
import dalvivan.me.lightbookkeeping.RemarkClickAction
import dalvivan.me.lightbookkeeping.ResetAssetListener
import dalvivan.me.lightbookkeeping.ResetDateListener
import dalvivan.me.lightbookkeeping.ResetNotIncludedListener
import dalvivan.me.lightbookkeeping.ResetRemarkListener
import dalvivan.me.lightbookkeeping.ResetTagListener
import dalvivan.me.lightbookkeeping.SaveClickAction
import dalvivan.me.lightbookkeeping.StickyListObserver
import dalvivan.me.lightbookkeeping.TagClickAction
import dalvivan.me.lightbookkeeping.VipManager
import dalvivan.me.lightbookkeeping.setVisible
import dalvivan.me.lightbookkeeping.throttleClick
import org.koin.android.ext.android.inject

class BillBatchEditContentActivity : BaseBindingActivity<BillBatchEditContentActivityBinding>() {

    /**
     * This single-module list is what listItems returns.
     */
    private val pageItems: List<Module> = listOf(batchEditModule)
    override fun listItems(): List<Module> = pageItems
    /**
     * inject() is lazy, so the view model is looked up from Koin on first access, not when the
     * activity is constructed.
     */
    val viewModel: BatchEditViewModel by inject()
    /**
     * Holds the pending edits and is created once per activity. It is passed as-is to
     * viewModel.batchEdit on save, and openRecordEditor reads its assetId and title as fallbacks.
     */
    val billBatchEditor = BillBatchEditor(null)
    /**
     * The records the edits apply to.
     */
    val selectedRecords = ArrayList<RecordInfo>()

    override fun initView(savedInstanceState: Bundle?) {
        setupSmartRefreshLayout(R.string.record_batch_edit_content)
        // binding is forced with !!, so this needs inflateBinding to have produced the binding
        // already.
        binding!!.ivVipMark.setOnClickListener(BatchEditContentClickListener(this, 0))
    }

    override fun installListeners() {
        // Emptied before the sticky observer is registered, so the list starts empty before any
        // sticky delivery.
        selectedRecords.clear()
        // observeSticky also delivers the last list posted before this activity subscribed, and it
        // ties the observer to this activity's lifecycle.
        LiveEventBus.get<List<RecordInfo>>("BATCH_EDIT_LIST_CONTENT").observeSticky(this, StickyListObserver(this, 0))

        setToolbarAction(R.string.book_transfer, listener = BookTransferAction(this, 9))

        binding!!.tvResetRemark.setOnClickListener(ResetRemarkListener(this, 9))
        // Edit rows and the save and preview buttons use throttleClick with 800 ms, while reset
        // links use plain click listeners.
        binding!!.itemBatchEditRemark.throttleClick(800L, RemarkClickAction(this, 0))
        binding!!.itemBatchEditTag.throttleClick(800L, TagClickAction(this, 0))
        binding!!.tvBatchEditReimburse.throttleClick(800L, ReimburseClickAction(this, 15))
        binding!!.itemBatchEditAsset.throttleClick(800L, BatchEditActions(this, 0))
        binding!!.tvResetAsset.setOnClickListener(ResetAssetListener(this, 7))
        binding!!.itemBatchEditDate.throttleClick(800L, PickerClickAction(this, 0))
        binding!!.tvResetDate.setOnClickListener(ResetDateListener(this, 6))
        binding!!.itemBatchEditBook.throttleClick(800L, BatchEditCallbacks(this, 1))
        binding!!.tvResetBookCategory.setOnClickListener(BatchEditContentClickListener(this, 1))
        binding!!.itemBatchEditCategory.throttleClick(800L, PickerClickAction(this, 2))
        binding!!.itemBatchEditExcludeBudget.onCheckedChangeListener = ExcludeBudgetListener(this, 0)
        binding!!.tvResetNotIncluded.setOnClickListener(ResetNotIncludedListener(this, 6))
        binding!!.itemBatchEditExcludeInAndEx.onCheckedChangeListener = ExcludeInOutListener(this, 1)
        binding!!.itemBatchEditRemarkClear.onCheckedChangeListener = RemarkClearListener(this, 2)
        binding!!.btnSaveBatchEditResult.throttleClick(800L, SaveClickAction(this, 0))
        binding!!.tvResetTag.setOnClickListener(ResetTagListener(this, 10))
        binding!!.tvBatchEditPreview.throttleClick(800L, PreviewClickAction(this, 0))
    }

    override fun observeData() {
        viewModel.batchEditState.observe(this, Observer(BatchEditStateHandler(this, 0)))
    }

    fun showSaveConfirmDialog() {
        // With no records there is nothing to save, so no dialog is shown.
        if (selectedRecords.isEmpty())
            return
        PopupText.questionDialog(this, showCancel = true, onConfirm = BatchEditActions(this, 1))
    }

    fun saveBatchEdits() {
        // Each call starts a new batchEdit and attaches a new observer, bound to this activity's
        // lifecycle, to the LiveData it returns.
        viewModel.batchEdit(selectedRecords, billBatchEditor).observe(this, Observer(BatchEditCallbacks(this, 0)))
    }

    fun openRecordEditor(title: String?, assetId: Long?) {
        if (selectedRecords.isEmpty())
            return
        // Without an asset chosen here or in the editor, fall back to the save confirmation.
        val targetAssetId = assetId ?: billBatchEditor.assetId ?: run { showSaveConfirmDialog(); return }
        // The remark falls back from the argument to billBatchEditor.title, then to an empty
        // string. For example, a null title with an editor title of "Lunch" gives "Lunch".
        val remark = title ?: billBatchEditor.title ?: ""
        // Only the first selected record decides the type. Its category's type is used when it has
        // a category, otherwise the record's own type, and the same value goes to both
        // categoryType and recordType.
        val selection = selectedRecords.first()
        val category = selection.category
        val type = category?.type ?: selection.record.type
        ActivityLauncher.launchRecordEditor(
            this,
            categoryType = type,
            recordType = type,
            assetId = targetAssetId,
            onOpen = RecordEditorCallback(this, remark, 2)
        )
    }

    override fun onResume() {
        super.onResume()
        // This is checked on every resume, not only at creation, so the mark follows
        // VipManager.isVip() when returning from another screen.
        binding!!.ivVipMark.setVisible(!VipManager.isVip())
    }

    /**
     * The layout is inflated with attachToRoot false, then added to the content group by hand and
     * bound to the generated binding.
     */
    override fun inflateBinding() = getContentLayout().let { group ->
        BillBatchEditContentActivityBinding.bind(layoutInflater.inflate(R.layout.bill_batch_edit_content_activity, group, false).apply { group.addView(this) })
    }
}
