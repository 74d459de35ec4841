/*
 * Maps a TransformingSequence lazily. It takes one iterator over the sequence's source at
 * construction. hasNext delegates to that iterator, and next applies the sequence's transformer to
 * each source element as it is requested. remove always throws.
 */
package dalvivan.me.lightbookkeeping;

import java.util.Iterator;

public final class TransformingIterator implements Iterator, MappedMarker {
    public final TransformingSequence sequence;
    public final Iterator sourceIterator;

    public TransformingIterator(TransformingSequence transformingSequence) {
        this.sequence = transformingSequence;
        // Each new iterator starts its own pass over the source.
        this.sourceIterator = transformingSequence.source.iterator();
    }

    @Override
    public final boolean hasNext() {
        return this.sourceIterator.hasNext();
    }

    @Override
    public final Object next() {
        return ((Function1) this.sequence.transformer).invoke(this.sourceIterator.next());
    }

    @Override
    public final void remove() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }
}
