/*
 * Stand-in for the QQ open SDK's com.tencent.tauth.DefaultUiListener: a listener whose outcomes
 * do nothing until a subclass overrides them.
 */
package com.tencent.tauth;

public class DefaultUiListener implements ResultCallback6 {
    @Override
    public void onComplete(Object response) {
    }

    @Override
    public void onError(QqError error) {
    }

    @Override
    public void onCancel() {
    }
}
