/*
 * Supports the two batch-edit screens: the list page, where records are selected, and the content
 * page, where one set of changes is chosen for all of them. Most listener and observer classes
 * hold their activity and act on its selectionState (the list adapter) or its billBatchEditor.
 * Each content-page change ends with changed(), which posts the editor to the view model so that
 * BatchEditStateHandler can redraw the rows. The list page posts the selected records on
 * BATCH_EDIT_LIST_CONTENT, and a saved content page posts on BATCH_EDIT_LIST_CONTENT_BACK, which
 * ContentBackObserver turns into closing the list page.
 */
package dalvivan.me.lightbookkeeping

import android.app.DatePickerDialog
import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.input.input
import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.android.material.button.MaterialButton
import com.jeremyliao.liveeventbus.LiveEventBus
import dalvivan.me.base.database.YiYuDatabase
import dalvivan.me.base.database.entities.Record
import dalvivan.me.base.database.entities.isExpenseOrIncomePure
import dalvivan.me.base.database.entities.recordDate
import dalvivan.me.base.database.forlist.RecordInfo
import dalvivan.me.base.database.forlist.RecordWithProperty
import dalvivan.me.base.view.listitem.CompositeItem
import dalvivan.me.bookkeeping.ui.batchedit.BillBatchEditActivity
import dalvivan.me.bookkeeping.ui.batchedit.BillBatchEditContentActivity
import kotlinx.coroutines.launch
import org.koin.core.context.GlobalContext

/** The batch-edit list page's views (layout bill_batch_edit_activity). */
class BillBatchEditBinding(
    private val rootView: ConstraintLayout,
    @JvmField val btnBatchDelete: MaterialButton,
    @JvmField val btnBatchEdit: MaterialButton,
    @JvmField val btnBatchExportData: MaterialButton,
    @JvmField val btnBatchMore: MaterialButton,
    @JvmField val clBatchEditLayout: ConstraintLayout,
    @JvmField val layoutBatchEditData: CommonRecyclerViewLayoutBinding,
    @JvmField val tvBatchEditSelectCount: TextView,
    @JvmField val tvBatchEditSummary: TextView,
    @JvmField val tvNotSupportBatchEdit: TextView,
    @JvmField val tvSelectAll: TextView
) : ViewBinding {
    override fun getRoot(): View = rootView
}

/** The batch-edit content page's views (layout bill_batch_edit_content_activity). */
class BillBatchEditContentActivityBinding(private val rootView: View) : ViewBinding {
    /**
     * Looks the id up under the root and throws a NullPointerException at once if it is missing,
     * so a layout that lacks any id below fails inside bind rather than on a later click.
     */
    private fun <T : View> find(id: Int): T = rootView.findViewById<T>(id)!!
    /**
     * Each field below is looked up when the binding is built, in declaration order, so the whole
     * tree is searched once per field.
     */
    val ivVipMark: ImageView = find(R.id.ivVipMark)
    val itemBatchEditRemark: CompositeItem = find(R.id.itemBatchEditRemark)
    val tvResetRemark: TextView = find(R.id.tvResetRemark)
    val itemBatchEditRemarkClear: CompositeItem = find(R.id.itemBatchEditRemarkClear)
    val itemBatchEditTag: CompositeItem = find(R.id.itemBatchEditTag)
    val tvResetTag: TextView = find(R.id.tvResetTag)
    val itemBatchEditAsset: CompositeItem = find(R.id.itemBatchEditAsset)
    val tvResetAsset: TextView = find(R.id.tvResetAsset)
    val itemBatchEditDate: CompositeItem = find(R.id.itemBatchEditDate)
    val tvResetDate: TextView = find(R.id.tvResetDate)
    val itemBatchEditBook: CompositeItem = find(R.id.itemBatchEditBook)
    val itemBatchEditCategory: CompositeItem = find(R.id.itemBatchEditCategory)
    val tvResetBookCategory: TextView = find(R.id.tvResetBookCategory)
    val itemBatchEditExcludeBudget: CompositeItem = find(R.id.itemBatchEditExcludeBudget)
    val itemBatchEditExcludeInAndEx: CompositeItem = find(R.id.itemBatchEditExcludeInAndEx)
    val tvResetNotIncluded: TextView = find(R.id.tvResetNotIncluded)
    val tvBatchEditReimburse: TextView = find(R.id.tvBatchEditReimburse)
    val tvBatchEditPreview: TextView = find(R.id.tvBatchEditPreview)
    val btnSaveBatchEditResult: MaterialButton = find(R.id.btnSaveBatchEditResult)

    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun bind(view: View) = BillBatchEditContentActivityBinding(view)
    }
}

