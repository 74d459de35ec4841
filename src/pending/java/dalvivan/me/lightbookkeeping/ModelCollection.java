/*
 * Merges readable and writable collection contracts into one element-typed interface.
 */
package dalvivan.me.lightbookkeeping;

public interface ModelCollection<E> extends ReadableCollection<E>, WritableCollection<E> {
}
