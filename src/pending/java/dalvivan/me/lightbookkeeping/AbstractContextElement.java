/*
 * Base for a CoroutineContext element that keeps one key, set at construction and returned by
 * getKey. It hands fold, get, minusKey and plus to Element.DefaultImpls, passing itself as the
 * element, so a subclass only supplies its key.
 */
package dalvivan.me.lightbookkeeping;

import dalvivan.me.lightbookkeeping.CoroutineContext.Element;
import dalvivan.me.lightbookkeeping.CoroutineContext.Key;

/**
 * Base class for {@link Element} implementations.
 */
public abstract class AbstractContextElement implements Element {
    /**
     * Final, so an instance keeps the same key for its whole life.
     */
    private final Key<?> key;

    public AbstractContextElement(Key<?> key) {
        this.key = key;
    }

    @Override
    public <R> R fold(R initial, Function2<? super R, ? super Element, ? extends R> operation) {
        return Element.DefaultImpls.fold(this, initial, operation);
    }

    @Override
    public <E extends Element> E get(Key<E> key) {
        return Element.DefaultImpls.get(this, key);
    }

    @Override
    public Key<?> getKey() {
        return key;
    }

    @Override
    public CoroutineContext minusKey(Key<?> key) {
        return Element.DefaultImpls.minusKey(this, key);
    }

    @Override
    public CoroutineContext plus(CoroutineContext context) {
        return Element.DefaultImpls.plus(this, context);
    }
}
