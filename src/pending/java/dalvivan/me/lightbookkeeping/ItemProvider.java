/*
 * Supplies an ItemSource for a given list position.
 */
package dalvivan.me.lightbookkeeping;

public interface ItemProvider<T> {

    ItemSource<T> getItem(int position);
}
