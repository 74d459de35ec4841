/*
 * Orders RecordClassify items by their record's money, passing the second item before the first so
 * the result is the reverse of AppHelpers.compareValues.
 */
package dalvivan.me.bookkeeping.ui.recordclassify;

import java.util.Comparator;

import dalvivan.me.lightbookkeeping.AppHelpers;
import dalvivan.me.lightbookkeeping.RecordClassify;

public final class SortByMoneyComparator<T> implements Comparator<T> {
    @Override
    public final int compare(T first, T second) {
        return AppHelpers.compareValues(((RecordClassify) second).sourceData.getRecord().money,
                ((RecordClassify) first).sourceData.getRecord().money);
    }
}
