package dalvivan.me.lightbookkeeping;

/**
 * Contract for a call that is started with a callback through enqueue. The call can be cancelled,
 * reports whether it has executed, can be duplicated, and exposes a timeout.
 */
public interface AsyncCall<T> extends java.lang.Cloneable {
    void enqueue(dalvivan.me.lightbookkeeping.ResponseCallback<T> callback);
    
    boolean isExecuted();
    
    void cancel();
    
    dalvivan.me.lightbookkeeping.AsyncCall<T> duplicate();
    
    dalvivan.me.lightbookkeeping.ItemFirst getTimeout();
}
