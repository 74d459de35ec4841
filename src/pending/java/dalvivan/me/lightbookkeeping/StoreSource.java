/*
 * Merges ValueSource and Refreshable into one type and adds no methods of its own.
 */
package dalvivan.me.lightbookkeeping;

public interface StoreSource<T> extends ValueSource<T>, Refreshable {
}
