/*
 * Declares a context of keyed elements that can be combined with plus, reduced with fold, queried
 * with get and trimmed with minusKey. A single Element is itself a context that holds only itself,
 * and ElementDefaults supplies those single-element behaviours.
 */
package dalvivan.me.lightbookkeeping;

public interface ScopedContext {

    public interface Element extends ScopedContext {

        // Default implementations shared by Element implementations
        public final class ElementDefaults {
            /**
             * A single element folds in one step: operation(initial, element).
             */
            public static <R> R fold(Element element, R initial,
                    Function2<? super R, ? super Element, ? extends R> operation) {
                Intrinsics.checkNotNullParameter(operation, "operation");
                return operation.invoke(initial, element);
            }

            public static <E extends Element> E get(Element element, Key<E> key) {
                Intrinsics.checkNotNullParameter(key, "key");
                // Keys are compared with equality, and the cast to E is unchecked.
                if (Intrinsics.areEqual(element.getKey(), key)) {
                    return (E) element;
                }
                return null;
            }

            public static ScopedContext minusKey(Element element, Key<?> key) {
                Intrinsics.checkNotNullParameter(key, "key");
                // Removing the element's own key leaves the empty context; any other key leaves
                // the element unchanged.
                return Intrinsics.areEqual(element.getKey(), key) ? EmptyScopedContext.INSTANCE : element;
            }

            public static ScopedContext plus(Element element, ScopedContext scopedContext) {
                Intrinsics.checkNotNullParameter(scopedContext, "context");
                // Adding the empty context returns this element itself.
                if (scopedContext == EmptyScopedContext.INSTANCE) {
                    return element;
                }
                // Otherwise the other context is folded starting from this element, and
                // ContextFoldOperation does the combining.
                return scopedContext.fold(element, new ContextFoldOperation(3));
            }
        }

        Key<?> getKey();
    }

    public interface Key<E extends Element> {
    }

    ScopedContext plus(ScopedContext scopedContext);

    ScopedContext minusKey(Key<?> key);

    <R> R fold(R initial, Function2<? super R, ? super Element, ? extends R> operation);

    <E extends Element> E get(Key<E> key);
}
