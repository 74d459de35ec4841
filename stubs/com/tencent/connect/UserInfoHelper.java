/*
 * Stand-in for the QQ open SDK's user profile API com.tencent.connect.UserInfo, under the name the
 * app's code gives it.
 */
package com.tencent.connect;

import com.tencent.connect.auth.AppInfo;
import com.tencent.connect.common.UserInfoBase;

public class UserInfoHelper extends UserInfoBase {
    public UserInfoHelper(AppInfo appInfo) {
        super(appInfo);
    }
}
