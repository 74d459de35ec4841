/*
 * A generic supplier whose single get returns a value of type T.
 */
package dalvivan.me.lightbookkeeping;

public abstract interface ValueProvider<T> {
	public T get();
}
