/*
 * An empty class with no fields or methods of its own.
 */
package dalvivan.me.lightbookkeeping;

public class EmptyMarker {}
