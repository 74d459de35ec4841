/*
 * Declares an empty interface, usable only as a type marker.
 */
package dalvivan.me.lightbookkeeping;

public interface MarkerInterface2 {
}
