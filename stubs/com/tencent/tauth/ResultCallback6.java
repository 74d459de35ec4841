/*
 * Stand-in for the QQ open SDK's listener interface com.tencent.tauth.IUiListener (the SDK is not
 * served by any registry), under the name the app's code gives it.
 */
package com.tencent.tauth;

public interface ResultCallback6 {
    void onComplete(Object response);

    void onError(QqError error);

    void onCancel();
}
