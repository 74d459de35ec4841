/*
 * Declares an empty abstract class that adds no fields or methods.
 */
package dalvivan.me.lightbookkeeping;

public abstract class MarkerBase2 {
}
