/*
 * Declares an empty interface with no methods, usable only as a type marker.
 */
package dalvivan.me.lightbookkeeping;

public interface MarkerInterface3 {
}
