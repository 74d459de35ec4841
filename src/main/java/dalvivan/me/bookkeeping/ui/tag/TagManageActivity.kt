/*
 * Shows tag groups with their child tags, lets the user reorder them by dragging, and opens
 * dialogs and bottom sheets to add, edit, hide, delete, regroup or inspect tags. The list is
 * filled by loadTagSections from TagRepository into tagAdapter, and later emissions of the
 * ViewModel's allSections trigger the same reload. Dragging only raises sortChanged. The new order
 * is written later by saveSortIfNeeded, which runs before every reload, before saving child tags
 * and on back press, so the adapter's current order is persisted before the list is replaced.
 * Edits go through viewModel.saveTag, viewModel.deleteTag or repository.saveTag.
 */
package dalvivan.me.bookkeeping.ui.tag

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatEditText
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.viewbinding.ViewBinding
import com.google.android.material.button.MaterialButton
import dalvivan.me.base.core.AmountFormatter
import dalvivan.me.base.database.entities.Tag
import dalvivan.me.base.database.forlist.TagSection
import dalvivan.me.base.database.forlist.flatNeedSortTags
import dalvivan.me.base.view.lm.WrapContentLinearLayoutManager
import dalvivan.me.lightbookkeeping.ActivityTagManageBinding
import dalvivan.me.lightbookkeeping.AlertDialogHelper
import dalvivan.me.lightbookkeeping.AttrIds
import dalvivan.me.lightbookkeeping.BaseActivity5
import dalvivan.me.lightbookkeeping.ColorPickerDialog
import dalvivan.me.lightbookkeeping.ColorRes3
import dalvivan.me.lightbookkeeping.DefaultListItem
import dalvivan.me.lightbookkeeping.DialogBuilder
import dalvivan.me.lightbookkeeping.DrawableIds
import dalvivan.me.lightbookkeeping.EditTextHelper
import dalvivan.me.lightbookkeeping.HelpDialogs
import dalvivan.me.lightbookkeeping.InputDialogs
import dalvivan.me.lightbookkeeping.LayoutRes3
import org.koin.core.module.Module
import com.google.android.material.bottomsheet.BottomSheetDialog
import dalvivan.me.lightbookkeeping.contentLayout
import dalvivan.me.lightbookkeeping.ownerContext
import dalvivan.me.lightbookkeeping.setCustomLayout
import dalvivan.me.lightbookkeeping.setTitleText
import dalvivan.me.lightbookkeeping.SimpleItemDragListener
import dalvivan.me.lightbookkeeping.StringRes2
import dalvivan.me.lightbookkeeping.TagAdapterHost
import dalvivan.me.lightbookkeeping.TagBillsActivity
import dalvivan.me.lightbookkeeping.TagGroupEditor
import dalvivan.me.lightbookkeeping.TagGroupPicker
import dalvivan.me.lightbookkeeping.TagRepository
import dalvivan.me.lightbookkeeping.TagStatActivity
import dalvivan.me.lightbookkeeping.TagViewModel
import dalvivan.me.lightbookkeeping.ViewFactory
import dalvivan.me.lightbookkeeping.ViewIds
import dalvivan.me.lightbookkeeping.VipHolder
import dalvivan.me.lightbookkeeping.asStateList
import dalvivan.me.lightbookkeeping.attachToRecyclerView
import dalvivan.me.lightbookkeeping.clickWithThrottle
import dalvivan.me.lightbookkeeping.getAttrColorStateList
import dalvivan.me.lightbookkeeping.launchIo
import dalvivan.me.lightbookkeeping.launchWithResult
import dalvivan.me.lightbookkeeping.loadAsLiveData
import dalvivan.me.lightbookkeeping.observeTransparentStatusBarDuringLifecycle
import org.koin.android.ext.android.inject

/**
 * The binding is typed as ViewBinding and cast to ActivityTagManageBinding wherever it is used;
 * inflateViewBinding at the bottom supplies that concrete type.
 */
class TagManageActivity : BaseActivity5<ViewBinding>() {

