/*
 * Declares no members, so implementing it adds a type but no behaviour.
 */
package dalvivan.me.lightbookkeeping;

public interface EmptyMarker4 {
}
