package dalvivan.me.lightbookkeeping

import androidx.recyclerview.widget.O00OODoO0oOOOoDo
import dalvivan.me.base.database.entities.Wish

/** Diff callback for wishes: one check compares whole items, the other compares their ids. */
class WishDiffCallback : O00OODoO0oOOOoDo.D0O0ooOoDo0oO00DOD() {

    override fun DDOOo0DOOD0D00DOOO(oldItem: Any, newItem: Any): Boolean {
        // This relies on Wish equality. Items with the same id but unequal contents count as
        // changed.
        return (oldItem as Wish) == (newItem as Wish)
    }

    override fun oDOODoDo0O(oldItem: Any, newItem: Any): Boolean {
        val oldWish = oldItem as Wish
        val newWish = newItem as Wish
        // The same id means the same wish, even if its contents differ.
        return oldWish.id == newWish.id
    }
}