    /**
     * Raised by the drag-end listener and cleared by saveSortIfNeeded; it means the adapter order
     * may differ from the stored sort order.
     */
    var sortChanged = false

    override val adapterItems: List<Module> = listOf(DefaultListItem)

    /**
     * Resolved through Koin on first access, not at construction.
     */
    val viewModel: TagViewModel by inject()

    /**
     * Created with empty lists and filled by setList; its tagSections is read as the current
     * on-screen order, including unsaved drags.
     */
    val tagAdapter = TagAdapterHost(ArrayList(), null, ArrayList(), true)

    override fun initView(savedInstanceState: Bundle?) {
        setupToolbar(StringRes2.tag_manager)

        setToolbarMenuIcon(DrawableIds.ic_question_help) {
            HelpDialogs.showTagManageHelp(this)
        }

        (viewBinding!! as ActivityTagManageBinding).llDrawerContent.recyclerView.layoutManager =
            WrapContentLinearLayoutManager(this)
        (viewBinding!! as ActivityTagManageBinding).llDrawerContent.recyclerView.itemAnimator = null

        (viewBinding!! as ActivityTagManageBinding).btnAddTag.clickWithThrottle(800L) {
            // Passing null opens the dialog in add-group mode, subject to the group limit in
            // canAddTagGroup.
            showAddTagDialog(null)
        }

        // Callers can ask for the add-group dialog to open right away through this extra, which
        // defaults to false.
        if (intent.getBooleanExtra("KEY_SHOW_ADD_TAG", false)) {
            showAddTagDialog(null)
        }
    }

    override fun setupAdapter() {
        val empty = ViewFactory.createEmptyView(this, StringRes2.tag_add_group)
        val recyclerView = (viewBinding!! as ActivityTagManageBinding).llDrawerContent.recyclerView
        // The empty view built above is shown while the adapter has no sections.
        tagAdapter.attachToRecyclerView(empty, null, null, recyclerView)
        // Tapping a child tag opens its action sheet together with the section that owns it.
        tagAdapter.actionHandler = { tag: Tag, section: TagSection ->
            showTagDetailBottomSheet(tag, section)
        }
        tagAdapter.draggableModule.isDragEnabled = true
        // Only vertical moves are allowed.
        tagAdapter.draggableModule.itemTouchHelperCallback.setDragMoveFlags(ItemTouchHelper.UP or ItemTouchHelper.DOWN)
        // Dragging is tied to the section header view and starts on long press.
        tagAdapter.draggableModule.toggleViewId = ViewIds.llTagSectionHeader
        tagAdapter.draggableModule.isDragOnLongPressEnabled = true
        // Only the flag is set here; the database write waits for saveSortIfNeeded.
        tagAdapter.draggableModule.setOnItemDragListener(SimpleItemDragListener(onDragEnd = {
            sortChanged = true
        }))
        // A long click on a section edits its group tag; showAddTagDialog returns early for groups
        // that are not editable or have id "-1".
        tagAdapter.longClickListener = { section: TagSection ->
            showAddTagDialog(section.tag)
        }
        tagAdapter.setOnItemChildClickListener { _, view, position ->
            if (view.id == ViewIds.llAddTag) {
                // Position indexes tagSections directly, so adapter positions must match sections
                // one to one. A null tag puts the sheet in add mode, with this section's group as
                // the parent.
                showTagEditSheet(null, tagAdapter.tagSections[position].tag)
            }
        }
        // loadTagSections is already called directly below, so the first emission is skipped;
        // without this the list would load twice on start.
        var firstUpdateTagList = true
        viewModel.allSections.observe(this) {
            // 首次回调忽略，之后每次变化重新加载列表
            if (firstUpdateTagList) {
                firstUpdateTagList = false
                return@observe
            }
            loadTagSections()
        }
        // Initial load; later loads come from the allSections observer or from refreshChildTags.
        loadTagSections()

        (viewBinding!! as ActivityTagManageBinding).llDrawerContent.empty.action = {
            showAddTagDialog(null)
        }
    }

