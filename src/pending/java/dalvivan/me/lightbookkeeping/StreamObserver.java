/*
 * Callbacks for a stream: subscription handle, values, completion, errors.
 */
package dalvivan.me.lightbookkeeping;

public interface StreamObserver<T> {
   void onComplete();

   void onError(Throwable error);

   void onNext(T value);

   void onSubscribe(Disposable2 disposable);
}
