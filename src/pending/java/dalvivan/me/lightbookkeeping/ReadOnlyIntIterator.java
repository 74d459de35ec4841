/*
 * Base class for int iterators. next boxes the subclass's nextInt result, and remove always throws
 * UnsupportedOperationException.
 */
package dalvivan.me.lightbookkeeping;

import java.util.Iterator;

public abstract class ReadOnlyIntIterator implements Iterator, Dispatchable {
    @Override
    public void remove() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public Object next() {
        return nextInt();
    }

    public abstract int nextInt();
}
