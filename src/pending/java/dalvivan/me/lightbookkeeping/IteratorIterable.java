/*
 * Wraps a single iterator as an iterable; because the same iterator comes back each time, the
 * elements can be walked only once.
 */
package dalvivan.me.lightbookkeeping;

import java.util.Iterator;

/**
 * 将Iterator包装为可迭代对象，每次返回的都是同一个迭代器
 */
public final class IteratorIterable implements TypedIterable {
    public final Iterator iterator;

    public IteratorIterable(Iterator iterator) {
        this.iterator = iterator;
    }

    @Override
    public Iterator iterator() {
        return iterator;
    }
}
