/*
 * Hash set using open addressing and linear probing over a power-of-two table. The mask turns a
 * mixed hash into a slot index. add probes from that slot until it finds an empty slot or an equal
 * element, and doubles the table once size reaches three quarters of capacity. shiftKeys removes
 * an entry by backward shifting, which keeps every probe chain unbroken without tombstones. Null
 * elements cannot be added, since add calls hashCode on the element.
 */
package dalvivan.me.lightbookkeeping;

public final class ObjectHashSet<T> {
    public int size;
    public int mask;
    public int threshold;
    public T[] table;

    public ObjectHashSet() {
        int capacity = CoroutineUtils.roundToPowerOfTwo(16);
        this.mask = capacity - 1;
        // For example, capacity 16 gives mask 15 and threshold 12.
        this.threshold = (int) (((float) capacity) * 0.75f);
        this.table = (T[]) new Object[capacity];
    }

    public static int hash(int h) {
        // Multiplying by a fixed constant and folding the high 16 bits into the low ones makes the
        // few low bits kept by the mask depend on the whole hash code.
        int h2 = h * -1640531527;
        return h2 ^ (h2 >>> 16);
    }

    public boolean add(T o) {
        T[] keys = this.table;
        int currentMask = this.mask;
        int pos = hash(o.hashCode()) & currentMask;
        T current = keys[pos];
        if (current != null) {
            // A duplicate returns false and leaves size unchanged.
            if (current.equals(o)) {
                return false;
            }
            // The probe wraps through the mask. It always ends, because size is kept below
            // threshold and so below capacity, leaving at least one empty slot.
            while (true) {
                pos = (pos + 1) & currentMask;
                T next = keys[pos];
                if (next == null) {
                    break;
                } else if (next.equals(o)) {
                    return false;
                }
            }
        }
        keys[pos] = o;
        int newSize = this.size + 1;
        this.size = newSize;
        // With capacity 16 the 12th distinct add reaches 12 and triggers growth to 32, whose new
        // threshold is 24.
        if (newSize < this.threshold) {
            return true;
        }
        // Grow to twice the capacity and reinsert every entry
        T[] oldKeys = this.table;
        int index = oldKeys.length;
        int newCapacity = index << 1;
        int newMask = newCapacity - 1;
        T[] newKeys = (T[]) new Object[newCapacity];
        // The copy scans the old table from the top down and skips empty slots. It stops once all
        // newSize entries are moved, so the rest of the old table is not scanned.
        int remaining = newSize;
        while (true) {
            int left = remaining - 1;
            if (remaining == 0) {
                // Mask, threshold and table are replaced together only after every entry is in the
                // new table.
                this.mask = newMask;
                this.threshold = (int) (((float) newCapacity) * 0.75f);
                this.table = newKeys;
                return true;
            }
            do {
                index--;
            } while (oldKeys[index] == null);
            // Entries are already distinct, so reinsertion only looks for a free slot and makes no
            // equality checks.
            int slot = hash(oldKeys[index].hashCode()) & newMask;
            if (newKeys[slot] != null) {
                do {
                    slot = (slot + 1) & newMask;
                } while (newKeys[slot] != null);
            }
            newKeys[slot] = oldKeys[index];
            remaining = left;
        }
    }

    // Clears the slot at pos and moves following probed entries back into place
    public boolean shiftKeys(int pos, T[] keys, int keyMask) {
        // The caller must pass an occupied slot along with the current table and mask, because
        // size is decremented unconditionally. The method always returns true.
        this.size--;
        while (true) {
            int next = pos + 1;
            while (true) {
                next &= keyMask;
                T entry = keys[next];
                if (entry == null) {
                    // An empty slot ends the cluster, so the last vacated position is cleared.
                    keys[pos] = null;
                    return true;
                }
                int slot = hash(entry.hashCode()) & keyMask;
                // The entry at next may fill pos only if its home slot is not cyclically within
                // (pos, next]. Otherwise it would land before its home slot and later lookups
                // would miss it. The two branches cover the unwrapped range and the range that
                // wraps past the end.
                if (pos <= next ? pos >= slot || slot > next : pos >= slot && slot > next) {
                    keys[pos] = entry;
                    pos = next;
                    break;
                }
                next++;
            }
        }
    }
}
