/*
 * Interface with one get method that returns a plain Object whatever T is.
 */
package dalvivan.me.lightbookkeeping;

public interface ValueSource<T>{
    Object get();
}
