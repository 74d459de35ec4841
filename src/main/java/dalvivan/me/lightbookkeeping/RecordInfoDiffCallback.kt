package dalvivan.me.lightbookkeeping

import dalvivan.me.base.database.forlist.RecordWithProperty as RecordInfo

class RecordInfoDiffCallback : androidx.recyclerview.widget.DiffUtil.ItemCallback<Any>() {
    /**
     * True only when the old item is a RecordInfo equal to the new one; other types never match.
     */
    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean = oldItem is RecordInfo && oldItem == newItem

    /**
     * Records match only when equal; other items match by runtime class identity.
     */
    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean =
        if (oldItem is RecordInfo) oldItem == newItem else oldItem::class.java === newItem::class.java
}
