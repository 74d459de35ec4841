/*
 * Lazily yields only those source elements whose predicate result equals expectedMatch, so true
 * keeps matching elements and false keeps the rest. Each iterator call starts a fresh pass over
 * the source, and the predicate runs only as hasNext or next pull elements forward.
 */
package dalvivan.me.lightbookkeeping;

import java.util.Iterator;
import java.util.NoSuchElementException;

public final class FilteringSequence<T> implements TypedIterable<T> {
    public final TypedIterable<T> source;
    public final boolean expectedMatch;
    public final Function1<T, Boolean> predicate;

    public FilteringSequence(TypedIterable<? extends T> sequence, boolean expectedMatch, Function1<? super T, Boolean> predicate) {
        NullChecks.checkParameterNotNull(sequence, "sequence");
        NullChecks.checkParameterNotNull(predicate, "predicate");
        this.source = (TypedIterable<T>) sequence;
        this.expectedMatch = expectedMatch;
        this.predicate = ((Function1<T, Boolean>) predicate);
    }

    @Override
    public java.util.Iterator<T> iterator() {
        final class FilteringIterator implements Iterator<T>, Dispatchable {
            // source 迭代器
            public final Iterator<T> sourceIterator;

            // 表示迭代器状态：
            //  - -1 - 尚未查找下一个元素
            //  - 0 - 找不到下一个元素
            //  - 1 - 下一个元素为 nextItem
            public int state;

            // 下一个元素
            public T nextItem;

            public FilteringIterator() {
                sourceIterator = source.iterator();
                state = -1;
            }

            /**
             * Advances the source until an element passes or the source ends; e.g. for source 1,
             * 2, 3 with an is-even predicate and expectedMatch false, the first call stores 1, the
             * next one skips 2 and stores 3, and a third sets state to 0.
             */
            public final void calculateNext() {
                while (sourceIterator.hasNext()) {
                    T next = sourceIterator.next();
                    if ((predicate.invoke(next).booleanValue() == expectedMatch)) {
                        this.nextItem = next;
                        this.state = 1;
                        return;
                    }
                }
                this.state = 0;
            }

            @Override
            public boolean hasNext() {
                // Searches only when no result is pending, so repeated hasNext calls neither
                // consume source elements nor rerun the predicate.
                if (this.state == -1) {
                    calculateNext();
                }
                return this.state == 1;
            }

            @Override
            public T next() {
                if (this.state == -1) {
                    calculateNext();
                }
                if (this.state == 0) {
                    throw (new NoSuchElementException());
                }
                T tmp = this.nextItem;
                // Clearing the slot drops the reference to the returned element, and state -1
                // makes the following call search again.
                this.nextItem = null;
                this.state = -1;
                return tmp;
            }

            @Override
            public void remove() {
                throw (new UnsupportedOperationException("Operation is not supported for read-only collection"));
            }
        };
        return new FilteringIterator();
    }
}
