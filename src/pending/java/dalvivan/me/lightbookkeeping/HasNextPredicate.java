/*
 * Predicate that is true when its argument, cast to an Iterator, still has elements.
 */
package dalvivan.me.lightbookkeeping;

import java.util.Iterator;
import java.util.function.Predicate;

public final class HasNextPredicate implements Predicate {

    @Override // java.util.function.Predicate
    public final boolean test(Object obj) {
        return ((Iterator) obj).hasNext();
    }
}
