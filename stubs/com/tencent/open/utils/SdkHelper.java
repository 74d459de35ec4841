/*
 * Stand-in for the QQ open SDK's com.tencent.open.utils.SystemUtils: the action name of a request
 * code, and the path of the app's own APK.
 */
package com.tencent.open.utils;

import android.content.Context;

public final class SdkHelper {
    private SdkHelper() {
    }

    public static String actionForRequest(int requestCode) {
        switch (requestCode) {
            case 11101:
                return "action_login";
            case 11103:
                return "action_share";
            case 11104:
                return "action_request_avatar";
            default:
                return null;
        }
    }

    public static String getApkPath(Context context) {
        return context.getApplicationInfo() == null ? null : context.getApplicationInfo().sourceDir;
    }
}
