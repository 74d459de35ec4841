/*
 * Declares an empty class with no members beyond the default constructor.
 */
package dalvivan.me.lightbookkeeping;

public class PlaceholderMarker {
}
