/*
 * Tells the list differ that two record items are one entry when their ids match, and unchanged
 * when the items are equal.
 */
package dalvivan.me.lightbookkeeping

import androidx.recyclerview.widget.DiffUtil

class RecordDiffCallback : DiffUtil.ItemCallback<RecordListItem>() {
    override fun areItemsTheSame(oldItem: RecordListItem, newItem: RecordListItem): Boolean {
        return oldItem.id == newItem.id
    }

    override fun areContentsTheSame(oldItem: RecordListItem, newItem: RecordListItem): Boolean {
        return oldItem == newItem
    }
}
