/*
 * Compares account books for a list diff: the same entry when ids match, unchanged only when equal
 * by ==, so an edited book is rebound in place.
 */
package dalvivan.me.lightbookkeeping

import androidx.recyclerview.widget.DiffUtil
import dalvivan.me.base.database.entities.AccountBook

class AccountBookDiffCallback : DiffUtil.ItemCallback<AccountBook>() {
    override fun areItemsTheSame(oldItem: AccountBook, newItem: AccountBook): Boolean {
        return oldItem.id == newItem.id
    }

    override fun areContentsTheSame(oldItem: AccountBook, newItem: AccountBook): Boolean {
        return oldItem == newItem
    }

}
