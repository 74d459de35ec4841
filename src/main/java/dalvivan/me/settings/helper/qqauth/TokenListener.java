/*
 * Handles a successful login reply: it reads openid, access_token and expires_in, stores them on
 * the activity's Tencent instance, and then requests the user's simple profile. The profile
 * request runs asynchronously against user/get_simple_userinfo. Its answer reaches a
 * UserInfoListener that carries the partly filled QqUserInfo and this listener. Empty values or a
 * missing key end the flow through the activity's failure path.
 */
package dalvivan.me.settings.helper.qqauth;

import android.content.Context;
import android.os.Bundle;

import com.tencent.connect.auth.AppInfo;
import com.tencent.connect.auth.AppInfoStorage;
import dalvivan.me.lightbookkeeping.CoroutineUtils;
import dalvivan.me.lightbookkeeping.NullChecks;
import com.tencent.connect.auth.QQAuth;
import com.tencent.open.log.QqLog;
import dalvivan.me.lightbookkeeping.QqUserInfo;
import android.text.TextUtils;
import com.tencent.open.utils.HttpUtils;
import com.tencent.tauth.Tencent;
import com.tencent.connect.common.UserInfoBase;
import com.tencent.connect.UserInfoHelper;

import org.json.JSONObject;

public final class TokenListener extends ImplicitQQAuthRequestActivity.ActivityListener {
    /**
     * The activity whose tencent, userInfoHelper and authHolder fields this listener reads and
     * writes.
     */
    public final ImplicitQQAuthRequestActivity activity;

    public TokenListener(ImplicitQQAuthRequestActivity activity) {
        // Binds the inner ActivityListener to this activity, so its failure and cancel paths
        // finish this activity.
        activity.super();
        this.activity = activity;
    }

    @Override
    public void onComplete(JSONObject response) {
        NullChecks.checkParamIsNotNull(response, "response");

        try {
            // getString throws JSONException when a key is absent, and the catch below turns that
            // into failAuth with the exception message.
            String openID = response.getString("openid");
            String accessToken = response.getString("access_token");
            String expires = response.getString("expires_in");
            Tencent tencent = activity.tencent;
            if (tencent != null) {
                NullChecks.checkExpressionValueIsNotNull(openID, "openID");
                if (!TextUtils.isEmpty(openID)) {
                    NullChecks.checkExpressionValueIsNotNull(accessToken, "accessToken");
                    if (!TextUtils.isEmpty(accessToken)) {
                        NullChecks.checkExpressionValueIsNotNull(expires, "expires");
                        if (!TextUtils.isEmpty(expires)) {
                            // Only the token and user id are filled here; the name and avatar are
                            // set later by UserInfoListener.
                            QqUserInfo userInfo = new QqUserInfo(null, null, null, null, 15);
                            NullChecks.checkParamIsNotNull(accessToken, "<set-?>");
                            userInfo.token = accessToken;
                            NullChecks.checkParamIsNotNull(openID, "<set-?>");
                            userInfo.userId = openID;
                            QqLog.debug("openSDK_LOG.Tencent", "setOpenId() --start");
                            QQAuth qqAuth = tencent.auth;
                            Context context = CoroutineUtils.getContext();
                            QqLog.debug("openSDK_LOG.QQAuth", "setOpenId() --start");
                            // The open id is written to the app info and persisted through
                            // AppInfoStorage before the access token is set.
                            AppInfo appInfo = qqAuth.appInfo;
                            appInfo.openId = openID;
                            AppInfoStorage.save(context, appInfo);
                            QqLog.debug("openSDK_LOG.QQAuth", "setOpenId() --end");
                            QqLog.debug("openSDK_LOG.Tencent", "setOpenId() --end");
                            tencent.setAccessToken(accessToken, expires);
                            QqLog.debug("openSDK_LOG.Tencent", "getQQToken()");
                            AppInfo tokenInfo = tencent.auth.appInfo;
                            activity.getApplicationContext();
                            // The helper is stored on the activity and is built from
                            // tencent.auth.appInfo after the open id and token have been set.
                            activity.userInfoHelper = new UserInfoHelper(tokenInfo);
                            UserInfoBase helper = activity.userInfoHelper;
                            if (helper != null) {
                                UserInfoListener userInfoListener = new UserInfoListener(userInfo, this, openID, accessToken, expires);
                                Bundle params = helper.composeParams();
                                UserInfoBase.RequestListener requestListener = helper.new RequestListener(userInfoListener);
                                // The GET call is asynchronous, so the profile arrives later in
                                // UserInfoListener and this method returns without finishing the
                                // activity.
                                HttpUtils.requestAsync(helper.appInfo, CoroutineUtils.getContext(), "user/get_simple_userinfo",
                                        params, "GET", requestListener);
                            }
                            return;
                        }
                    }
                }
                // Reached when any of the three values is empty, and reports a failure with no
                // message.
                ImplicitQQAuthRequestActivity.handleAuthFailure(activity, null, 1);
            }
        } catch (Exception e) {
            e.printStackTrace();
            activity.failAuth(e.getMessage());
        }

    }

}
