package dalvivan.me.lightbookkeeping

import androidx.recyclerview.widget.DiffUtil
import dalvivan.me.base.database.entities.Asset

/** Compares asset rows: the same id is the same row; equal values mean nothing to redraw. */
class EmptyStateHandler : DiffUtil.ItemCallback<Asset>() {
    override fun areItemsTheSame(oldItem: Asset, newItem: Asset): Boolean = oldItem.id == newItem.id

    override fun areContentsTheSame(oldItem: Asset, newItem: Asset): Boolean = oldItem == newItem
}
