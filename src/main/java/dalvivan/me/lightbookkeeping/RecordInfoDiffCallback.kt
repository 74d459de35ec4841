package dalvivan.me.lightbookkeeping

import dalvivan.me.base.database.forlist.RecordWithProperty

class RecordInfoDiffCallback : androidx.recyclerview.widget.DiffUtil.ItemCallback<Any>() {
    /**
     * True only when the old item is a RecordWithProperty equal to the new one; other types never match.
     */
    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean = oldItem is RecordWithProperty && oldItem == newItem

    /**
     * Records match only when equal; other items match by runtime class identity.
     */
    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean =
        if (oldItem is RecordWithProperty) oldItem == newItem else oldItem::class.java === newItem::class.java
}
