/*
 * Completes the login: it takes the profile reply, copies nickname and figureurl_1 into the
 * QqUserInfo built by TokenListener, and hands that object to the callback held by QqAuthClient.
 * It reaches the activity through the TokenListener it was given and finishes the activity once
 * the result has been delivered.
 */
package dalvivan.me.settings.helper.qqauth;

import dalvivan.me.lightbookkeeping.NullChecks;
import dalvivan.me.lightbookkeeping.QqAuthClient;
import dalvivan.me.lightbookkeeping.QqUserInfo;
import dalvivan.me.lightbookkeeping.QqLoginResultCallback;
import dalvivan.me.lightbookkeeping.AppUtils;

import org.json.JSONObject;

public final class UserInfoListener extends ImplicitQQAuthRequestActivity.ActivityListener {
    public final QqUserInfo userInfo;

    public final TokenListener tokenListener;

    public UserInfoListener(QqUserInfo userInfo, TokenListener tokenListener, String openId, String accessToken,
            String expires) {
        // Binds the inner ActivityListener to the same activity as tokenListener, so an error or
        // cancel on the profile request ends that activity.
        tokenListener.activity.super();
        this.userInfo = userInfo;
        this.tokenListener = tokenListener;
    }

    @Override
    public void onComplete(JSONObject response) {
        try {
            NullChecks.checkParamIsNotNull(response, "response");
            String logText = response.toString();
            NullChecks.checkExpressionValueIsNotNull(logText, "response.toString()");
            AppUtils.logDebugWithDefaultTag("TAG_QQ_AUTH", logText, 0);

            // A missing nickname or figureurl_1 is read as an empty string, so the result is still
            // delivered and the activity finishes.
            String nickname = response.optString("nickname", "");
            String avatar = response.optString("figureurl_1", "");
            AppUtils.logDebugWithDefaultTag("TAG_QQ_AUTH", "用户名：" + nickname, 0);
            AppUtils.logDebugWithDefaultTag("TAG_QQ_AUTH", "头像地址：" + avatar, 0);
            // The QqUserInfo passed from TokenListener is updated in place, so the callback
            // receives the token, user id, name and avatar in one object.
            QqUserInfo info = this.userInfo;
            NullChecks.checkExpressionValueIsNotNull(nickname, "nickname");
            info.userName = nickname;
            info = this.userInfo;
            NullChecks.checkExpressionValueIsNotNull(avatar, "avatar");
            info.userAvatar = avatar;
            ImplicitQQAuthRequestActivity activity = tokenListener.activity;
            QqUserInfo userInfo = this.userInfo;
            AppUtils.logDebugWithDefaultTag("TAG_QQ_AUTH", "授权成功，最后去获取到的用户信息：" + userInfo, 0);
            QqAuthClient authHolder = activity.authHolder;
            // With no holder or no callback the result is dropped, but the activity still
            // finishes.
            if (authHolder != null) {
                NullChecks.checkParamIsNotNull(userInfo, "qqUserInfo");
                QqLoginResultCallback callback = authHolder.callback;
                if (callback != null) {
                    callback.onSuccess(userInfo);
                }
            }
            activity.finish();
        } catch (Throwable throwable) {
            // Any throwable, checked ones included, propagates unchanged through rethrow, and the
            // activity is not finished on this path.
            throw rethrow(throwable);
        }
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable throwable) throws T {
        throw (T) throwable;
    }

}
