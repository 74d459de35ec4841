/*
 * Callback whose success and failure methods both receive a value of type S.
 */
package dalvivan.me.lightbookkeeping;

public interface ValueCallback3<S> {
    void onSuccess(S t);

    void onFailure(S t);
}
