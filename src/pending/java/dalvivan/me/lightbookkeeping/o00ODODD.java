/*
 * Generic receiver interface with callbacks for subscribing, each next item, an error and
 * completion.
 */
package dalvivan.me.lightbookkeeping;

public interface o00ODODD<T> {
   void onSubscribe(OoO000o d);

   void onNext(T t);

   void onError(Throwable e);

   void onComplete();
}
