/*
 * Orders objects by a list of key getters tried in sequence. The first key that differs decides
 * the result, a tie moves on to the next getter, and an empty getter array makes every pair
 * compare as 0. Example: for keys (amount, date), (5,1) versus (5,2) ties on amount and comes out
 * negative on date.
 */
package dalvivan.me.lightbookkeeping;

import java.util.Comparator;

public final class MultiKeyComparator<T> implements Comparator<T> {
    public final UnaryFunction[] getters;

    @Override // java.util.Comparator
    public final int compare(T t1, T t2) {
        T t3 = t1;
        T t4 = t2;
        int i = 0;
        for (UnaryFunction unaryFunction : this.getters) {
            int compareValues = CoroutineUtils.compareValues((Comparable) unaryFunction.invoke(t3), (Comparable) unaryFunction.invoke(t4));
            if (compareValues != 0) {
                return compareValues;
            }
            // Reaching here means the comparison was 0, so i stays 0 until a later key differs.
            i = compareValues;
        }
        return i;
    }

    public MultiKeyComparator(UnaryFunction[] unaryFunctionArr) {
        this.getters = unaryFunctionArr;
    }
}
