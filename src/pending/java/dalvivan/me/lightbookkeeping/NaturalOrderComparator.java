/*
 * Orders objects by their own compareTo through one shared instance. For the reversed order it
 * hands out the ReverseNaturalOrder singleton.
 */
package dalvivan.me.lightbookkeeping;

import java.util.Comparator;

public final class NaturalOrderComparator implements Comparator {
  public static final NaturalOrderComparator instance = new NaturalOrderComparator();

  @Override
  public int compare(Object obj, Object obj2) {
    // An argument that is not Comparable throws ClassCastException here. Nulls fail on a.compareTo
    // or inside compareTo.
    Comparable a = (Comparable) obj;
    Comparable b = (Comparable) obj2;
    return a.compareTo(b);
  }

  @Override
  public final Comparator<Comparable<Object>> reversed() {
    ReverseNaturalOrder instance = ReverseNaturalOrder.INSTANCE;
    return (Comparator<Comparable<Object>>) (Comparator) instance;
  }
}
