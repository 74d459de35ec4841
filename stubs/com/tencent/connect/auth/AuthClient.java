/*
 * Stand-in for the QQ open SDK's login agent com.tencent.connect.auth.AuthAgent. QQ sign-in is not
 * rebuilt on this machine: every login answers at once with a failure.
 */
package com.tencent.connect.auth;

import android.app.Activity;

import com.tencent.tauth.QqError;
import com.tencent.tauth.ResultCallback6;

public class AuthClient {
    public static final int ERROR_UNAVAILABLE = -1;

    public int login(Activity activity, String scope, ResultCallback6 listener, boolean qrcode, Object fragment,
                     boolean isOEM, Object extra) {
        listener.onError(new QqError(ERROR_UNAVAILABLE, "QQ sign-in is not available", null));
        return ERROR_UNAVAILABLE;
    }
}