/** One row of the batch-edit list: a record and whether it is selected. */
class BatchEditItem(val recordInfo: RecordInfo, var selected: Boolean = false) {
    /**
     * Wraps the mapped rows as one value; they keep the order of the records.
     */
    class Mapped(val items: List<BatchEditItem>)

    companion object {
        /**
         * Maps each record in order through mapper; an empty list gives a Mapped with no items.
         */
        @JvmStatic
        fun fromRecords(records: List<RecordInfo>, mapper: (RecordInfo) -> BatchEditItem) = Mapped(records.map(mapper))
    }
}

/** Makes the batch-edit row of a record, unselected. */
class ItemMapper(@Suppress("UNUSED_PARAMETER") kind: Int) : (RecordInfo) -> BatchEditItem {
    /**
     * Every row starts unselected, whatever record it holds.
     */
    override fun invoke(info: RecordInfo) = BatchEditItem(info)
}

/** The record row as the record lists draw it. */
fun RecordInfo.toRecordWithProperty() = RecordWithProperty(record, category, assetName, assetFromName, assetToName)

/** The batch-edit list: record rows with a check box; a tap on a row selects or unselects it. */
class BatchEditRecordAdapter(@Suppress("UNUSED_PARAMETER") kind: Int, data: ArrayList<BatchEditItem>, @Suppress("UNUSED_PARAMETER") single: Boolean) :
    BaseQuickAdapter<BatchEditItem, BaseViewHolder>(R.layout.batch_edit_record_item, data) {

    // Runs after each change made through setSelected or selectAll; while it is null, nothing is
    // told.
    var onSelectionChanged: (() -> Unit)? = null

    init {
        // A tap flips the tapped row's flag through setSelected, so the row redraws and the
        // listener runs. For example, tapping an unselected row at position 2 selects it and
        // redraws only that row.
        setOnItemClickListener { _, _, position -> setSelected(position, !data[position].selected) }
    }

    // Scans data on each read, so it always reflects the current flags; rows come back in list
    // order.
    val selectedItems: List<BatchEditItem> get() = data.filter { it.selected }

    // An empty list does not count as all selected, so SelectAllClickListener then calls
    // selectAll(true), which changes no row but still notifies.
    fun isAllSelected() = data.isNotEmpty() && data.all { it.selected }

    fun setSelected(position: Int, selected: Boolean) {
        // position must be a valid index into data; an out-of-range position throws before
        // anything is redrawn.
        data[position].selected = selected
        // Redraws only this row, so convert sets its check box from the new flag.
        notifyItemChanged(position)
        onSelectionChanged?.invoke()
    }

    // Sets every row to one value; when all rows are already selected, SelectAllClickListener
    // passes false here and clears them.
    fun selectAll(selected: Boolean) {
        data.forEach { it.selected = selected }
        // Any row may have changed, so the whole list is redrawn instead of row by row.
        notifyDataSetChanged()
        onSelectionChanged?.invoke()
    }

    // Replaces the rows; each new item keeps its own selected flag.
    fun setItems(items: List<BatchEditItem>) = setList(items)

    /** The empty view, shown while the list holds no record. */
    fun attach(factory: EmptyViewFactory) {
        // Does nothing until the adapter is attached to a RecyclerView, because the empty view is
        // made with that view's context.
        recyclerViewOrNull?.let { setEmptyView(factory.create(it.context)) }
    }

    override fun convert(holder: BaseViewHolder, item: BatchEditItem) {
        // The row form of the record is built once and used for both the icon and the title.
        val property = item.recordInfo.toRecordWithProperty()
        val record = item.recordInfo.record
        // Set on every bind because rows are recycled; without it, a reused row would keep the
        // check of its previous record.
        holder.getView<CheckBox>(R.id.cbBatchEditSelect).isChecked = item.selected
        CoroutineUtils.setCategoryIcon(holder.getView(R.id.ivRecordCategory), context, property)
        // The second line is the record's date and remark joined by a space. The right column
        // shows the asset name, or the record type's name when there is no asset name.
        holder.setText(R.id.tvCategoryOrAssets, CoroutineUtils.getRecordTitle(property, record))
            .setText(R.id.tvRecordRemark, record.recordDate() + " " + record.remark)
            .setText(R.id.tvRecordMoney, CoroutineUtils.`formatRecordMoney$default`(record.money, record, false, 2))
            .setTextColor(R.id.tvRecordMoney, CoroutineUtils.getRecordMoneyColor(context, record))
            .setText(R.id.tvAssetOrType, item.recordInfo.assetName ?: RecordExtensions.getRecordTypeName(record))
    }
}

