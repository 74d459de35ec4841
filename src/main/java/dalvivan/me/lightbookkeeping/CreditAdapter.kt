package dalvivan.me.lightbookkeeping

import android.view.ViewGroup
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * The credit detail list: bill periods (view type 123) and, under an expanded period, its records
 * (view type 321). The adapter's data is the flat list of what is shown; an expanded period is
 * followed by its children.
 */
class CreditAdapter : BaseQuickAdapter<TreeNode2, BaseViewHolder>(0) {

    /** Expanded periods, by their dates, so that a period rebuilt with the same dates stays open. */
    private val expanded = HashSet<Any>()

    val items: List<TreeNode2>
        get() = data

    /** The adapter's differ, as the list's callers name it. */
    @get:JvmName("getCreditDiffer")
    val differ: com.chad.library.adapter.base.diff.BrvahAsyncDiffer<TreeNode2>
        get() = getDiffer()

    private fun keyOf(node: TreeNode2): Any = (node as? CreditAssetPeriodSummaryWrapper)?.period ?: node

    private fun isExpanded(node: TreeNode2) = expanded.contains(keyOf(node))

    private fun childrenOf(node: TreeNode2): List<TreeNode2> = node.children ?: emptyList()

    /** Parents followed by the children of the expanded ones. */
    private fun flatten(list: Collection<TreeNode2>): MutableList<TreeNode2> {
        val flat = ArrayList<TreeNode2>()
        for (node in list) {
            flat.add(node)
            if (isExpanded(node)) flat.addAll(childrenOf(node))
        }
        return flat
    }

    fun setData(list: List<TreeNode2>) = setList(list)

    override fun setNewInstance(list: MutableList<TreeNode2>?) {
        expanded.clear()
        super.setNewInstance(list)
    }

    @Deprecated("BRVAH: setNewInstance")
    override fun setNewData(data: MutableList<TreeNode2>?) {
        expanded.clear()
        @Suppress("DEPRECATION")
        super.setNewData(data)
    }

    override fun setList(list: Collection<TreeNode2>?) {
        expanded.clear()
        super.setList(list)
    }

    override fun setDiffNewData(list: MutableList<TreeNode2>?, commitCallback: Runnable?) {
        super.setDiffNewData(list?.let { flatten(it) }, commitCallback)
    }

    fun hasHeader(): Boolean = hasHeaderLayout()

    fun indexOf(item: TreeNode2): Int = data.indexOf(item)

    /** Inserts children into parent's own list at index, and into the shown list when parent is open. */
    fun addChildren(parent: TreeNode2, index: Int, children: List<TreeNode2>) {
        val own = parent.children ?: return
        own.addAll(index, children)
        val parentPos = data.indexOf(parent)
        if (parentPos >= 0 && isExpanded(parent)) {
            data.addAll(parentPos + 1 + index, children)
            notifyItemRangeInserted(parentPos + 1 + index + headerLayoutCount, children.size)
        }
    }

    /** Shows the children of the period at position; the period row is rebound with parentPayload. */
    fun expandItem(position: Int, animate: Boolean = true, notify: Boolean = true, parentPayload: Any? = null): Int {
        val parent = getItemOrNull(position) ?: return 0
        if (isExpanded(parent)) return 0
        expanded.add(keyOf(parent))
        val children = childrenOf(parent)
        data.addAll(position + 1, children)
        if (notify) {
            notifyItemChanged(position + headerLayoutCount, parentPayload)
            notifyItemRangeInserted(position + 1 + headerLayoutCount, children.size)
        }
        return children.size
    }

    /** Hides the children of the period at position. */
    fun collapseItem(position: Int, notify: Boolean = true, parentPayload: Any? = null): Int {
        val parent = getItemOrNull(position) ?: return 0
        if (!isExpanded(parent)) return 0
        expanded.remove(keyOf(parent))
        val count = childrenOf(parent).size
        repeat(count) { data.removeAt(position + 1) }
        if (notify) {
            notifyItemChanged(position + headerLayoutCount, parentPayload)
            notifyItemRangeRemoved(position + 1 + headerLayoutCount, count)
        }
        return count
    }

    /** Opens a closed period and closes an open one. */
    fun toggleNode(position: Int, animate: Boolean, notify: Boolean, parentPayload: Any?): Int {
        val parent = getItemOrNull(position) ?: return 0
        return if (isExpanded(parent)) collapseItem(position, notify, parentPayload)
        else expandItem(position, animate, notify, parentPayload)
    }

    /** Replaces the children of parent with newChildren and shows them. */
    fun expandNode(parent: TreeNode2, newChildren: List<TreeNode2>) {
        val position = data.indexOf(parent)
        if (position >= 0) collapseItem(position)
        val own = parent.children ?: return
        own.clear()
        own.addAll(newChildren)
        if (position >= 0) expandItem(position)
    }

    /** The position of the period that holds the row at position, or -1. */
    fun findParentPosition(position: Int): Int {
        val node = getItemOrNull(position) ?: return -1
        for (i in position - 1 downTo 0) {
            val children = data[i].children
            if (children != null && children.any { it === node }) return i
        }
        return -1
    }

    override fun getDefItemViewType(position: Int): Int =
        if (data[position] is CreditAssetPeriodSummaryWrapper) 123 else 321

    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder =
        createBaseViewHolder(parent, if (viewType == 123) R.layout.credit_period_item else R.layout.common_record_item_layout)

    override fun convert(holder: BaseViewHolder, item: TreeNode2) {
        if (item is CreditAssetPeriodSummaryWrapper) {
            holder.setText(R.id.tvCreditPeriod, item.period.period)
            holder.setText(R.id.tvCreditPeriodExpense, context.getString(R.string.credit_period_expense,
                item.summary.periodTotalExpense.formatMoney(smartRound = true)))
            holder.setText(R.id.tvCreditPeriodInstallment, context.getString(R.string.credit_period_installment,
                item.summary.periodTotalInstallment.formatMoney(smartRound = true)))
        } else if (item is AssetRecordInfoNode) {
            val record = item.recordUnderAsset.record
            holder.setText(R.id.tvCategoryOrAssets, item.recordUnderAsset.category?.name ?: "")
            holder.setText(R.id.tvRecordRemark, record.remark ?: "")
            holder.setText(R.id.tvRecordMoney, record.money.formatMoney(smartRound = true))
        }
    }
}
