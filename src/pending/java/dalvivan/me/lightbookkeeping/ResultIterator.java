/*
 * Declares a generic iterator that yields elements through next and transforms a ResumeCallback
 * into a result.
 */
package dalvivan.me.lightbookkeeping;

public interface ResultIterator<E> {

    Object transform(ResumeCallback result);

    E next();
}
