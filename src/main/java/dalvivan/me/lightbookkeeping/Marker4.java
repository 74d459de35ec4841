/*
 * Interface with no members, so implementing it requires no methods.
 */
package dalvivan.me.lightbookkeeping;

public interface Marker4 {
}
