package dalvivan.me.lightbookkeeping;

/**
 * Callbacks for work that ends in completion or an error and delivers no values.
 */
public interface CompletionObserver {
    /**
     * 当订阅时调用
     * @param dispoable 用于取消订阅的句柄
     */
    void onSubscribe(Disposable2 dispoable);

    /**
     * 正常完成时调用
     */
    void onComplete();

    /**
     * 当发生错误调用
     * @param e 错误
     */
    void onError(Throwable e);
}
