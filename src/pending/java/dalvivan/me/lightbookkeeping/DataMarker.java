/*
 * Declares no members of its own and only extends BaseMarker.
 */
package dalvivan.me.lightbookkeeping;

public interface DataMarker extends BaseMarker {

}