/**
 * Builds the list's empty view for a given context; BatchEditRecordAdapter.attach uses it.
 */
class EmptyViewFactory {
    fun create(context: Context): View = ViewFactory.createEmptyView(context)
}

/** Shapes and theme colours that the batch-edit page draws with. */
object ThemeUtils {
    /**
     * Reads the colour that the theme attribute attr resolves to in this context.
     */
    @JvmStatic
    fun resolveColor(context: Context, attr: Int) = obtainAttrColor(context, attr)

    /** A filled shape with these corner radii (top-left, top-right, bottom-right, bottom-left, each x and y). */
    @JvmStatic
    fun createRoundedDrawable(context: Context, strokeWidth: Int, color: Int, strokeColor: Int?, radius: Float?, radii: FloatArray?, unused: Any?): Drawable =
        GradientDrawable().apply {
            setColor(color)
            // A null strokeColor draws no border, and strokeWidth is then ignored.
            if (strokeColor != null) setStroke(strokeWidth, strokeColor)
            // Per-corner radii win over one radius, and with both null the corners stay square.
            // For example, radii of [8,8,8,8,0,0,0,0] round only the top-left and top-right
            // corners.
            if (radii != null) cornerRadii = radii else if (radius != null) cornerRadius = radius
        }
}

object CollectionUtils {
    /**
     * Keeps the order and duplicates of list and drops each element found in other; for example,
     * [1,2,2,3] minus {2} gives [1,3].
     */
    @JvmStatic
    fun <T> minus(list: Iterable<T>, other: Set<T>): List<T> = list.filter { it !in other }

    /**
     * Drops duplicates and keeps the order in which elements were first met.
     */
    @JvmStatic
    fun <T> toSet(list: Iterable<T>): Set<T> = list.toSet()

    /**
     * Builds a new list, so later changes to the source collection do not reach the result.
     */
    @JvmStatic
    fun <T> toList(list: Collection<T>): List<T> = list.toList()
}

/**
 * Example for isBatchEditUnsupported: an expense whose installmentInfo is null or empty can be
 * edited, while the same expense with any installmentInfo text is left out.
 */
object RecordChecks {
    /**
     * Only expense and income records are edited in a batch: a transfer, debt, reimburse or
     * advance record moves money between assets in its own way, and an installment's records
     * belong to its schedule.
     */
    @JvmStatic
    fun isBatchEditUnsupported(record: Record) = !record.isExpenseOrIncomePure() || !record.installmentInfo.isNullOrEmpty()
}

/**
 * Meant to be folded over records from 0.0. For example, records of 1.1 and 2.2 sum to 3.3, not
 * the plain double sum 3.3000000000000003.
 */
object RecordAmounts {
    /** Adds the record's amount to sum, to two decimals. */
    @JvmStatic
    fun accumulate(info: RecordInfo, sum: Double) = MoneyMath.add2(sum, info.record.money)
}

object ComponentScopes {
    /**
     * Ignores owner and returns the one global Koin container, so every caller gets the same
     * container.
     */
    @JvmStatic
    fun scopeOf(@Suppress("UNUSED_PARAMETER") owner: Any) = GlobalContext.get()
}

object VipManager {
    /**
     * Reads the paid flag from UserSession on each call, so a change there is seen at once.
     */
    @JvmStatic
    fun isVip() = UserSession.isPaidUser
}

fun View.throttleClick(intervalMs: Long, action: (View) -> Unit) = setOnThrottledClickListener(intervalMs, action)

/** Opens the record page for a record type and asset; onOpen runs once it is asked for. */
object RecordEditorLauncher {
    fun launchRecordEditor(context: Context, categoryType: Int, recordType: Int, assetId: Long, onOpen: () -> Unit) {
        // The record type and the asset id travel as Int extras; the id is narrowed from Long to
        // Int here.
        ARouter.getInstance().build("/bkp/NRAct").withInt("KEY_ASSIGN_RECORD_TYPE", recordType)
            .withInt("KEY_ASSET", assetId.toInt()).navigation(context)
        // Runs right after navigation is asked for, not when the record page returns.
        onOpen()
    }
}

/** Sets the remark that the record page was opened with as the batch's remark. */
class RecordEditorCallback(private val activity: BillBatchEditContentActivity, private val remark: String, @Suppress("UNUSED_PARAMETER") kind: Int) : () -> Unit {
    override fun invoke() {
        // The remark goes into the editor's title field, which BatchEditStateHandler shows as the
        // batch remark.
        activity.billBatchEditor.title = remark
        // Posts the editor so that the rows redraw with the new remark.
        activity.viewModel.postState(activity.billBatchEditor)
    }
}

