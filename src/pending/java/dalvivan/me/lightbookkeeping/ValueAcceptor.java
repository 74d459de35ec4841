/*
 * Declares a test of whether an arbitrary value is accepted.
 */
package dalvivan.me.lightbookkeeping;

public interface ValueAcceptor<T> extends DeclarationContainer, AnnotationProvider {
    boolean accepts(Object value);

    @Override
    int hashCode();
}
