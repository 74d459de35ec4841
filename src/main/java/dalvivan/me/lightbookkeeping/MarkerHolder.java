/*
 * Declares an empty nested marker interface inside an otherwise empty interface.
 */
package dalvivan.me.lightbookkeeping;

public interface MarkerHolder {
  public interface Marker {}
}
