/*
 * Typed iterable that also returns a sub-iterable for a page index.
 */
package dalvivan.me.lightbookkeeping;

public interface IndexedPageSource<T> extends TypedIterable<T> {
    TypedIterable<T> pageAt(int index);
}
