/*
 * Wraps another TypedIterable so that it can be iterated at most once; the wrapped sequence sits
 * in an atomic reference that the first iterator call empties.
 */
package dalvivan.me.lightbookkeeping;

import java.util.Iterator;
import java.util.concurrent.atomic.AtomicReference;

public final class ConsumeOnceSequence<T> implements TypedIterable<T> {
    public final AtomicReference<TypedIterable<T>> sequenceRef;

    @Override
    public Iterator<T> iterator() {
        // getAndSet swaps in null atomically, so even with concurrent callers exactly one receives
        // the wrapped iterator and every later call throws.
        TypedIterable<T> sequence = sequenceRef.getAndSet(null);
        if (sequence != null) {
            return sequence.iterator();
        }
        throw new IllegalStateException("This sequence can be consumed only once.");
    }

    public ConsumeOnceSequence(TypedIterable<? extends T> sequence) {
        NullChecks.checkParameterNotNull(sequence, "sequence");
        this.sequenceRef = new AtomicReference<>((TypedIterable<T>) sequence);
    }
}