    /**
     * Saves any pending order first, then observes a fresh LiveData from loadAsLiveData for each
     * call and replaces the adapter's list when it emits.
     */
    fun loadTagSections() {
        saveSortIfNeeded()
        viewModel.loadAsLiveData {
            TagRepository.loadTagSections()
        }.observe(this) { sections ->
            tagAdapter.setList(sections)
        }
    }

    /**
     * 如果需要，保存标签分组/标签排序
     */
    fun saveSortIfNeeded() {
        if (sortChanged) {
            // The tags are read from the adapter's current order at call time, before a reload can
            // replace the list.
            val tags = tagAdapter.tagSections.flatNeedSortTags()
            // The write runs on the IO scope, so it is only queued when this method returns.
            viewModel.launchIo {
                viewModel.repository.tagDao().updateTagSort(tags)
            }
        }
        // Cleared even when nothing was written, so repeated calls do nothing until the next drag
        // ends.
        sortChanged = false
    }

    /**
     * Saves one tag along with its section's child list, then reloads once the result arrives. A
     * section with null children passes an empty list.
     */
    fun refreshChildTags(tag: Tag, section: TagSection) {
        saveSortIfNeeded()
        // copy() gives the background save its own instance.
        val copiedTag = tag.copy()
        val currentAllTags = section.child ?: emptyList()
        viewModel.launchWithResult(
            { viewModel.repository.saveTag(copiedTag, currentAllTags) },
            { }
        ).observe(this) {
            loadTagSections()
        }
    }

    /**
     * 非会员最多可添加两个标签分组
     */
    private fun canAddTagGroup(tag: Tag?): Boolean {
        // Only adding a new group (tag null) is limited, and editing is always allowed. For
        // example, with 2 sections a non-VIP user gets the info dialog and false, while with 1
        // section the add goes ahead.
        if (tag == null && tagAdapter.tagSections.size >= 2) {
            if (!VipHolder.isVip()) {
                AlertDialogHelper.show(this, false, "标签分组",
                    "1、添加标签分组，例如成员、商家等，标签可用性更广，并且可以按照标签分组进行独立统计。\n" +
                            "\n" +
                            "2、普通用户可添加2个标签分组。",
                    "", "")
                return false
            }
        }
        return true
    }

    /**
     * 新增/编辑标签分组窗口
     */
    fun showAddTagDialog(tag: Tag?) {
        if (canAddTagGroup(tag)) {
            // 要新增/编辑的标签
            val editedTag: Tag
            if (tag != null) {
                // Groups with id "-1" are treated like non-editable ones and cannot be opened
                // here.
                if (!tag.isEditable || tag.id == "-1") {
                    return
                }
                editedTag = tag
            } else {
                // A new group gets a generated id, an empty name and isGroup set to true.
                editedTag = Tag(id = ViewFactory.generateId(), name = "", isGroup = true)
            }

            val titleRes = if (tag != null) {
                StringRes2.tag_edit_group
            } else {
                StringRes2.tag_add_group
            }

            // The original tag is passed along with editedTag; it is null when adding, which lets
            // the editor tell an add from an edit.
            DialogBuilder(this).show { dialog ->
                TagGroupEditor.bind(dialog, titleRes, editedTag, tag)
            }
        }
    }

