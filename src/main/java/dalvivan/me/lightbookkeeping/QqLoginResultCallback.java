/*
 * Receives a login outcome: user info, a cancel signal, or an error message.
 */
package dalvivan.me.lightbookkeeping;

public interface QqLoginResultCallback
{
    void onSuccess(QqUserInfo userInfo);

    void onCancel();

    void onError(String message);
}
