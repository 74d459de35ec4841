/*
 * Stand-in for the QQ open SDK's com.tencent.connect.common.UIListenerManager, under the name the
 * app's code gives it. No SDK screen runs here, so no listener is ever registered for an action.
 */
package com.tencent.connect.common;

import com.tencent.tauth.QqError;
import com.tencent.tauth.ResultCallback6;

import java.util.HashMap;
import java.util.Map;

public final class ListenerManager {
    private static final ListenerManager INSTANCE = new ListenerManager();
    private final Map<String, ResultCallback6> listeners = new HashMap<>();

    public static ListenerManager getInstance() {
        return INSTANCE;
    }

    public ResultCallback6 getListener(String action) {
        return listeners.get(action);
    }

    /** Reports an error result to the listener. */
    public static void reportError(int code, String message, String detail, ResultCallback6 listener) {
        listener.onError(new QqError(code, message, detail));
    }
}
