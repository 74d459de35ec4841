/*
 * Stand-in for the QQ open SDK's API base com.tencent.connect.common.BaseApi, under the name the
 * app's code gives it: the session token, the OEM-login channel fields, request parameters and
 * the listener that checks a request's answer.
 */
package com.tencent.connect.common;

import android.os.Bundle;

import com.tencent.connect.auth.AppInfo;
import com.tencent.tauth.QqError;
import com.tencent.tauth.ResultCallback6;

import org.json.JSONObject;

public class UserInfoBase {
    public static boolean isOemLogin;
    public static String channel;
    public static String channelOrDefault;
    public static String channelExtra;

    public final AppInfo appInfo;

    public UserInfoBase(AppInfo appInfo) {
        this.appInfo = appInfo;
    }

    public Bundle composeParams() {
        Bundle params = new Bundle();
        params.putString("format", "json");
        if (appInfo.accessToken != null) {
            params.putString("access_token", appInfo.accessToken);
        }
        params.putString("oauth_consumer_key", appInfo.appId);
        if (appInfo.openId != null) {
            params.putString("openid", appInfo.openId);
        }
        return params;
    }

    /** Passes a non-empty JSON answer on; anything else is reported as an error. */
    public class RequestListener implements ResultCallback6 {
        private final ResultCallback6 listener;

        public RequestListener(ResultCallback6 listener) {
            this.listener = listener;
        }

        @Override
        public void onComplete(Object response) {
            if (response instanceof JSONObject && ((JSONObject) response).length() != 0) {
                listener.onComplete(response);
            } else {
                listener.onError(new QqError(-4, "empty response", null));
            }
        }

        @Override
        public void onError(QqError error) {
            listener.onError(error);
        }

        @Override
        public void onCancel() {
            listener.onCancel();
        }
    }
}
