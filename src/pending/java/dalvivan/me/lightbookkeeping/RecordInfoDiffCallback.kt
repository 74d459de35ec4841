package dalvivan.me.lightbookkeeping

import dalvivan.me.base.database.forlist.RecordInfo

class RecordInfoDiffCallback : androidx.recyclerview.widget.O00OODoO0oOOOoDo.D0O0ooOoDo0oO00DOD<Any>() {
    /**
     * True only when the old item is a RecordInfo equal to the new one; other types never match.
     */
    override fun DDOOo0DOOD0D00DOOO(oldItem: Any, newItem: Any): Boolean = oldItem is RecordInfo && oldItem == newItem

    /**
     * Compares runtime classes by identity, so any two items of one class match.
     */
    override fun oDOODoDo0O(oldItem: Any, newItem: Any): Boolean = oldItem::class.java === newItem::class.java
}
