/*
 * A comparator that treats every pair as equal, so a stable sort leaves the order unchanged.
 */
package dalvivan.me.lightbookkeeping;

import java.util.Comparator;

public final class NoOpComparator implements Comparator {
    @Override
    public final int compare(Object o1, Object o2) {
        return 0;
    }
}
