/*
 * Shows record categories as a five-column grid of parent cells in which a parent can be opened to
 * show its subcategories. Opening inserts one row item of type 1 into data right after the grid
 * row holding the parent, and closing removes it, so the indexes of later parents shift by one
 * while a row is open. expandOrCollapseLevel and expandAndSelect close any open row before opening
 * another, and hasExpandedLevel lets collapseExpandedLevel skip its scan when nothing is open.
 * selectedLevel and lastSelectedLevel drive the highlight of parent cells. The inserted row hosts
 * a nested RecyclerView whose adapter is made once per view and then reused with new data.
 */
package dalvivan.me.lightbookkeeping

import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.chad.library.adapter.base.module.DraggableModule

import dalvivan.me.base.database.entities.RecordCategory
import dalvivan.me.base.database.forlist.CategoryWithTwoLevel
import dalvivan.me.base.view.lm.WrapContentGridLayoutManager

/**
 * 分类时可展开/收起列表的适配器(第一级父类)
 */
class CategoryGridAdapter(data: MutableList<CategoryWithTwoLevel>) :
    MultiItemAdapter<CategoryWithTwoLevel>(data), DraggableModule {

    /**
     * 记录选中的（第一级）父类
     */
    var selectedLevel: CategoryWithTwoLevel? = null

    /**
     * 互斥选中时，记录上一个被选中的
     */
    var lastSelectedLevel: CategoryWithTwoLevel? = null

    /**
     * 二级分类列表的点击监听
     */
    var nestRecyclerViewListener: NestRecyclerViewListener? = null

    /**
     * 为 true 时二级列表不可选中，并以父类布局作为背景
     */
    var showParentStyle: Boolean = false

    /**
     * 记录当前是否已有展开的第一级父类
     */
    var hasExpandedLevel = false

    /**
     * Type 0 is a parent cell and type 1 the inserted subcategory row; expandLevel builds that row
     * with itemType = 1, so these numbers must stay in step with it.
     */
    init {
        // 为每种数据类型绑定他们所对应的布局文件（0：父类，1：二级子类列表）
        run {
            addItemType(0, R.layout.category_grid_item)
            addItemType(
                1,
                R.layout.category_grid_item_two_level
            )
        }
    }

    /**
     * 点击父类时：没有子类则只折叠已展开的，已展开则折叠自身，否则展开自身
     */
    fun expandOrCollapseLevel(
        position: Int,
        selectedCategory: RecordCategory? = null
    ) {
        // position is an index into data, which includes the open subcategory row if there is one.
        // A parent without children only closes whatever row is open and never opens one.
        val levelData = this.data[position]
        if (levelData.child.isNullOrEmpty()) {
            collapseExpandedLevel()
        } else if (levelData.isExpanded) {
            collapseLevel(levelData, position)
        } else {
            val prePosition = collapseExpandedLevel()
            // collapseExpandedLevel returns the index of the row it removed; if that row sat
            // before the clicked parent, the parent has moved up by one. Clicking the parent at 12
            // while the row sits at 5 gives 11, and computeInsertPosition(11) then puts the new
            // row at 15.
            expandLevel(
                levelData,
                if (-1 != prePosition && prePosition < position && position > 1) position - 1 else position,
                selectedCategory
            )
        }
    }

    override fun convert(holder: BaseViewHolder, item: CategoryWithTwoLevel) {
        // Parent cells get icon, name colour and a child badge; the type 1 row gets the nested
        // subcategory list.
        when (holder.itemViewType) {
            0 -> {
                item.parent?.let { parent ->
                    val ivIcon = holder.getView<ImageView>(R.id.ivIcon)
                    // The manage entry always uses the selected-style icon, whether or not it is
                    // the selected parent; the selected parent also gets the primary text colour
                    // and the checked badge background.
                    if (!isSelectedCategory(parent)) {
                        if (parent != DefaultRecordCategories.manageCategory) {
                            ivIcon.setCategoryIcon(ivIcon.context, parent)
                        } else {
                            ivIcon.setSelectedCategoryIcon(ivIcon.context, parent)
                        }
                    } else {
                        ivIcon.setSelectedCategoryIcon(ivIcon.context, parent)
                    }
                    // 设置文字颜色
                    holder.getView<TextView>(R.id.tvName).apply {
                        if (isSelectedCategory(parent)) {
                            setTextColor(
                                AppUtils.obtainAttrColor(
                                    this.context,
                                    R.attr.colorTextDisplayPrimary, 0, 2
                                )
                            )
                        } else {
                            setTextColor(
                                AppUtils.obtainAttrColor(
                                    this.context,
                                    R.attr.colorTextDisplaySecondary, 0, 2
                                )
                            )
                        }
                    }.let {
                        holder.setText(R.id.tvName, parent.name)
                    }.let {
                        // 设置子分类标记
                        holder.setGone(
                            R.id.ivChildSubscript,
                            item.child.isNullOrEmpty()
                        )
                    }.let {
                        // 设置子分类标记背景样式
                        holder.getView<ImageView>(R.id.ivChildSubscript).setBackgroundResource(
                            if (isSelectedCategory(parent)) {
                                R.drawable.record_cat_child_count_checked_background
                            } else {
                                R.drawable.record_cat_child_count_unchecked_background
                            }
                        )
                    }
                }
            }
            1 -> {
                // expandLevel only inserts rows with a non-empty child list, so a null or empty
                // list is not expected here and binds nothing.
                item.child?.let { child ->
                    if (child.isNotEmpty()) {
                        "该父类下的二级数据：$child".logDebug()
                        holder.getView<RecyclerView>(R.id.recyclerViewTwoLevel).let { recyclerViewTwoLevel ->
                            recyclerViewTwoLevel.setHasFixedSize(true)
                            // The layout manager is set only the first time this view is bound;
                            // recycled views keep theirs.
                            if (recyclerViewTwoLevel.layoutManager == null) {
                                // 二级列表每行 5 个
                                recyclerViewTwoLevel.layoutManager = WrapContentGridLayoutManager(
                                    this.context,
                                    5
                                )
                            }
                            // A recycled row view already carries the nested adapter from an
                            // earlier bind; isAdapter2Setup records which case applies so the
                            // style and listener are set up only once per view.
                            var adapter2: RecordCategoryTwoLevelAdapter? = if (recyclerViewTwoLevel.adapter == null) {
                                null
                            } else {
                                recyclerViewTwoLevel.adapter as RecordCategoryTwoLevelAdapter
                            }
                            // 推断该条数据对应的展开内容的RecyclerView中是否已经绑定RecordCategoryTwoLevelAdapter了
                            var isAdapter2Setup = true
                            if (adapter2 == null) {
                                isAdapter2Setup = false
                                adapter2 = RecordCategoryTwoLevelAdapter(child)
                            }
                            each_adapter@(adapter2).let { each_adapter2 ->
                                if (!isAdapter2Setup) {
                                    // 每次初始化都设置点击事件监听（因为这里总是新建）
                                    each_adapter2.adapterConfig().apply {
                                        // 设置点击高亮
                                        this.isEnable = true
                                        // showParentStyle and nestRecyclerViewListener are read
                                        // only here, when a nested adapter is first made, so
                                        // changing them later does not reach adapters already
                                        // attached.
                                        if (showParentStyle) {
                                            this.setSelectable(false)
                                            this.backgroundRes = R.id.clCategoryParent
                                        } else {
                                            this.setSelectable(true)
                                            this.backgroundRes = 0
                                        }
                                    }
                                    // 初始时，给该数据对应的展开内容的列表绑定一个选中的分类为null
                                    each_adapter2.currentSelectedCategory = null
                                    // The previously highlighted cell is redrawn before
                                    // selectedPosition is cleared, so it does not stay marked once
                                    // the list shows another parent's subcategories.
                                    each_adapter2.selectedPosition.let {
                                        if (-1 != it) {
                                            each_adapter2.notifyItemChanged(it)
                                        }
                                    }
                                    each_adapter2.selectedPosition = -1
                                    each_adapter2.setOnItemClickListener(nestRecyclerViewListener)
                                    recyclerViewTwoLevel.adapter = each_adapter2
                                } else {
                                    // 在子类未选中任何一个的情况下，每次设置不同父类下的二级子类时都需要重置其选中的位置以及选中的分类：此时选中的分类应该为 null，选中的位置为-1
                                    each_adapter2.currentSelectedCategory = null
                                    each_adapter2.selectedPosition.let {
                                        if (-1 != it) {
                                            each_adapter2.notifyItemChanged(it)
                                        }
                                    }
                                    each_adapter2.selectedPosition = -1
                                    // The reused adapter takes this parent's children instead of a
                                    // new adapter being built.
                                    each_adapter2.replaceData(child)
                                }
                                // defaultSelectedChildId comes from the category passed to
                                // expandLevel; it is applied on the first bind only and then reset
                                // to -1, so rebinding the row after scrolling does not select it
                                // again. If no child has that id, null is passed to
                                // setSelectedCategory.
                                if (item.defaultSelectedChildId != -1) {
                                    // 展开后，选中默认选中过的分类
                                    val each_selected = child.firstOrNull {
                                        it.id == item.defaultSelectedChildId
                                    }
                                    each_adapter2.setSelectedCategory(each_selected)
                                    // 选中后置默认选中的二级分类id为-1
                                    item.defaultSelectedChildId = -1
                                    "展开后默认选中的二级：$each_selected".logDebug()
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * True only when a parent is selected and this category equals its parent; with no selection
     * nothing matches.
     */
    fun isSelectedCategory(each_category: RecordCategory) =
        each_category == selectedLevel?.parent

    /**
     * Moves the single parent highlight by redrawing the newly selected cell and the previous one.
     * Does nothing for null, for an item no longer in data, or for the item that is already the
     * last selected one.
     */
    fun selectLevel(levelData: CategoryWithTwoLevel?) {
        levelData ?: return
        val positionForSelected = getPosition(levelData)
        if (-1 == positionForSelected) return
        val lastSelectedPosition = lastSelectedLevel?.let {
            getPosition(it)
        } ?: -1
        if (lastSelectedPosition == positionForSelected) return
        this.selectedLevel = levelData
        notifyItemChanged(positionForSelected)
        if (-1 != lastSelectedPosition)
            notifyItemChanged(lastSelectedPosition)
        lastSelectedLevel = levelData
    }

    /**
     * 折叠自身以及其下所有子类
     * @param position 自身当前的位置
     */
    fun collapseLevel(
        data: CategoryWithTwoLevel,
        position: Int
    ): Int {
        // position must be the parent's current index; the open row lies right after the parent's
        // grid row, so computeInsertPosition finds it. The removed index is returned so callers
        // can tell whether parents after it moved up.
        data.apply childData@{
            // 精确找到每次插入到Adapter中的位置
            val realPositionForParentChild = position.computeInsertPosition()
            "折叠自身，子类位置：$realPositionForParentChild".logDebug()
            this@CategoryGridAdapter.removeAt(realPositionForParentChild)
            this@childData.isExpanded = false
            // Cleared without a check, which relies on only this one row having been open.
            hasExpandedLevel = false
            return realPositionForParentChild
        }
    }

    fun expandLevel(
        data: CategoryWithTwoLevel,
        position: Int,
        selectedCategory: RecordCategory?
    ) {
        // The row goes after the last cell of the parent's grid row: a parent at 3 sits in row 0,
        // so the row is inserted at 5, or at the parent count when there are fewer parents.
        val realPositionForParentChild = position.computeInsertPosition()
        "展开自身，子类的位置：$realPositionForParentChild".logDebug()
        // With no children nothing is inserted and the parent stays closed.
        data.child?.let { child ->
            if (child.isNotEmpty()) {
                val childLevel = CategoryWithTwoLevel(null, data.child, itemType = 1).apply {
                    selectedCategory?.let { each_category ->
                        // 设置展开后的二级列表中默认选中的二级分类id
                        this.defaultSelectedChildId = each_category.id
                    }
                }
                // The row is added to data directly, so the list is notified by hand; a header
                // view, if present, takes adapter position 0, hence the offset of one.
                this@CategoryGridAdapter.data.add(
                    realPositionForParentChild,
                    childLevel
                )
                val recyclerViewStartPosition = if (this@CategoryGridAdapter.hasHeaderLayout()) 1 else 0
                this@CategoryGridAdapter.notifyItemInserted(realPositionForParentChild + recyclerViewStartPosition)
                this.compatibilityDataSizeChanged(1)
                data.isExpanded = true
                hasExpandedLevel = true
                return
            }
        }
    }

    /**
     * Unlike expandOrCollapseLevel, this always ends with the parent open when it has children,
     * even if it was open already, and passes selectedCategory so the reopened row preselects it.
     */
    fun expandAndSelect(
        position: Int,
        selectedCategory: RecordCategory?
    ) {
        var lastPositionForParent = position
        val data = this.data[position]
        // 点击之前，处理一下自身，以防其下有 child 已展开
        if (data.isExpanded) {
            collapseLevel(data, position)
        }
        // 折叠已展开的 child
        val prePosition = collapseExpandedLevel()
        if (-1 != prePosition && prePosition < position && position > 1) {
            // 实际位置减一才是父类对应的 position
            lastPositionForParent = position - 1
        }
        // expandLevel sets this flag again when it inserts the row.
        data.isExpanded = !data.child.isNullOrEmpty()
        // 又重新展开
        expandLevel(
            data,
            lastPositionForParent,
            selectedCategory
        )
    }

    /**
     * Returns the index of the removed row, or -1 when nothing was open; callers compare it with a
     * parent's index to correct for the shift.
     */
    fun collapseExpandedLevel(): Int {
        if (!hasExpandedLevel) return -1
        for (category in this.data) {
            if (category.itemType == 0 && category.isExpanded) {
                "把上一次展开的二级分类数据再次折叠起来".logDebug()
                return collapseLevel(category, getPosition(category))
            }
        }
        return -1
    }

    /**
     * 已知当前数据的 position，计算后续其子数据的 position（每行 5 个）
     */
    fun Int.computeInsertPosition(): Int {
        // Integer division gives the grid row: position 7 lies in row 1, cells 5 to 9, so the next
        // row starts at 10.
        val positionForParentChild = this / 5

        // Only parent cells are counted, so an open row does not move the cap: with 8 parents and
        // the parent at 7, 10 is capped to 8, right after the last parent.
        val parentCounter = data.count { it.itemType == 0 }
        // 找到该行的下一行
        return ((positionForParentChild + 1) * 5).let {
            if (it > parentCounter) parentCounter else it
        }
    }

    /**
     * Same as assigning nestRecyclerViewListener; it reaches only nested adapters created after
     * the call.
     */
    fun setOnNestRecyclerViewClicked(listener: NestRecyclerViewListener?) {
        nestRecyclerViewListener = listener
    }
}
