/*
 * Adapts a plain Iterable to the TypedIterable interface.
 */
package dalvivan.me.lightbookkeeping;

import java.util.Iterator;

public final class IterableSequence implements TypedIterable {
    public final Iterable source;

    public IterableSequence(Iterable iterable) {
        this.source = iterable;
    }

    @Override
    public Iterator iterator() {
        // Each call asks the source for a new iterator; a null source fails here, not in the
        // constructor.
        return this.source.iterator();
    }
}
