/*
 * Stand-in for the QQ open SDK's session token com.tencent.connect.auth.QQToken, under the name
 * the app's code gives it.
 */
package com.tencent.connect.auth;

public class AppInfo {
    public final String appId;
    public String openId;
    public String accessToken;
    public String expiresIn;

    public AppInfo(String appId) {
        this.appId = appId;
    }
}