object PopupText {
    /**
     * With showCancel false, only the save button is shown; onConfirm runs only when save is
     * pressed.
     */
    fun questionDialog(context: Context, showCancel: Boolean, onConfirm: () -> Unit) {
        MaterialDialog(context).show {
            title(R.string.tip)
            message(R.string.record_batch_edit_save_confirm)
            if (showCancel) negativeButton(R.string.cancel)
            positiveButton(R.string.save) { onConfirm() }
        }
    }
}

// ---- The list page (BillBatchEditActivity) ----

private fun BillBatchEditActivity.selectedRecords() = selectionState.selectedItems.map { it.recordInfo }

/** Without a selection a toast asks for one; else block runs with the selected records. */
private fun BillBatchEditActivity.withSelection(block: (List<RecordInfo>) -> Unit) {
    val records = selectedRecords()
    // An empty selection never reaches block, so every action wrapped here can count on at least
    // one record.
    if (records.isEmpty()) ToastUtils.show(this, getString(R.string.record_batch_edit_select_none)) else block(records)
}

/** The deleted records leave the list (SettingsLambda 3: the unselected ones stay). */
class BatchEditResultHandler(private val activity: BillBatchEditActivity, @Suppress("UNUSED_PARAMETER") kind: Int) : (List<RecordInfo>) -> Unit {
    override fun invoke(value: List<RecordInfo>) {
        // Keeps only the unselected rows, so no row is selected after a delete.
        activity.selectionState.setItems(activity.selectionState.data.filter { !it.selected })
        // Called here because setItems does not run onSelectionChanged.
        activity.updateSummary()
        // value.size is the count that the deleted message shows.
        ToastUtils.show(activity, activity.getString(R.string.record_batch_edit_deleted, value.size))
    }
}

/** The records sent with the route fill the list. */
class BatchEditListObserver(private val activity: BillBatchEditActivity, @Suppress("UNUSED_PARAMETER") kind: Int) : Observer<List<RecordInfo>> {
    /**
     * Hands the records to the activity's setup each time the LiveData emits.
     */
    override fun onChanged(value: List<RecordInfo>) = BillBatchEditActivity.setupWithRecords(activity, value)
}

/** The content page saved: the list it came from is out of date, so the page closes too. */
class ContentBackObserver(private val activity: BillBatchEditActivity, @Suppress("UNUSED_PARAMETER") kind: Int) : Observer<Unit> {
    override fun onChanged(value: Unit) = activity.finish()
}

/** No list came within the delay: the data failed to load. */
class DelayedTask(private val activity: BillBatchEditActivity, @Suppress("UNUSED_PARAMETER") kind: Int) : Runnable {
    override fun run() {
        // Shows the error only if the page is not closing and the list is still empty when this
        // runs, so a list that arrived empty also counts as a failure.
        if (!activity.isFinishing && activity.selectionState.data.isEmpty()) {
            ToastUtils.show(activity, activity.getString(R.string.error_data_load))
        }
    }
}

class FunctionWrapper(private val activity: BillBatchEditActivity, @Suppress("UNUSED_PARAMETER") kind: Int) : () -> Unit {
    /**
     * Takes no arguments, so it fits any () -> Unit hook, such as onSelectionChanged.
     */
    override fun invoke() = activity.updateSummary()
}

/** Selects the record that the page was opened on and scrolls to it. */
class ScrollToSelectionTask(private val activity: BillBatchEditActivity, private val initial: RecordInfo?, private val layout: CommonRecyclerViewLayoutBinding) : Runnable {
    override fun run() {
        // Without a starting record, nothing is selected or scrolled.
        val id = initial?.record?.recordId ?: return
        // Matches on recordId and gives -1 when the record is not among the rows, for example
        // before the list is filled.
        val position = activity.selectionState.data.indexOfFirst { it.recordInfo.record.recordId == id }
        if (position < 0) return
        // Goes through setSelected, so the row redraws and the selection listener runs.
        activity.selectionState.setSelected(position, true)
        (layout.recyclerView.layoutManager as? LinearLayoutManager)?.scrollToPositionWithOffset(position, 0)
    }
}

class SelectAllClickListener(private val activity: BillBatchEditActivity, @Suppress("UNUSED_PARAMETER") kind: Int) : View.OnClickListener {
    /**
     * Toggles: when all rows are selected it clears them, and otherwise it selects them all. For
     * example, 3 of 5 selected gives selectAll(true).
     */
    override fun onClick(v: View) = activity.selectionState.selectAll(!activity.selectionState.isAllSelected())
}

