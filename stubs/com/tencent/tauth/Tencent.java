/*
 * Stand-in for the QQ open SDK's entry point com.tencent.tauth.Tencent. QQ sign-in is not rebuilt
 * on this machine: an instance can be made, but every login answers with a failure (see
 * AuthClient), so the app stays signed out of QQ.
 */
package com.tencent.tauth;

import android.content.Context;

import com.tencent.connect.auth.QQAuth;

public class Tencent {
    public static Tencent instance;
    public QQAuth auth;

    public Tencent(String appId, Context context) {
        this.auth = new QQAuth(appId, context);
    }

    /** Nothing to prepare: the stand-in has no native part and no service. */
    public static boolean ensureInitialized(Context context, String appId) {
        return true;
    }

    public void release() {
    }

    public void setAccessToken(String accessToken, String expiresIn) {
        auth.appInfo.accessToken = accessToken;
        auth.appInfo.expiresIn = expiresIn;
    }
}
