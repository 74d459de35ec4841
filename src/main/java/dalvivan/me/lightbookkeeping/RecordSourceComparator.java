package dalvivan.me.lightbookkeeping;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

public final class RecordSourceComparator<T> implements Comparator<T> {

    // Arguments are swapped so that the order is descending
    @Override
    public final int compare(T a, T b) {
        // Both items must be RecordClassify, and the larger record time sorts first.
        return ComparisonsKt.compareValues(((RecordClassify) b).sourceData.getRecord().recordDateTime, ((RecordClassify) a).sourceData.getRecord().recordDateTime);
    }
}
