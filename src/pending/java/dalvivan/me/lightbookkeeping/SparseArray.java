/*
 * Maps int keys to values using two parallel arrays, mKeys and mValues. The first mSize entries of
 * mKeys are kept in ascending order, so get and put find keys by binary search. A slot whose value
 * is the DELETED marker counts as absent, and put can reuse it. append adds to the end without
 * searching when the new key is larger than every stored key.
 */
package dalvivan.me.lightbookkeeping;

public class SparseArray<E> implements Cloneable {
  /**
   * Marker object compared by identity; a slot holding it reads as empty.
   */
  public static final Object DELETED = new Object();
  public int[] mKeys;
  public int mSize;
  public Object[] mValues;

  public SparseArray() {
    int idealIntArraySize = ContainerUtils.idealIntArraySize(10);
    mKeys = new int[idealIntArraySize];
    mValues = new Object[idealIntArraySize];
  }

  public E get(int key, E valueIfKeyNotFound) {
    int index = ContainerUtils.binarySearch(mKeys, mSize, key);
    // A negative index means the key is not stored.
    if (index < 0 || mValues[index] == DELETED) {
      return valueIfKeyNotFound;
    } else {
      return (E) mValues[index];
    }
  }

  @Override
  public SparseArray<E> clone() {
    SparseArray<E> clone;
    try {
      // Both arrays are copied so the two maps can change independently; the stored values
      // themselves are shared.
      clone = (SparseArray<E>) super.clone();
      clone.mKeys = (int[]) mKeys.clone();
      clone.mValues = (Object[]) mValues.clone();
    } catch (CloneNotSupportedException e) {
      // Not expected, since the class implements Cloneable.
      throw new AssertionError(e);
    }
    return clone;
  }

  public void put(int key, E value) {
    int index = ContainerUtils.binarySearch(mKeys, mSize, key);
    if (index >= 0) {
      mValues[index] = value;
      return;
    }
    // a negative search result is the complement of the insertion point
    int insertAt = ~index;
    // Overwriting keeps the keys sorted. For keys [2,5,9] with 5's slot marked DELETED, put(4, v)
    // gets insertAt 1 and replaces 5 with 4, giving [2,4,9] with no shifting.
    if (insertAt < mSize && mValues[insertAt] == DELETED) {
      mKeys[insertAt] = key;
      mValues[insertAt] = value;
      return;
    }
    // Grows the arrays when they are full, copying the existing entries across.
    if (mSize >= mKeys.length) {
      int idealIntArraySize = ContainerUtils.idealIntArraySize(mSize + 1);
      int[] newKeys = new int[idealIntArraySize];
      Object[] newValues = new Object[idealIntArraySize];
      System.arraycopy(mKeys, 0, newKeys, 0, mKeys.length);
      System.arraycopy(mValues, 0, newValues, 0, mValues.length);
      mKeys = newKeys;
      mValues = newValues;
    }
    // Shifts the tail right by one. For keys [2,5,9] and put(7, v), insertAt is 2, so 9 moves to
    // index 3 and 7 goes in at index 2.
    int moveCount = mSize - insertAt;
    if (moveCount != 0) {
      int[] keys = mKeys;
      int next = insertAt + 1;
      System.arraycopy(keys, insertAt, keys, next, moveCount);
      Object[] values = mValues;
      System.arraycopy(values, insertAt, values, next, mSize - insertAt);
    }
    mKeys[insertAt] = key;
    mValues[insertAt] = value;
    mSize++;
  }

  public int size() {
    return this.mSize;
  }

  public E valueAt(int index) {
    return (E) this.mValues[index];
  }

  public void append(int key, E obj) {
    // A key not greater than the last one would break the sort order, so it goes through put.
    if (mSize != 0 && key <= mKeys[mSize - 1]) {
      put(key, obj);
      return;
    }
    if (mSize >= mKeys.length) {
      int idealIntArraySize = ContainerUtils.idealIntArraySize(mSize + 1);
      int[] newKeys = new int[idealIntArraySize];
      Object[] newValues = new Object[idealIntArraySize];
      System.arraycopy(mKeys, 0, newKeys, 0, mKeys.length);
      System.arraycopy(mValues, 0, newValues, 0, mValues.length);
      mKeys = newKeys;
      mValues = newValues;
    }
    mKeys[mSize] = key;
    mValues[mSize] = obj;
    mSize++;
  }

  public int keyAt(int index) {
    return mKeys[index];
  }

  /**
   * Returns null when the key is absent or its slot is DELETED.
   */
  public E get(int key) {
    return get(key, null);
  }

  @Override
  public String toString() {
    if (size() <= 0) {
      // An empty map prints as {}; keys 1 and 3 print as {1=a, 3=b}.
      return "{}";
    }
    StringBuilder sb = new StringBuilder(mSize * 28);
    sb.append('{');
    for (int i = 0; i < mSize; i++) {
      if (i > 0) {
        sb.append(", ");
      }
      sb.append(keyAt(i));
      sb.append('=');
      E valueAt = valueAt(i);
      // Printing a map that contains itself as "(this Map)" stops endless recursion.
      if (valueAt != this) {
        sb.append(valueAt);
      } else {
        sb.append("(this Map)");
      }
    }
    sb.append('}');
    return sb.toString();
  }

}
