/*
 * Compares two arrays element by element: nested object arrays are compared recursively, and
 * primitive arrays and the four ArrayWrapper types are compared by content. Two distinct arrays
 * with equal contents therefore count as equal.
 */
package dalvivan.me.lightbookkeeping

open class ArrayEquality : ArrayUtilsBase() {

  companion object {

    @JvmStatic
    fun <T> deepEquals(a: Array<out T>, b: Array<out T>): Boolean {
      if (a === b) return true
      if (a.size != b.size) return false
      for (i in a.indices) {
        val aItem = a[i]
        val bItem = b[i]
        if (aItem === bItem) continue
        // Mixed kinds, such as an IntArray against a LongArray, match no typed case and fall to
        // plain equality, which for arrays is reference identity, so they compare unequal.
        when {
          // Pairs where both are null were already skipped by the identity test, so here exactly
          // one side is null.
          aItem == null || bItem == null -> return false
          aItem is Array<*> && bItem is Array<*> -> {
            if (!deepEquals(aItem, bItem)) return false
          }
          aItem is ByteArray && bItem is ByteArray -> {
            if (!aItem.contentEquals(bItem)) return false
          }
          aItem is ShortArray && bItem is ShortArray -> {
            if (!aItem.contentEquals(bItem)) return false
          }
          // Example: elements intArrayOf(1, 2) and intArrayOf(1, 2) are separate objects but pass
          // this check, so the arrays count as equal.
          aItem is IntArray && bItem is IntArray -> {
            if (!aItem.contentEquals(bItem)) return false
          }
          aItem is LongArray && bItem is LongArray -> {
            if (!aItem.contentEquals(bItem)) return false
          }
          aItem is FloatArray && bItem is FloatArray -> {
            if (!aItem.contentEquals(bItem)) return false
          }
          aItem is DoubleArray && bItem is DoubleArray -> {
            if (!aItem.contentEquals(bItem)) return false
          }
          aItem is CharArray && bItem is CharArray -> {
            if (!aItem.contentEquals(bItem)) return false
          }
          aItem is BooleanArray && bItem is BooleanArray -> {
            if (!aItem.contentEquals(bItem)) return false
          }
          // Two wrappers of the same type are compared only through their array field.
          aItem is ArrayWrapperA && bItem is ArrayWrapperA -> {
            if (!aItem.array.contentEquals(bItem.array)) return false
          }
          aItem is ArrayWrapperB && bItem is ArrayWrapperB -> {
            if (!aItem.array.contentEquals(bItem.array)) return false
          }
          aItem is ArrayWrapperC && bItem is ArrayWrapperC -> {
            if (!aItem.array.contentEquals(bItem.array)) return false
          }
          aItem is ArrayWrapperD && bItem is ArrayWrapperD -> {
            if (!aItem.array.contentEquals(bItem.array)) return false
          }
          else -> if (aItem != bItem) return false
        } // when
      } // for
      return true
    } // fun
  } // companion

} // class
