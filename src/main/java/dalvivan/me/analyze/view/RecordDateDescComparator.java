/*
 * Compares two records by their recordDateTime with the arguments swapped, so larger timestamps
 * come first. Each argument is cast to RecordWithProperty, so other element types throw
 * ClassCastException.
 */
package dalvivan.me.analyze.view;

import java.util.Comparator;

import dalvivan.me.base.database.forlist.RecordWithProperty;
import dalvivan.me.lightbookkeeping.CoroutineUtils;

// Orders records by date, newest first
public final class RecordDateDescComparator<T> implements Comparator<T> {
    @Override
    public final int compare(T a, T b) {
        return Long.compare(((RecordWithProperty) b).getRecord().recordDateTime, ((RecordWithProperty) a).getRecord().recordDateTime);
    }
}
