/*
 * Shows the categories of one record type in one book as a grid of parent rows with their child
 * categories, and lets the user edit, delete or move any node through a menu. initView reads the
 * type and book from the arguments, asks the view model to load, and builds the adapter on the
 * first result or refreshes it on later ones; event-bus messages trigger reloads or local
 * removals. onViewReady wires the view model's other streams: the record check behind deletion,
 * the deletion result and the move result. selectedCategory is set before the record check and
 * read by the delete dialogs, and pendingTargetNode is set just before a move starts and read when
 * its result arrives.
 */
package dalvivan.me.lightbookkeeping

import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.afollestad.materialdialogs.LayoutMode
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.WhichButton
import com.afollestad.materialdialogs.actions.setActionButtonEnabled
import com.afollestad.materialdialogs.bottomsheets.BottomSheet
import com.afollestad.materialdialogs.checkbox.checkBoxPrompt
import com.afollestad.materialdialogs.list.customListAdapter
import com.afollestad.materialdialogs.list.listItems
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.jeremyliao.liveeventbus.LiveEventBus
import dalvivan.me.base.database.entities.RecordCategory
import dalvivan.me.base.view.lm.WrapContentGridLayoutManager
import dalvivan.me.bookkeeping.ui.category.edit.EditCategoryActivity
import org.koin.android.ext.android.inject
import org.koin.core.module.Module
import kotlin.Pair

/** 分类管理- 展示分类列表 */
class CategoryListFragment : BaseBindingFragment<CommonRecyclerBinding>() {

    /**
     * Set from the arguments in initView; onCategoryDeleted ignores deletions whose category type
     * differs from it.
     */
    private var recordType: Int = 0
    /**
     * Starts at the current book setting but is overwritten by the KEY_BOOK_ID argument in
     * initView; every reload and record query uses it.
     */
    var bookId = AppSettings.getCurrentBookId2()

    /**
     * Set by moveCategory before the record query and read by the positive button of both delete
     * dialogs; cleared on cancel and after each deletion result.
     */
    private var selectedCategory: RecordCategory? = null
    var selectedNode: CategoryNode? = null
    /** 移动操作的目标父节点 */
    private var pendingTargetNode: CategoryNode? = null

    private val itemList: List<Module> = listOf(SyncStates.CATEGORY)
    /**
     * Stays null until the first successful item load; the null check in the items observer uses
     * it to decide between building the list and refreshing it.
     */
    private var categoryAdapter: CategoryAdapter? = null
    private var layoutManager: WrapContentGridLayoutManager? = null

    /**
     * Koin resolves the view model lazily, on the first getViewModel call.
     */
    private val viewModelLazy: Lazy<ManageCategoryViewModel> = inject<ManageCategoryViewModel>()

    companion object {
        const val W_POSITION = 0
    }

    /** 分类列表的操作菜单 */
    fun showOperationMenu(
            adapter: CategoryAdapter,
            item: CategoryNode? = null,
            parentNode: CategoryNode? = null,
            parentPos: Int = -1
    ) {
        // Items are dropped by index, so the array's order matters. The parent menu loses its
        // fourth entry (to a parent category); the child menu keeps all five. Either way the
        // indices mean what CategoryOperationCallback reads: edit, delete check, transfer, then
        // to parent or child, and move.
        val options = mContext.resources.getStringArray(R.array.manage_category_operation)
        val list = options.toMutableList().apply {
            if (null != parentNode) {
                // 父
                removeAt(3)
            }
        }
        val dialog = MaterialDialog(mContext)
        dialog.style(dialogStyle())
        // The click listeners in initView set either item or parentNode and never both, so the
        // callback gets a menu with four or five entries to match.
        dialog.listItems(items = list, selection = CategoryOperationCallback(this, adapter, list, parentNode, item, parentPos))
        dialog.show()
    }

    override val modules: List<Module> get() = getItems()
    /**
     * The !! throws while _binding is null, so this is usable only while the view exists.
     */
    val selfVB get() = _binding!!