    /**
     * 弹出标签操作Dialog
     */
    fun showTagDetailBottomSheet(tag: Tag, section: TagSection) {
        // The title has the form "group name - tag name".
        val sheetTitle = "${section.tag.name} - ${tag.name}"
        BottomSheetDialog(this).apply {
            setTitleText(sheetTitle)
            setCustomLayout(LayoutRes3.tag_detail_bottom_sheet_layout)
            val totalInLabel = contentLayout.findViewById<TextView>(ViewIds.tagTotalIncome)
            val totalIn = contentLayout.findViewById<TextView>(ViewIds.tvTagTotalIncome)
            val totalInLayout = contentLayout.findViewById<View>(ViewIds.llTagTotalIncome)
            val totalOutLabel = contentLayout.findViewById<TextView>(ViewIds.tagTotalExpense)
            val totalOut = contentLayout.findViewById<TextView>(ViewIds.tvTagTotalExpense)
            val totalOutLayout = contentLayout.findViewById<View>(ViewIds.llTagTotalExpense)
            val totalCount = contentLayout.findViewById<TextView>(ViewIds.tvTagTotalRecordsCount)
            val totalCountLabel = contentLayout.findViewById<TextView>(ViewIds.tagTotalRecordsCount)
            val totalCountLayout = contentLayout.findViewById<View>(ViewIds.llTagTotalRecordsCount)

            // begin 更新 UI

            totalInLayout.backgroundTintList =
                AmountFormatter.getIncomeBackgroundColor(this@TagManageActivity).asStateList()
            totalOutLayout.backgroundTintList =
                AmountFormatter.getExpenseBackgroundColor(this@TagManageActivity).asStateList()
            totalCountLayout.backgroundTintList =
                getColor(ColorRes3.colorThemeDefaultTranslucent).asStateList()
            totalInLabel.setTextColor(AmountFormatter.getIncomeTextColor(this@TagManageActivity))
            totalIn.setTextColor(AmountFormatter.getIncomeTextColor(this@TagManageActivity))
            totalOutLabel.setTextColor(AmountFormatter.getExpenseTextColor(this@TagManageActivity))
            totalOut.setTextColor(AmountFormatter.getExpenseTextColor(this@TagManageActivity))
            totalCountLabel.setTextColor(getColor(ColorRes3.colorThemeDefault))
            totalCount.setTextColor(getColor(ColorRes3.colorThemeDefault))

            // end 更新 UI

            val tagStatData = viewModel.repository.tagDao().getTagStat(tag.id, VipHolder.currentBookId())
            // Removing the observers on dismiss stops updates to views of a closed sheet;
            // otherwise they would stay bound to the activity's lifecycle.
            setOnDismissListener {
                tagStatData.removeObservers(this@TagManageActivity)
            }
            tagStatData
                .observe(this@TagManageActivity) { tagStat ->
                    totalIn.text = AmountFormatter.formatPlain(tagStat.totalIn)
                    totalOut.text = AmountFormatter.formatPlain(tagStat.totalOut)
                    totalCount.text = tagStat.count.toString()
                }
            contentLayout.findViewById<View>(ViewIds.llTagEdit).setOnClickListener {
                // Each action below dismisses the sheet before acting, so only one sheet is open
                // at a time.
                dismiss()
                showTagEditSheet(tag, section.tag)
            }
            contentLayout.findViewById<View>(ViewIds.llTagDelete).setOnClickListener {
                dismiss()
                // Deletion goes straight to the ViewModel, and any later allSections emission
                // reloads the list.
                viewModel.deleteTag(tag)
            }
            val hideOrUnhideLayout = contentLayout.findViewById<View>(ViewIds.llTagHideOrUnhide)
            val hideOrUnhideText = contentLayout.findViewById<TextView>(ViewIds.tvTagHideOrUnhide)
            // The label shows the opposite of the tag's current state.
            if (tag.isHidden) {
                hideOrUnhideText.text = getString(StringRes2.unhide)
            } else {
                hideOrUnhideText.text = getString(StringRes2.hide)
            }
            hideOrUnhideLayout.setOnClickListener {
                dismiss()
                // A toggled copy is saved with the section's current children, and the list
                // reloads when the save completes.
                refreshChildTags(tag.copy(isHidden = !tag.isHidden), section)
            }
            contentLayout.findViewById<View>(ViewIds.llTagChangeGroup).setOnClickListener {
                dismiss()
                TagGroupPicker.show(this@TagManageActivity, tag)
            }
            contentLayout.findViewById<View>(ViewIds.llTagStat).setOnClickListener {
                dismiss()
                TagStatActivity.start(this@TagManageActivity, tag)
            }
            contentLayout.findViewById<View>(ViewIds.llTagViewBills).setOnClickListener {
                dismiss()
                // context here is the bottom sheet's own context.
                TagBillsActivity.start(context, tag)
            }
            val dialogOwner = ownerContext
            if (dialogOwner is LifecycleOwner) {
                // The status-bar behaviour is only hooked up when the sheet's owner context is a
                // LifecycleOwner.
                observeTransparentStatusBarDuringLifecycle(dialogOwner)
            }
            show()
        }
    }