/** The selected records go to the content page, which edits them. */
class BatchEditClickListener(private val activity: BillBatchEditActivity, @Suppress("UNUSED_PARAMETER") kind: Int) : View.OnClickListener {
    /**
     * The records, each passed through copy(), are posted before the content page is started, so
     * they are already on the bus when that page opens.
     */
    override fun onClick(v: View) = activity.withSelection { records ->
        LiveEventBus.get<List<RecordInfo>>("BATCH_EDIT_LIST_CONTENT").post(records.map { it.copy() })
        activity.startActivity(Intent(activity, BillBatchEditContentActivity::class.java))
    }
}

/** Writes the selected records to a CSV file, as the record list's export does. */
class ExportDataClickListener(private val activity: BillBatchEditActivity, @Suppress("UNUSED_PARAMETER") kind: Int) : View.OnClickListener {
    /**
     * Converts to list rows first, because exportRecords takes RecordWithProperty; the toast shows
     * the written file's full path.
     */
    override fun onClick(v: View) = activity.withSelection { records ->
        val file = exportRecords(activity, records.map { it.toRecordWithProperty() })
        ToastUtils.show(activity, activity.getString(R.string.record_batch_edit_exported, file.absolutePath))
    }
}

/** More: moves the selected records into another book. */
class MoreActionsClickListener(private val activity: BillBatchEditActivity, @Suppress("UNUSED_PARAMETER") kind: Int) : View.OnClickListener {
    override fun onClick(v: View) = activity.withSelection { records ->
        DialogBuilder(activity).show {
            // The menu has one entry, the book transfer.
            setItems(listOf(activity.getString(R.string.book_transfer))) {
                // A non-null error is shown and the page stays open; null closes the page.
                pickTransferBook(activity, records) { error ->
                    if (error != null) ToastUtils.show(activity, error) else activity.finish()
                }
            }
        }
    }
}

/** Picks a book and moves the records into it; done gets null, or the error's message. */
private fun pickTransferBook(activity: androidx.appcompat.app.AppCompatActivity, records: List<RecordInfo>, done: (String?) -> Unit) {
    DialogHelper.showBookPicker(activity, 0, emptyList(), true, { book ->
        val viewModel = GlobalContext.get().get<dalvivan.me.bookkeeping.ui.batchedit.BatchEditViewModel>()
        // Observed with the activity as owner, so done stops being called once the page is
        // destroyed; done runs once for each value the result emits.
        viewModel.transferBook(records, book.id).observe(activity) { done(it) }
    }, {}, {})
}

class BatchDeleteClickListener(private val activity: BillBatchEditActivity, @Suppress("UNUSED_PARAMETER") kind: Int) : View.OnClickListener {
    override fun onClick(v: View) = activity.withSelection { records ->
        DialogHelper.showConfirmDialog(activity, activity.getString(R.string.record_batch_edit_delete_confirm)) {
            activity.viewModel.deleteRecords(records)
        }
    }
}

/** The records left out: their count and rows. */
class UnsupportedRecordsClickListener(private val activity: BillBatchEditActivity, private val records: List<RecordInfo>, @Suppress("UNUSED_PARAMETER") kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        // The title carries the count; each row is the date, type name and amount joined by
        // spaces, and no item listener is set, so the rows are only for reading.
        AlertDialog.Builder(activity).setTitle(activity.getString(R.string.record_batch_edit_not_support, records.size))
            .setItems(records.map { it.record.recordDate() + " " + RecordExtensions.getRecordTypeName(it.record) + " " + it.record.money }.toTypedArray(), null)
            .setPositiveButton(R.string.confirm, null).show()
    }
}

// ---- The content page (BillBatchEditContentActivity) ----

private fun BillBatchEditContentActivity.changed() = viewModel.postState(billBatchEditor)

/** The records chosen on the list page. */
class StickyListObserver(private val activity: BillBatchEditContentActivity, @Suppress("UNUSED_PARAMETER") kind: Int) : Observer<List<RecordInfo>> {
    override fun onChanged(value: List<RecordInfo>) {
        // Clears before adding, so a second emission replaces the selection instead of appending
        // to it.
        activity.selectedRecords.clear()
        activity.selectedRecords.addAll(value)
        // Posts the editor so that the page redraws for the new records.
        activity.changed()
    }
}

