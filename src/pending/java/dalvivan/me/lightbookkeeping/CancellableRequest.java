/*
 * Declares a cloneable request that holds an HttpRequest and a callback and can be cancelled, plus
 * a handler that turns requests into HttpCall objects.
 */
package dalvivan.me.lightbookkeeping;

public interface CancellableRequest extends Cloneable {
    HttpRequest getRequest();

    boolean isCancelled();

    void cancel();

    void setCallback(RequestCallback callBack);

    public static interface RequestHandler {
        HttpCall handle(HttpRequest request);
    }
}