    /**
     * 新增/编辑标签
     */
    fun showTagEditSheet(tag: Tag?, groupTag: Tag) {
        val sheetTitle = if (tag == null) {
            getString(StringRes2.tag_add) + " - " + groupTag.name
        } else {
            getString(StringRes2.edit) + " - " + groupTag.name
        }
        BottomSheetDialog(this).apply {
            setTitleText(sheetTitle)
            setCustomLayout(LayoutRes3.tag_add_bottom_sheet_layout)
            val tagColorView = contentLayout.findViewById<View>(ViewIds.viewTagColor)
            val tagNameInput = contentLayout.findViewById<AppCompatEditText>(ViewIds.aetTagName)
            val saveButton = contentLayout.findViewById<MaterialButton>(ViewIds.btnSaveTag)
            // Starts from the tag's color, or null when adding; applyTagColor updates it and the
            // save button reads it.
            var selectedColor: String? = tag?.color

            // 按颜色值设置标签颜色预览，无效时使用主题强调色
            fun applyTagColor(color: String?) {
                if (color != null && !color.isBlank()) {
                    val parsedColor: Int? = try {
                        Color.parseColor(color)
                    } catch (e: Exception) {
                        null
                    }
                    if (parsedColor == null) {
                        tagColorView.backgroundTintList =
                            this@TagManageActivity.getAttrColorStateList(AttrIds.colorAccentPrimary)
                    } else {
                        tagColorView.backgroundTintList = parsedColor.asStateList()
                    }
                } else {
                    tagColorView.backgroundTintList =
                        this@TagManageActivity.getAttrColorStateList(AttrIds.colorAccentPrimary)
                }
                // The raw value is stored even if it failed to parse, so saveTag receives exactly
                // what the picker returned.
                selectedColor = color
            }

            applyTagColor(selectedColor)
            tagColorView.setOnClickListener {
                ColorPickerDialog(this@TagManageActivity).show(selectedColor) { color ->
                    applyTagColor(color)
                }
            }
            // In add mode tag is null, so the field starts empty.
            tagNameInput.setText(tag?.name)
            EditTextHelper.setup(tagNameInput)
            tagNameInput.setOnClickListener {
                InputDialogs.showTextInput(this@TagManageActivity, sheetTitle, tagNameInput)
            }
            // In add mode the text input opens as soon as the sheet is shown.
            if (tag == null) {
                setOnShowListener {
                    InputDialogs.showTextInput(this@TagManageActivity, sheetTitle, tagNameInput)
                }
            }
            saveButton.clickWithThrottle(800L) {
                // The name is trimmed, so "  Food " becomes "Food". An empty or blank name does
                // nothing and leaves the sheet open.
                val name = tagNameInput.text?.toString()?.trim().orEmpty()
                if (name.isNotEmpty()) {
                    // A null tag means a new tag is created under groupTag.
                    viewModel.saveTag(tag, groupTag, name, selectedColor)
                    dismiss()
                }
            }
            val dialogOwner = ownerContext
            if (dialogOwner is LifecycleOwner) {
                observeTransparentStatusBarDuringLifecycle(dialogOwner)
            }
            show()
        }
    }

    override fun onBackPressed() {
        // Persists a pending drag order before leaving the screen.
        saveSortIfNeeded()
        super.onBackPressed()
    }

    /**
     * Inflates into the base activity's content container and attaches to it (attachToParent is
     * true).
     */
    override fun inflateViewBinding(): ViewBinding =
        ActivityTagManageBinding.inflate(layoutInflater, contentContainer(), true)
}
