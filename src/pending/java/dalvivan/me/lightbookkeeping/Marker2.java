/*
 * Declares an empty interface that extends MarkerBase and adds nothing.
 */
package dalvivan.me.lightbookkeeping;

public interface Marker2 extends MarkerBase {
}
