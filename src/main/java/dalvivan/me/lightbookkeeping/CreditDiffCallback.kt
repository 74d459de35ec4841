package dalvivan.me.lightbookkeeping

import android.annotation.SuppressLint
import androidx.recyclerview.widget.DiffUtil

/** Rows of the credit detail list: a bill period is the same row by its dates, a record by its id. */
class CreditDiffCallback : DiffUtil.ItemCallback<TreeNode2>() {

    override fun areItemsTheSame(oldItem: TreeNode2, newItem: TreeNode2): Boolean = when {
        oldItem is CreditAssetPeriodSummaryWrapper && newItem is CreditAssetPeriodSummaryWrapper ->
            oldItem.period == newItem.period
        oldItem is AssetRecordInfoNode && newItem is AssetRecordInfoNode ->
            oldItem.recordUnderAsset.record.recordId == newItem.recordUnderAsset.record.recordId
        else -> false
    }

    @SuppressLint("DiffUtilEquals")
    override fun areContentsTheSame(oldItem: TreeNode2, newItem: TreeNode2): Boolean = when {
        oldItem is CreditAssetPeriodSummaryWrapper && newItem is CreditAssetPeriodSummaryWrapper ->
            oldItem.summary == newItem.summary && oldItem.children == newItem.children
        else -> oldItem == newItem
    }
}
