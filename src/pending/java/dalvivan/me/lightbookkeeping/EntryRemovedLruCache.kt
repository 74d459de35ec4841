/*
 * LruCache that passes every removal (eviction, replacement by put, or explicit remove) to
 * entryRemovedListener with the key, old value and new value, after the base hook has run.
 */
package dalvivan.me.lightbookkeeping

import android.util.LruCache

class EntryRemovedLruCache<K, V>(maxSize: Int) : LruCache<K, V>(maxSize) {
    var entryRemovedListener: TagMenuAction<K, V, V?>? = null

    override fun entryRemoved(evicted: Boolean, key: K, oldValue: V, newValue: V?) {
        super.entryRemoved(evicted, key, oldValue, newValue)
        entryRemovedListener!!.invoke(key, oldValue, newValue)
    }

    // A null listener leaves the current one in place.
    fun setOnEntryRemovedListener(value: OnEntryRemovedListener<K, V>?) {
        if (value != null) {
            // Adapts the no-argument listener by ignoring the key and values.
            entryRemovedListener = { _, _, _ -> value.entryRemoved() }
        }
    }

    fun interface OnEntryRemovedListener<K, V> {
        fun entryRemoved()
    }


}