/** Shows each chosen change on its row; a reset shows where a change is set. */
class BatchEditStateHandler(private val activity: BillBatchEditContentActivity, @Suppress("UNUSED_PARAMETER") kind: Int) : (dalvivan.me.bookkeeping.ui.batchedit.BillBatchEditor) -> Unit {
    override fun invoke(value: dalvivan.me.bookkeeping.ui.batchedit.BillBatchEditor) {
        // Rewrites every row on each state, so any field change can be shown by posting through
        // changed() alone.
        val b = activity.viewBinding
        b.itemBatchEditRemark.setDescription(value.title ?: "")
        // The remark reset shows for a new remark or for the clear switch; a remark of empty text
        // still counts, because only null hides it.
        b.tvResetRemark.setVisible(value.title != null || value.remarkClear)
        b.itemBatchEditRemarkClear.setSwitchChecked(value.remarkClear)
        // Tag names are joined by spaces; an empty list shows blank text but keeps the reset
        // visible, because only null hides it.
        b.itemBatchEditTag.setDescription(value.tags?.joinToString(" ") { it.name } ?: "")
        b.tvResetTag.setVisible(value.tags != null)
        b.itemBatchEditAsset.setDescription(value.asset?.name ?: "")
        // The reset follows assetId, while the text follows asset; both are set and cleared
        // together.
        b.tvResetAsset.setVisible(value.assetId != null)
        // The month is stored 1-based, and month and day are padded, so a month of 3 and a day of
        // 5 show as 03 and 05.
        b.itemBatchEditDate.setDescription(value.date?.let { (y, m, d) -> "$y-${CalendarUtils.twoDigits(m)}-${CalendarUtils.twoDigits(d)}" } ?: "")
        b.tvResetDate.setVisible(value.date != null)
        b.itemBatchEditBook.setDescription(value.book?.name ?: "")
        b.itemBatchEditCategory.setDescription(value.category?.name ?: "")
        b.tvResetBookCategory.setVisible(value.book != null || value.category != null)
        // null and false both show the switch off; only the reset's visibility tells them apart.
        b.itemBatchEditExcludeBudget.setSwitchChecked(value.excludeBudget == true)
        b.itemBatchEditExcludeInAndEx.setSwitchChecked(value.excludeInAndEx == true)
        // Shows when either exclusion has been touched, even if it was set back to false.
        b.tvResetNotIncluded.setVisible(value.excludeBudget != null || value.excludeInAndEx != null)
    }
}

/** Kind 0: the VIP mark opens the VIP page; else the book and category are reset. */
class BatchEditContentClickListener(private val activity: BillBatchEditContentActivity, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        // Kind 0 only navigates and leaves the editor as it is.
        if (kind == 0) {
            ARouter.getInstance().build("/us/VCAct").navigation(activity)
            return
        }
        // Book and category are cleared together, since a chosen category belongs to the chosen
        // book.
        activity.billBatchEditor.book = null
        activity.billBatchEditor.category = null
        activity.changed()
    }
}

class BookTransferAction(private val activity: BillBatchEditContentActivity, @Suppress("UNUSED_PARAMETER") kind: Int) : (View) -> Unit {
    override fun invoke(v: View) {
        // With no records there is nothing to move, so no picker opens.
        if (activity.selectedRecords.isEmpty()) return
        // The result goes to BatchEditCallbacks as a String: null means saved (toast, tell the
        // list page, close), anything else is shown as an error.
        DialogHelper.showBookPicker(activity, 0, emptyList(), true, { book ->
            activity.viewModel.transferBook(activity.selectedRecords, book.id).observe(activity, Observer(BatchEditCallbacks(activity, 0)))
        }, {}, {})
    }
}

class ResetRemarkListener(private val activity: BillBatchEditContentActivity, @Suppress("UNUSED_PARAMETER") kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        // Both are cleared, so neither a new remark nor the clearing applies.
        activity.billBatchEditor.title = null
        activity.billBatchEditor.remarkClear = false
        activity.changed()
    }
}

class RemarkClickAction(private val activity: BillBatchEditContentActivity, @Suppress("UNUSED_PARAMETER") kind: Int) : (View) -> Unit {
    override fun invoke(v: View) {
        MaterialDialog(activity).show {
            title(R.string.record_batch_edit_remark)
            // Prefills the current remark. allowEmpty lets empty text be confirmed, which sets
            // title to empty text instead of null, so the reset stays shown.
            input(prefill = activity.billBatchEditor.title ?: "", allowEmpty = true) { _, text ->
                activity.billBatchEditor.title = text.toString()
                activity.changed()
            }
            positiveButton(R.string.confirm)
        }
    }
}

