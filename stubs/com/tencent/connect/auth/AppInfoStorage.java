/*
 * Stand-in for the QQ open SDK's session saving (part of com.tencent.connect.auth.QQAuth). The
 * stand-in keeps the session in memory only.
 */
package com.tencent.connect.auth;

import android.content.Context;

public final class AppInfoStorage {
    private AppInfoStorage() {
    }

    public static void save(Context context, AppInfo appInfo) {
    }
}
