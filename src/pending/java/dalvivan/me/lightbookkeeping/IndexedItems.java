/*
 * Contract for a collection that reports its count and tag, finds an item's index, and returns
 * newArray for a given size.
 */
package dalvivan.me.lightbookkeeping;

public interface IndexedItems<T> {
    int getCount();
    
    T newArray(int size);
    
    int indexOf(T item);
    
    java.lang.String getTag();
}
