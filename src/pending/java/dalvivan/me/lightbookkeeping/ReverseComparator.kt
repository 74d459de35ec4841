/*
 * Orders category items by amount, largest first; null items throw.
 */
package dalvivan.me.lightbookkeeping

import java.util.Comparator

class ReverseComparator<T>: Comparator<AnalyzeCategoryItem> {
    override fun compare(o1: AnalyzeCategoryItem?, o2: AnalyzeCategoryItem?): Int {
        return compareValues(o2!!.amount,o1!!.amount)
    }

}
