/*
 * A contract for an object that holds a ListItem2 entry together with its integer index.
 */
package dalvivan.me.lightbookkeeping;

public interface SelectableItem {
    void setItem(ListItem2<?> item);

    void setIndex(int index);

    int getIndex();

    ListItem2<?> getItem();
}
