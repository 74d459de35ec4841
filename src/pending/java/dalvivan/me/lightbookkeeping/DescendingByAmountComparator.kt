/*
 * Orders category summaries by amount, largest first, comparing p1 to p0.
 */
package dalvivan.me.lightbookkeeping

class DescendingByAmountComparator<T> : Comparator<T> {
    override fun compare(p0: T, p1: T): Int = (p1 as CategorySummary).amount compareTo
            (p0 as CategorySummary).amount
}
