/*
 * Array-backed map that caches its hash code. Every mutating override clears the cache before
 * changing contents, so the next hashCode recomputes from the current entries.
 */
package dalvivan.me.lightbookkeeping;

public final class ResettableHashArrayMap<K, V> extends ArrayMapBase<K, V> {
    /**
     * Zero means not computed. A map whose real hash is 0 is therefore recomputed on every call.
     */
    public int hashCodeCache;

    @Override
    public void putAll(ReplyCallbackMap<? extends K, ? extends V> from) {
        this.hashCodeCache = 0;
        super.putAll(from);
    }

    @Override
    public V removeAt(int index) {
        this.hashCodeCache = 0;
        return super.removeAt(index);
    }

    @Override
    public V setValueAt(int index, V value) {
        this.hashCodeCache = 0;
        // Values occupy odd slots of the backing array. For example, index 2 reads and writes slot
        // 5.
        int valueIndex = (index << 1) + 1;
        Object[] values = this.array;
        Object oldValue = values[valueIndex];
        values[valueIndex] = value;
        return (V) oldValue;
    }

    @Override
    public void clear() {
        this.hashCodeCache = 0;
        super.clear();
    }

    @Override
    public int hashCode() {
        if (this.hashCodeCache == 0) {
            this.hashCodeCache = super.hashCode();
        }

        return this.hashCodeCache;
    }

    @Override
    public V put(K key, V value) {
        this.hashCodeCache = 0;
        return super.put(key, value);
    }

}