/** The tags that every record gets in place of its own. */
class TagClickAction(private val activity: BillBatchEditContentActivity, @Suppress("UNUSED_PARAMETER") kind: Int) : (View) -> Unit {
    override fun invoke(v: View) {
        // Launched in the activity's lifecycle scope, so the work is cancelled with the page.
        activity.lifecycleScope.launch {
            // Tags whose status is 4 are left out of the choices.
            val tags = GlobalContext.get().get<YiYuDatabase>().tagRepository().allTags().filter { it.status != 4 }
            // Checks the tags already chosen, matched by id, so a reopened dialog keeps the
            // earlier choice; with no tags chosen, all start unchecked.
            val chosen = tags.map { tag -> activity.billBatchEditor.tags?.any { it.id == tag.id } == true }.toBooleanArray()
            AlertDialog.Builder(activity).setTitle(R.string.record_batch_edit_tag)
                .setMultiChoiceItems(tags.map { it.name }.toTypedArray(), chosen) { _, which, checked -> chosen[which] = checked }
                .setPositiveButton(R.string.confirm) { _, _ ->
                    activity.billBatchEditor.tags = tags.filterIndexed { index, _ -> chosen[index] }
                    // Confirming with nothing checked sets an empty list, not null, which still
                    // counts as a change.
                    activity.changed()
                }.show()
        }
    }
}

class ReimburseClickAction(private val activity: BillBatchEditContentActivity, @Suppress("UNUSED_PARAMETER") kind: Int) : (View) -> Unit {
    override fun invoke(v: View) = activity.openRecordEditor(null, null)
}

/** Kind 0 picks the asset (the first entry takes the records off their asset); kind 1 saves. */
class BatchEditActions(private val activity: BillBatchEditContentActivity, private val kind: Int) : (View) -> Unit, () -> Unit {
    override fun invoke() = activity.saveBatchEdits()

    override fun invoke(v: View) {
        // Kind 1 ignores the view and saves.
        if (kind == 1) return invoke()
        AssetPicker.pickAsset(activity) { asset ->
            activity.billBatchEditor.assetId = asset.id.toLong()
            activity.billBatchEditor.asset = asset
            activity.changed()
        }
    }
}

class ResetAssetListener(private val activity: BillBatchEditContentActivity, @Suppress("UNUSED_PARAMETER") kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        // Clears id and asset together, since the state handler uses the id for the reset and the
        // asset for the text.
        activity.billBatchEditor.assetId = null
        activity.billBatchEditor.asset = null
        activity.changed()
    }
}

/** The category of the first record's type, picked in the chosen book (or that record's book). */
private fun BillBatchEditContentActivity.pickCategory(bookId: Int, bookName: String?) {
    // Without a selected record there is no type to pick for, so nothing opens.
    val first = selectedRecords.firstOrNull() ?: return
    // The first record's category type wins over its record type.
    val type = first.category?.type ?: first.record.type
    // A known book name is passed as the one (id, name) pair; the picked category replaces the
    // editor's category and redraws.
    showCategoryPicker(type, 0, false, bookId.toLong(), bookName?.let { listOf(Pair2(bookId.toLong(), it)) }, billBatchEditor.category, false, { picked ->
        billBatchEditor.category = picked
        changed()
    }, {})
}

/** Kind 0: the date; kind 2: the category. */
class PickerClickAction(private val activity: BillBatchEditContentActivity, private val kind: Int) : (View) -> Unit {
    override fun invoke(v: View) {
        if (kind == 2) {
            val book = activity.billBatchEditor.book
            // The book comes from the editor, else from the first selected record, else from the
            // current book setting. For example, with no book chosen and the first record in book
            // 7, the categories of book 7 are offered.
            activity.pickCategory(book?.id ?: activity.selectedRecords.firstOrNull()?.record?.accountBookId ?: AppSettings.getCurrentBookId2(), book?.name)
            return
        }
        // The picker opens on today, not on any record's date.
        val at = java.util.Calendar.getInstance()
        DatePickerDialog(activity, { _, year, month, day ->
            activity.billBatchEditor.date = Triple(year, month + 1, day)
            activity.changed()
        }, at.get(java.util.Calendar.YEAR), at.get(java.util.Calendar.MONTH), at.get(java.util.Calendar.DAY_OF_MONTH)).show()
    }
}

class ResetDateListener(private val activity: BillBatchEditContentActivity, @Suppress("UNUSED_PARAMETER") kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        // Back to null, which hides the date reset and leaves the date row blank.
        activity.billBatchEditor.date = null
        activity.changed()
    }
}

