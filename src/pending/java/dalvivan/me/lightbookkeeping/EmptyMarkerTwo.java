/*
 * Declares an empty public class with no fields or methods.
 */
package dalvivan.me.lightbookkeeping;

public class EmptyMarkerTwo {
}
