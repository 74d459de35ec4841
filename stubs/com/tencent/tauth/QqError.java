/*
 * Stand-in for the QQ open SDK's error value com.tencent.tauth.UiError, under the name the app's
 * code gives it.
 */
package com.tencent.tauth;

public class QqError {
    public final int code;
    public final String message;
    public final String detail;

    public QqError(int code, String message, String detail) {
        this.code = code;
        this.message = message;
        this.detail = detail;
    }
}
