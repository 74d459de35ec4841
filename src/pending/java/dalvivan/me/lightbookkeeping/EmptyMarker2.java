/*
 * A class with no fields or methods other than its default constructor.
 */
package dalvivan.me.lightbookkeeping;

public class EmptyMarker2 {}
