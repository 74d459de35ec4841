/*
 * Sparse store of ten int slots in which bit i of mask records whether slot i holds a value. put
 * writes a slot and sets its bit, and putAll copies only the slots marked in another set.
 */
package dalvivan.me.lightbookkeeping;

public final class IndexedIntSet {
    public int mask;
    public final int[] values = new int[10];

    // Value stored at index 7 if set, otherwise 65535
    public final int getLimit() {
        // 128 is 1 << 7, the presence bit for slot 7.
        if ((this.mask & 128) != 0) {
            return this.values[7];
        }
        return 65535;
    }

    public final IndexedIntSet put(int index, int value) {
        // Out-of-range indices are ignored and leave mask unchanged; for example, put(10, 5)
        // stores nothing and still returns this.
        if (index >= 0 && index < this.values.length) {
            this.mask |= 1 << index;
            this.values[index] = value;
        }
        return this;
    }

    public final void putAll(IndexedIntSet other) {
        Checks.checkParameter(other, "other");
        // The bound of 10 matches values.length, so every copied index passes put's range check.
        for (int i = 0; i < 10; i++) {
            if ((other.mask & (1 << i)) != 0) {
                put(i, other.values[i]);
            }
        }
    }
}
