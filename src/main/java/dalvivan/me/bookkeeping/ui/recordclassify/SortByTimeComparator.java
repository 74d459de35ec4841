/*
 * Orders RecordClassify items by their record's recordDateTime with the two arguments swapped,
 * which reverses AppHelpers.compareValues; it is used when the time tab is chosen.
 */
package dalvivan.me.bookkeeping.ui.recordclassify;

import java.util.Comparator;

import dalvivan.me.lightbookkeeping.AppHelpers;
import dalvivan.me.lightbookkeeping.RecordClassify;

public final class SortByTimeComparator<T> implements Comparator<T> {
    @Override
    public final int compare(T first, T second) {
        return AppHelpers.compareValues(((RecordClassify) second).sourceData.getRecord().recordDateTime,
                ((RecordClassify) first).sourceData.getRecord().recordDateTime);
    }
}
