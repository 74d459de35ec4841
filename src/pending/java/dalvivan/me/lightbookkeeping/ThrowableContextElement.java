/*
 * Coroutine context element that carries a Throwable under one shared key, so it can be looked up
 * in a context. Every CoroutineContext operation delegates to the interface's default
 * implementations, which locate the element through getKey.
 */
package dalvivan.me.lightbookkeeping;

public final class ThrowableContextElement
implements CoroutineContext.Element {
    /**
     * One key object is shared by every element of this type, so a context holds at most one such
     * element.
     */
    public static final ThrowableKey Key = new ThrowableKey(null);
    public final Throwable throwable;

    public ThrowableContextElement(Throwable throwable) {
        this.throwable = throwable;
    }

    @Override
    public <R> R fold(R r, Function2<? super R, ? super CoroutineContext.Element, ? extends R> function2) {
        return CoroutineContext.Element.DefaultImpls.fold(this, r, function2);
    }

    @Override
    public <E extends CoroutineContext.Element> E get(CoroutineContext.Key<E> key) {
        return CoroutineContext.Element.DefaultImpls.get(this, key);
    }

    @Override
    public CoroutineContext.Key<?> getKey() {
        return Key;
    }

    @Override
    public CoroutineContext minusKey(CoroutineContext.Key<?> key) {
        return CoroutineContext.Element.DefaultImpls.minusKey(this, key);
    }

    @Override
    public CoroutineContext plus(CoroutineContext coroutineContext) {
        return CoroutineContext.Element.DefaultImpls.plus(this, coroutineContext);
    }

    public static final class ThrowableKey
    implements CoroutineContext.Key<ThrowableContextElement> {
        /**
         * The marker argument is unused; the Key field passes null.
         */
        public ThrowableKey(DefaultConstructorMarker defaultConstructorMarker) {
        }
    }

}
