/*
 * Orders Comparable values in descending natural order through one shared stateless INSTANCE.
 */
package dalvivan.me.lightbookkeeping;

import java.util.Comparator;

public final class ReverseNaturalOrder implements Comparator {
	public static final ReverseNaturalOrder INSTANCE = new ReverseNaturalOrder();

	@Override
	public int compare(Object first, Object second) {
		Comparable a = (Comparable) first;
		Comparable b = (Comparable) second;
		// Both values must be non-null, otherwise the Kotlin intrinsic throws.
		Intrinsics.checkNotNullParameter(a, "a");
		Intrinsics.checkNotNullParameter(b, "b");
		// The arguments are swapped: compare(1, 2) returns 2.compareTo(1), which is positive, so 2
		// sorts first.
		return b.compareTo(a);
	}

	@Override
	public final Comparator<Comparable<Object>> reversed() {
		// Reversing gives NaturalOrderComparator's shared instance, the ascending order.
		return (Comparator<Comparable<Object>>) (Comparator) NaturalOrderComparator.INSTANCE;
	}
}
