/*
 * Map from long keys to objects, kept in parallel arrays sorted by ascending key so that lookups
 * use binary search. delete only marks a slot with TOMBSTONE and sets needsGc; gc compacts the
 * arrays later. size, keyAt, valueAt and containsKey run gc first, so the indices callers see
 * never include removed entries. put reuses a tombstoned slot in place when the new key lands on
 * it, and append skips the search for keys that arrive in increasing order.
 */
package dalvivan.me.lightbookkeeping;

public class LongSparseMap<E> implements Cloneable {

/**
 * Sentinel compared by identity, so that a stored null stays distinct from a removed entry.
 */
public static final Object TOMBSTONE;
/**
 * Set by delete once a TOMBSTONE is in place, and cleared by gc and clear.
 */
public boolean needsGc = false;
public long[] keys;
public Object[] values;
/**
 * Number of used slots, tombstones included, until gc runs.
 */
public int size;

public LongSparseMap() {
this(10);
}

static {
TOMBSTONE = new Object();
}

public boolean containsKey(long key) {
if(this.needsGc) {
this.gc();
}

return SparseArrayHelpers.binarySearch(this.keys, this.size, key) >= 0;
}

/**
 * Only the values are nulled, to release their references; the keys stay but are unreachable once
 * size is 0.
 */
public void clear() {
int n = this.size;
Object[] values = this.values;
int i;
for (i = 0; i < n; i++) {
values[i] = null;
}

this.size = 0;
this.needsGc = false;
}

public E get(long key) {
return getOrDefault(key, null);
}

public E getOrDefault(long key, E valueIfKeyNotFound) {
int i = SparseArrayHelpers.binarySearch(this.keys, this.size, key);
// Runs no gc; a tombstoned slot counts as absent and returns the default.
return i < 0 || this.values[i] == TOMBSTONE ? valueIfKeyNotFound : (E) this.values[i];
}

public void putAll(LongSparseMap<? extends E> map) {
// map.size() compacts the source first, so the loop reads dense indices in ascending key order.
int n = map.size();
for (int i = 0; i < n; i++) {
this.put(map.keyAt(i), map.valueAt(i));
}
}

public boolean isEmpty() {
return this.size() == 0;
}

public void append(long key, E value) {
// A key not greater than the last key takes the general put path; only a strictly larger key is
// added at the end. For keys [3, 7], append(7, v) goes through put, while append(9, v) lands at
// index 2.
if (this.size != 0 && key <= keys[size - 1]) {
this.put(key, value);
} else {
// Compaction is tried only when the array is full, because it may free room and avoid growing the
// array.
if (this.needsGc && this.size >= this.keys.length) {
this.gc();
}

int pos = this.size;
if (pos >= this.keys.length) {
int newSize = SparseArrayHelpers.idealLongArraySize(pos + 1);
long[] newKeys = new long[newSize];
Object[] newValues = new Object[newSize];
System.arraycopy(this.keys, 0, newKeys, 0, this.keys.length);
System.arraycopy(this.values, 0, newValues, 0, this.values.length);
this.keys = newKeys;
this.values = newValues;
}

this.keys[pos] = key;
this.values[pos] = value;
this.size++;
}
}

public void put(long key, E value) {
int i = SparseArrayHelpers.binarySearch(keys, size, key);
if (i >= 0) {
values[i] = value;
} else {
// The complement turns a negative search result into the insertion point: for keys [2, 5, 9], key
// 6 searches to -3, and ~(-3) is 2.
i = ~i;
// The key sorts between its neighbours, so it can take a tombstoned slot without shifting. For
// keys [2, 5(deleted), 9], putting 4 reuses slot 1.
if (i < size && values[i] == TOMBSTONE) {
keys[i] = key;
values[i] = value;
return;
}

if (needsGc && size >= keys.length) {
gc();

// Search again because indices may have changed.
i = ~SparseArrayHelpers.binarySearch(keys, size, key);
}

int n = this.size;
if (n >= this.keys.length) {
int newSize = SparseArrayHelpers.idealLongArraySize(n + 1);
long[] newKeys = new long[newSize];
Object[] newValues = new Object[newSize];
System.arraycopy(this.keys, 0, newKeys, 0, this.keys.length);
System.arraycopy(this.values, 0, newValues, 0, this.values.length);
this.keys = newKeys;
this.values = newValues;
}

// Moves entries from i onward one slot to the right to open a gap at i.
if (this.size - i != 0) {
System.arraycopy(this.keys, i, this.keys, i + 1, this.size - i);
System.arraycopy(this.values, i, this.values, i + 1, this.size - i);
}

this.keys[i] = key;
this.values[i] = value;
++this.size;
}
}

/**
 * Missing keys and keys already deleted are ignored.
 */
public void delete(long key) {
int i = SparseArrayHelpers.binarySearch(keys, size, key);
if (i >= 0) {
if (values[i] != TOMBSTONE) {
values[i] = TOMBSTONE;
needsGc = true;
}
}
}

public E valueAt(int index) {
if (this.needsGc) {
this.gc();
}

return (E) this.values[index];
}

/**
 * Two-index compaction: i scans every slot and o is the next write position. Live entries move
 * down and the value slots they leave are nulled; for example, [a, T, b] becomes [a, b, null] with
 * size 2.
 */
public final void gc() {
int n = this.size;
int i = 0;
int o = 0;
long[] keys = this.keys;
Object[] values = this.values;

for (; i < n; ++i) {
Object val = values[i];
if (val != TOMBSTONE) {
if (i != o) {
keys[o] = keys[i];
values[o] = val;
values[i] = null;
}

++o;
}
}

this.needsGc = false;
this.size = o;
}

public long keyAt(int index) {
if (this.needsGc) {
this.gc();
}

return this.keys[index];
}

@Override
public LongSparseMap<E> clone() {
try {
// The arrays are cloned so that the copy and the original can change independently; the stored
// values themselves stay shared.
LongSparseMap<E> clone = (LongSparseMap<E>) super.clone();
clone.keys = this.keys.clone();
clone.values = this.values.clone();
return clone;
} catch (CloneNotSupportedException e) {
throw new AssertionError(e);
}
}

public int size() {
if (this.needsGc) {
this.gc();
}

return this.size;
}

@Override
public String toString() {
if (this.size() <= 0) {
return "{}";
} else {
// Presizes the builder at 28 characters per entry; it grows if needed.
StringBuilder buffer = new StringBuilder(this.size * 28);
buffer.append('{');

for (int i = 0; i < this.size; ++i) {
if (i > 0) {
buffer.append(", ");
}

long key = this.keyAt(i);
buffer.append(key);
buffer.append('=');
Object value = this.valueAt(i);
// A map stored as its own value prints "(this Map)" instead of recursing.
if (value != this) {
buffer.append(value);
} else {
buffer.append("(this Map)");
}
}

buffer.append('}');
return buffer.toString();
}
}

public LongSparseMap(int initialCapacity) {
// Capacity 0 shares the empty arrays, and the first insert grows them through idealLongArraySize.
if (initialCapacity == 0) {
this.keys = SparseArrayHelpers.EMPTY_LONGS;
this.values = SparseArrayHelpers.EMPTY_OBJECTS;
} else {
int n = SparseArrayHelpers.idealLongArraySize(initialCapacity);
this.keys = new long[n];
this.values = new Object[n];
}

}
}
