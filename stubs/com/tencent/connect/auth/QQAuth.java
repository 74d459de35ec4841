/*
 * Stand-in for the QQ open SDK's com.tencent.connect.auth.QQAuth: holds the session token and the
 * login agent (see AuthClient, which answers every login with a failure).
 */
package com.tencent.connect.auth;

import android.content.Context;

public class QQAuth {
    public final AppInfo appInfo;
    public final AuthClient authClient;

    public QQAuth(String appId, Context context) {
        this.appInfo = new AppInfo(appId);
        this.authClient = new AuthClient();
    }
}
