package dalvivan.me.lightbookkeeping;

/**
 * A set of [Element] instances indexed by their [Key].
 */
public interface CoroutineContext {
    <R> R fold(R initial, Function2<? super R, ? super Element, ? extends R> operation);

    <E extends Element> E get(Key<E> key);

    CoroutineContext plus(CoroutineContext context);

    CoroutineContext minusKey(Key<?> key);


    interface Key<E extends Element> {
    }

    interface Element extends CoroutineContext {
        /**
         * A key of this coroutine context element.
         */
        Key<?> getKey();

        /**
         * Returns the element with the given [key] from this context or `null`.
         */
        @Override
        <E extends Element> E get(Key<E> key);

        /**
         * Default implementations of [Element] members.
         */
        final class DefaultImpls {
            /**
             * Default implementation for [Element.get].
             */
            public static <E extends Element> E get(Element element, Key<E> key) {
                Intrinsics.checkNotNullParameter(key, "key");
                // A single element answers only to its own key and gives null for any other.
                return !Intrinsics.areEqual(element.getKey(), key) ? null : (E) element;
            }

            /**
             * Default implementation for [Element.fold].
             */
            public static <R> R fold(Element element, R initial,
                                     Function2<? super R, ? super Element, ? extends R> operation) {
                Intrinsics.checkNotNullParameter(operation, "operation");
                // A single element is folded as one item, so the operation runs exactly once.
                return operation.invoke(initial, element);
            }

            /**
             * Default implementation for [Element.plus].
             */
            public static CoroutineContext plus(Element element, CoroutineContext context) {
                Intrinsics.checkNotNullParameter(context, "context");
                Intrinsics.checkNotNullParameter(context, "context");
                // Adding the empty context returns this element unchanged. Otherwise the other
                // context's elements are folded in, with this element as the starting value.
                return context != EmptyContext.INSTANCE ?
                        context.fold(element, ContextCombiner.INSTANCE) :
                        element;
            }

            /**
             * Default implementation for [Element.minusKey].
             */
            public static CoroutineContext minusKey(Element element, Key<?> key) {
                Intrinsics.checkNotNullParameter(key, "key");
                // Removing this element's own key leaves the empty context. Any other key leaves
                // the element unchanged.
                return Intrinsics.areEqual(element.getKey(), key) ? EmptyContext.INSTANCE : element;
            }
        }
    }
}
