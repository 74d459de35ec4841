/*
 * A final class with no fields or methods, so its instances carry no state.
 */
package dalvivan.me.lightbookkeeping;

public final class EmptyPlaceholder {
}
