/*
 * Lazy mapping view over another sequence: nothing is transformed until iteration, and each
 * element is passed through the transformer as next is called. Each iterator call builds a fresh
 * iterator over a fresh source iterator, so one sequence can be walked more than once if its
 * source allows it. Removal is refused.
 */
package dalvivan.me.lightbookkeeping;

import java.util.Iterator;

public final class TransformingSequence<T, R> implements TypedIterable<R> {
    public final TypedIterable<T> source;
    public final UnaryFunction<T, R> transformer;

    public TransformingSequence(TypedIterable<? extends T> sequence, UnaryFunction<? super T, ? extends R> transformer) {
        NullChecks.checkNotNullParameter(sequence, "sequence");
        NullChecks.checkNotNullParameter(transformer, "transformer");
        // These unchecked casts hold because the sequence only yields T values and the transformer
        // only consumes T and produces R.
        this.source = (TypedIterable<T>) sequence;
        this.transformer = (UnaryFunction<T, R>) transformer;
    }

    @Override
    public Iterator<R> iterator() {

        final class TransformingIterator implements Iterator<R>, Dispatchable {
            /**
             * The source iterator is created when iterator() is called, one per
             * TransformingIterator.
             */
            public final Iterator<T> delegate = TransformingSequence.this.source.iterator();

            @Override
            public boolean hasNext() {
                return this.delegate.hasNext();
            }

            @Override
            public R next() {
                // Results are not cached, so the transformer runs again on every pass over the
                // sequence.
                return TransformingSequence.this.transformer.invoke(this.delegate.next());
            }

            @Override
            public void remove() {
                // Always throws, so the source can never be changed through this iterator.
                throw new UnsupportedOperationException("Operation is not supported for read-only collection");
            }
        }

        return new TransformingIterator();
    }
}
