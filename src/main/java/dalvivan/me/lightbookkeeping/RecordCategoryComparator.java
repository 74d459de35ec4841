/*
 * Orders RecordCategory objects by their sort field using Kotlin's compareValues, which ranks null
 * before non-null; any other argument type throws ClassCastException.
 */
package dalvivan.me.lightbookkeeping;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

import dalvivan.me.base.database.entities.RecordCategory;

public final class RecordCategoryComparator<T> implements Comparator<T> {
    @Override
    public final int compare(T o1, T o2) {
        return ComparisonsKt.compareValues(((RecordCategory) o1).sort, ((RecordCategory) o2).sort);
    }
}
