/*
 * A collection-like contract that reports its item count and can be emptied.
 */
package dalvivan.me.lightbookkeeping;

public interface CountedItems {
    int size();
    void clear();
}