    fun getItems(): List<Module> {
        return itemList
    }

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): CommonRecyclerBinding {
        return CommonRecyclerBinding.inflate(inflater, container, false)
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        selfVB.root.setBackgroundColor(getThemeColor(R.attr.colorPageRootBgSecondary))
        // Without arguments an error text is shown and the method returns before any loading or
        // observer setup, leaving the page empty.
        val arguments = arguments ?: run {
            showLoading(getString(R.string.error_page_load))
            return
        }
        // These unchecked casts throw if either key is missing or does not hold an Int.
        recordType = arguments["KEY_RECORD_TYPE"] as Int
        bookId = arguments["KEY_BOOK_ID"] as Int

        // Starts the first load; the result arrives through itemsLiveData, observed just below.
        getViewModel().transfer(recordType, bookId)

        getViewModel()
                .itemsLiveData
                .observe(this) {
                    if (it.success) {
                        it.data?.run {
                            logDebug(msg = "对应类型的分类（二级）：$this")
                            // Only the first delivery creates the adapter, layout manager and
                            // listeners, so listeners are attached once. A click on a child view
                            // of a row opens the menu with that row as parentNode (fourth entry
                            // removed); a plain row click passes it as item and keeps all five.
                            if (null == categoryAdapter) {
                                // 第一次加载数据
                                val adapter = CategoryAdapter(this)
                                // The grid is five spans wide; ItemTypeSpanSizeLookup gets each
                                // item's span from the adapter.
                                layoutManager = WrapContentGridLayoutManager(mContext, 5).apply {
                                    // 设置grid渲染
                                    spanSizeLookup = ItemTypeSpanSizeLookup(adapter)
                                }
                                // 设置外部容器
                                selfVB.recyclerViewCommon.layoutManager = layoutManager
                                // 子元素点击事件
                                adapter.setOnItemChildClickListener { _, _, position ->
                                    showOperationMenu(adapter, parentNode = adapter.getItem(position), parentPos = position)
                                }
                                // item点击事件
                                adapter.setOnItemClickListener { _, _, position ->
                                    showOperationMenu(adapter, item = adapter.getItem(position))
                                }
                                // 设置adapter
                                selfVB.recyclerViewCommon.adapter = adapter
                                categoryAdapter = adapter
                            } else {
                                // 数据刷新
                                categoryAdapter?.setList(this)
                            }
                        }
                    } else {
                        // A failed load shows its message in the loading view, not in a toast.
                        showLoading(getString(R.string.load_failed_with_message, it.message))
                    }
                }

        // 新增一级分类
        LiveEventBus.get("BUS_PARENT_CATEGORY_ADDED", RecordCategory::class.java)
                .observe(this) {
                    // Additions, edits and sorting all reload the full list for the same type and
                    // book; only deletion updates the adapter locally.
                    getViewModel().transfer(recordType, bookId)
                }
        // 新增二级分类
        LiveEventBus.get("BUS_SUBCATEGORY_ADDED", RecordCategory::class.java)
                .observe(this) {
                    getViewModel().transfer(recordType, bookId)
                }
        // 编辑一级分类
        LiveEventBus.get("BUS_PARENT_CATEGORY_EDITED", RecordCategory::class.java)
                .observe(this) {
                    getViewModel().transfer(recordType, bookId)
                }
        // 编辑二级分类
        LiveEventBus.get("BUS_SUBCATEGORY_EDITED", RecordCategory::class.java)
                .observe(this) {
                    getViewModel().transfer(recordType, bookId)
                }
        // 删除分类
        LiveEventBus.get("BUS_CATEGORY_DELETED", RecordCategory::class.java)
                .observe(this) {
                    // Deletion is applied locally, and onCategoryDeleted filters it by record
                    // type.
                    onCategoryDeleted(it)
                }
        // 排序
        LiveEventBus.get("BUS_CATEGORY_SORT", Int::class.java)
                .observe(this) {
                    getViewModel().transfer(recordType, bookId)
                }
    }

    override fun onViewReady() {
        getViewModel()
                .loading
                .observe(this) {
                    showLoading(it, R.string.loading_tip_wait)
                }
        getViewModel()
                .recordsLiveData
                .observe(this) { result ->
                    if (result.success) {
                        // This result comes from the query started in moveCategory. A null or
                        // empty collection gets a plain confirm dialog; otherwise the user must
                        // tick a checkbox first.
                        val records = result.data as Collection<*>?
                        if (records == null || records.isEmpty()) {
                            // 分类下没有记录
                            val dialog = MaterialDialog(mContext)
                            dialog.style(dialogStyle())
                            dialog.title(R.string.tip)
                            dialog.message(R.string.category_delete_confirm)
                            dialog.negativeButton(R.string.cancel) {
                                // Clearing the selection on cancel keeps a later positive press
                                // from acting on an old category.
                                selectedCategory = null
                            }
                            dialog.positiveButton(R.string.delete) {
                                // The outcome of the delete comes back through categoryLiveData,
                                // observed below.
                                selectedCategory?.let { category ->
                                    getViewModel().deleteCategory(category, bookId)
                                }
                            }
                            dialog.show()
                        } else {
                            // 内含记录，需勾选二次确认后才可删除
                            val dialog = MaterialDialog(mContext)
                            dialog.style(dialogStyle())
                            dialog.title(R.string.warning)
                            dialog.message(R.string.category_contain_record_delete_confirm)
                            dialog.checkBoxPrompt(R.string.second_confirm) { checked ->
                                dialog.setActionButtonEnabled(WhichButton.POSITIVE, checked)
                            }
                            // The delete button starts disabled and follows the checkbox, so
                            // deleting a category that holds records needs the box ticked.
                            dialog.setActionButtonEnabled(WhichButton.POSITIVE, false)
                            dialog.negativeButton(R.string.cancel) {
                                selectedCategory = null
                            }
                            dialog.positiveButton(R.string.delete) {
                                selectedCategory?.let { category ->
                                    getViewModel().deleteCategoryWithRecords(category, records)
                                }
                            }
                            dialog.show()
                        }
                    } else {
                        // A failed record query aborts the delete flow with a toast and shows no
                        // dialog.
                        showToast(getString(R.string.delete_failed_with_message, result.message))
                    }
                }
        getViewModel()
                .categoryLiveData
                .observe(this) {
                    // A null result is ignored and leaves selectedCategory unchanged.
                    it?.run {
                        if (success) {
                            showToast(mContext.getString(R.string.delete_success))
                        } else {
                            showToast(getString(R.string.delete_failed_with_message, message))
                        }
                        // The local removal depends only on data being present, separate from the
                        // success toast above.
                        data?.run {
                            onCategoryDeleted(this)
                        }
                        // Cleared after every non-null result, whether it succeeded or failed.
                        selectedCategory = null
                    }
                }

        /*
         * 分类移动LiveData 原则：data即“被移动的分类”是谁，则在谁适配器上操作
         */
        getViewModel()
                .moveResultLiveData
                .observe(this) { info ->
                    when (info.code) {
                        // Code 1: a child leaves its parent. The node is found by equality in the
                        // flat data list; if it is not found (-1), the list is left alone.
                        1 -> {
                            // data为被移出的子节点
                            val childNode = info.data ?: return@observe
                            categoryAdapter?.run {
                                val childPos = data.indexOf(childNode)
                                if (-1 != childPos) {
                                    // The parent's position is found from the child's position
                                    // before the parent is collapsed and the child is removed from
                                    // its childNodes.
                                    val parentPos = getParentPosition(childPos)
                                    collapse(parentPos)
                                    getItem(parentPos).childNodes.remove(childNode)
                                    notifyItemRemovedAt(childPos)
                                    notifyChildRemoved(childNode.category)
                                }
                            }
                        }
                        // Code 2: a parent becomes a child of the picked target. Both the moved
                        // node and the target set by CategoryMoveListener are needed, or the
                        // observer returns early.
                        2 -> {
                            // 父移至子  data为原父节点，父A移动到父B下
                            val sourceParentNode = info.data ?: return@observe
                            val targetParentNode = pendingTargetNode ?: return@observe
                            categoryAdapter?.run {
                                // The category is added under the target first, then its old
                                // parent row is removed.
                                addChild(targetParentNode, sourceParentNode.category)
                                removeParent(sourceParentNode.category)
                            }
                        }
                        // Code 3: a child moves under another parent, with the same
                        // add-then-remove order as code 2.
                        3 -> {
                            // 子移至父  data为原子节点，子A移动到父B下
                            val sourceChildNode = info.data ?: return@observe
                            val targetParentNode = pendingTargetNode ?: return@observe
                            categoryAdapter?.run {
                                addChild(targetParentNode, sourceChildNode.category)
                                removeChild(sourceChildNode.category)
                            }
                        }
                        // A failed move shows its message in the loading view; pendingTargetNode
                        // is still cleared below.
                        400 -> {
                            // 保存失败
                            showLoading(getString(R.string.save_failed_with_message, info.message))
                        }
                    }
                    // Runs after every code except when an early return fires above, in which case
                    // pendingTargetNode keeps its value.
                    pendingTargetNode = null
                }
    }

    /** 删除分类后同步列表 */
    fun onCategoryDeleted(category: RecordCategory) {
        // Each fragment holds one record type, so deletions of other types are skipped.
        if (category.type == recordType) {
            // A parent deletion removes its parent row; any other deletion removes just the child
            // node.
            if (category.isParentCategory()) {
                logInfo("删除的一级分类是$category")
                categoryAdapter?.removeParent(category)
            } else {
                logInfo("删除的二级分类是$category")
                categoryAdapter?.removeChild(category)
            }
        }
    }

    /** openEditCategory  打开编辑分类  */
    fun openEditCategory(node: CategoryNode) {
        val category = node.category
        // Only one extra is sent, the node's category under KEY_CATEGORY.
        val params = arrayOf<Pair<String, Any?>>("KEY_CATEGORY" to category)
        val intent = Intent(mContext, EditCategoryActivity::class.java)
        for (param in params) {
            // The branch picks the putExtra overload matching the value's runtime type; a value
            // matching no branch is not added.
            when (val value = param.second) {
                is Int -> intent.putExtra(param.first, value)
                is String -> intent.putExtra(param.first, value)
                is Double -> intent.putExtra(param.first, value)
                is Float -> intent.putExtra(param.first, value)
                is Long -> intent.putExtra(param.first, value)
                is Char -> intent.putExtra(param.first, value)
                is Boolean -> intent.putExtra(param.first, value)
                is Parcelable -> intent.putExtras(Bundle().apply {
                    // Parcelables are wrapped in a Bundle and merged into the intent's extras.
                    putParcelable(param.first, value)
                })
                is ArrayList<*> -> intent.putExtras(Bundle().apply {
                    putParcelableArrayList(param.first, value as ArrayList<out Parcelable>)
                })
            }
        }
        startActivity(intent)
    }

    /** moveCategory  删除分类前的校验  */
    fun moveCategory(adapter: CategoryAdapter, category: RecordCategory) {
        // 仅剩一个一级分类时不可删除
        if (category.isParentCategory() && adapter.data.count { isParentNode(it) } == 1) {
            // With one parent category left, deletion is refused before any query runs.
            showToast(getString(R.string.category_at_least_keep_one))
        } else {
            // The delete dialogs in onViewReady read this after the query returns.
            selectedCategory = category
            // The book id is copied here so the query uses the id current at the time of the call.
            val currentBookId = this.bookId
            getViewModel()
                    .run {
                        // The record query runs through the view model's launch; errors go to
                        // onDeleteCheckError, and the dialogs are driven by recordsLiveData.
                        launch(block = {
                            queryCategoryRecords(category, currentBookId)
                        }, onError = {
                            onDeleteCheckError(it)
                        })
                    }
        }
    }

    /** showParentPicker  弹出目标父类选择窗  */
    fun showParentPicker(isChild: Boolean, node: CategoryNode) {
        // Before the first load the adapter is null and no picker is shown.
        categoryAdapter?.run {
            // Only parent nodes can be targets. For example, with parents A, B and C, moving a
            // child of B offers A and C, while moving parent A offers B and C.
            val targets = data.filter { isParentNode(it) }.toMutableList()
            if (isChild) {
                // 排除子分类当前所在的父分类
                val srcParentPos = getParentPosition(data.indexOf(node))
                if (-1 != srcParentPos) {
                    targets.remove(getItem(srcParentPos))
                }
            } else {
                targets.remove(node)
            }

            // The targets appear in a bottom sheet whose height follows its content.
            val dialog = MaterialDialog(mContext, BottomSheet(LayoutMode.WRAP_CONTENT))
            dialog.title(text = getString(R.string.category_choose_one_parent, node.category.name))
            val adapter = CategoryMoveAdapter2(targets)
            // The listener gets the dialog, the moving node and this fragment, so a pick can start
            // the move and record its target.
            adapter.setOnItemClickListener(CategoryMoveListener(dialog, adapter, targets, this@CategoryListFragment, isChild, node))
            dialog.customListAdapter(adapter)
            dialog.show()
        }
    }

    fun getViewModel(): ManageCategoryViewModel = viewModelLazy.value

    /**
     * Handles a pick in the target sheet: it records the target on the fragment, starts the move
     * and closes the sheet.
     */
    private class CategoryMoveListener(
            val dialog: MaterialDialog,
            val adapter: CategoryMoveAdapter2,
            val targets: MutableList<CategoryNode>,
            val fragment: CategoryListFragment,
            val isChild: Boolean,
            val node: CategoryNode
    ): OnItemClickListener {
        override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
            // The target is read from the sheet's own adapter, by the clicked position.
            val targetParentNode = this.adapter.data[position]
            // 暂存目标节点到fragment（用于回调时进行ui变更），由 viewmodel执行移动逻辑
            fragment.pendingTargetNode = targetParentNode
            // The move runs through the view model's launch; errors go to onMoveError, and the
            // outcome is handled by the moveResultLiveData observer in onViewReady.
            fragment.getViewModel().run {
                launch(block = {
                    moveCategoryTo(node, targetParentNode, isChild)
                }, onError = {
                    onMoveError(it)
                })
            }
            // The sheet closes right away, before the move has finished.
            dialog.dismiss()
        }
    }
}
