/*
 * Stand-in for the QQ open SDK's com.tencent.open.utils.HttpUtils. The QQ open API is not reached
 * from this machine: every request answers with a failure.
 */
package com.tencent.open.utils;

import android.content.Context;
import android.os.Bundle;

import com.tencent.connect.auth.AppInfo;
import com.tencent.tauth.QqError;
import com.tencent.tauth.ResultCallback6;

public final class HttpUtils {
    private HttpUtils() {
    }

    public static void requestAsync(AppInfo appInfo, Context context, String path, Bundle params, String method,
                                    ResultCallback6 listener) {
        listener.onError(new QqError(-1, "QQ open API is not available", null));
    }
}
