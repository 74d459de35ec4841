/*
 * Declares a coroutine context getter and resumeWith(Object) for delivering a result.
 */
package dalvivan.me.lightbookkeeping;

public interface O00D0OD00D<T> {
    kotlin.coroutines.CoroutineContext getContext();

    void resumeWith(Object result);
}
