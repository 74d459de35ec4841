/*
 * Iterates over a sorted copy of the source sequence: each iterator() call copies the source into
 * a new list, sorts it in natural order and iterates that copy.
 */
package dalvivan.me.lightbookkeeping;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;

public final class SortedIterable implements Sequence<Object> {
    public final Sequence<Object> source;

    public SortedIterable(Sequence<Object> sequence) {
        this.source = sequence;
    }

    @Override
    public final Iterator<Object> iterator() {
        ArrayList arrayList = SequenceOps.toArrayList(this.source);
        if (arrayList.size() > 1) {
            // Sorting needs mutually Comparable elements; otherwise Collections.sort throws
            // ClassCastException.
            Collections.sort(arrayList);
        }
        return arrayList.iterator();
    }
}
