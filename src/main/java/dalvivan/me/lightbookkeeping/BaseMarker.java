/*
 * Declares an empty abstract base type with no members of its own.
 */
package dalvivan.me.lightbookkeeping;

public abstract class BaseMarker {
}