/**
 * Kind 1 picks the book, then a category of that book (a record moved to another book needs one
 * of its categories). Kind 0 observes a save: done, the list page is told and this page closes;
 * else the error shows.
 */
class BatchEditCallbacks(private val activity: BillBatchEditContentActivity, @Suppress("UNUSED_PARAMETER") kind: Int) : (Any?) -> Unit {
    /**
     * The value's type picks the path: a View (a click) opens the book picker, and anything else
     * is read as the save result, a nullable String.
     */
    override fun invoke(value: Any?) = if (value is View) pickBook() else onChanged(value as String?)

    private fun pickBook() {
        DialogHelper.showBookPicker(activity, 0, emptyList(), true, { book ->
            activity.billBatchEditor.book = book
            // The old category is cleared before a category of the new book is picked, so a
            // cancelled pick leaves none instead of one from the old book.
            activity.billBatchEditor.category = null
            activity.changed()
            activity.pickCategory(book.id, book.name)
        }, {}, {})
    }

    private fun onChanged(value: String?) {
        // A non-null value is an error message: it is shown and the page stays open.
        if (value != null) {
            ToastUtils.show(activity, value)
            return
        }
        ToastUtils.show(activity, activity.getString(R.string.record_batch_edit_saved))
        // Tells the list page before closing, so that it closes too.
        LiveEventBus.get<Unit>("BATCH_EDIT_LIST_CONTENT_BACK").post(Unit)
        activity.finish()
    }
}

class ExcludeBudgetListener(private val activity: BillBatchEditContentActivity, @Suppress("UNUSED_PARAMETER") kind: Int) : (Boolean, Boolean) -> Unit {
    override fun invoke(pressed: Boolean, checked: Boolean) {
        // Acts only on a press, so setting the switch from code, as BatchEditStateHandler does,
        // writes nothing back to the editor.
        if (!pressed) return
        activity.billBatchEditor.excludeBudget = checked
        activity.changed()
    }
}

/** Kept on the editor only: the built schema's record has no field for it. */
class ExcludeInOutListener(private val activity: BillBatchEditContentActivity, @Suppress("UNUSED_PARAMETER") kind: Int) : (Boolean, Boolean) -> Unit {
    override fun invoke(pressed: Boolean, checked: Boolean) {
        // Same press guard as ExcludeBudgetListener.
        if (!pressed) return
        activity.billBatchEditor.excludeInAndEx = checked
        activity.changed()
    }
}

class RemarkClearListener(private val activity: BillBatchEditContentActivity, @Suppress("UNUSED_PARAMETER") kind: Int) : (Boolean, Boolean) -> Unit {
    override fun invoke(pressed: Boolean, checked: Boolean) {
        // Same press guard; the switch state becomes remarkClear, which also keeps the remark
        // reset visible.
        if (!pressed) return
        activity.billBatchEditor.remarkClear = checked
        activity.changed()
    }
}

class ResetNotIncludedListener(private val activity: BillBatchEditContentActivity, @Suppress("UNUSED_PARAMETER") kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        // Both go back to null, which hides the reset and shows both switches off.
        activity.billBatchEditor.excludeBudget = null
        activity.billBatchEditor.excludeInAndEx = null
        activity.changed()
    }
}

class ResetTagListener(private val activity: BillBatchEditContentActivity, @Suppress("UNUSED_PARAMETER") kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        // Null, unlike an empty list, hides the tag reset and blanks the tag row.
        activity.billBatchEditor.tags = null
        activity.changed()
    }
}

class SaveClickAction(private val activity: BillBatchEditContentActivity, @Suppress("UNUSED_PARAMETER") kind: Int) : (View) -> Unit {
    override fun invoke(v: View) = activity.showSaveConfirmDialog()
}

/** The selected records as the save would leave them. */
class PreviewClickAction(private val activity: BillBatchEditContentActivity, @Suppress("UNUSED_PARAMETER") kind: Int) : (View) -> Unit {
    override fun invoke(v: View) {
        val rows = activity.selectedRecords.map { info ->
            val record = activity.billBatchEditor.applyTo(info.record)
            // The chosen category's name wins, then the record's own, else blank; each row is
            // date, category, amount and remark.
            record.recordDate() + " " + (activity.billBatchEditor.category?.name ?: info.category?.name ?: "") + " " + record.money + " " + record.remark
        }
        // No item listener is set, so the rows are only for reading.
        AlertDialog.Builder(activity).setTitle(R.string.record_batch_edit_content_preview)
            .setItems(rows.toTypedArray(), null).setPositiveButton(R.string.confirm, null).show()
    }
}
