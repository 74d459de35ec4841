/*
 * Marker interface with no members; implementing it adds no behavior.
 */
package dalvivan.me.lightbookkeeping;

public interface EmptyMarker5 {
}
