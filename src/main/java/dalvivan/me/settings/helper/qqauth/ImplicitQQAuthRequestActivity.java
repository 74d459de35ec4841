/*
 * Runs a transparent activity that performs a QQ login and passes the outcome to the callback held
 * by QqAuthClient.instanceHolder. onCreate sets up or reuses the shared Tencent instance under a
 * lock, then starts login with tokenListener as the listener, taking the channel route when the
 * APK carries a non-empty channel. The QQ app's answer comes back through onActivityResult for
 * request code 11101, which decodes the result Intent and calls onComplete, onError or onCancel on
 * the chosen listener. failAuth and the ActivityListener error and cancel callbacks report to the
 * holder's callback and then finish the activity.
 */
package dalvivan.me.settings.helper.qqauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Window;

import java.io.File;
import java.util.Objects;

import dalvivan.me.lightbookkeeping.AppHelpers;
import dalvivan.me.lightbookkeeping.BaseActivity;
import com.tencent.open.utils.ChannelReader;
import dalvivan.me.lightbookkeeping.CoroutineUtils;
import com.tencent.open.utils.JsonHelper;
import com.tencent.connect.common.ListenerManager;
import dalvivan.me.lightbookkeeping.NullChecks;
import com.tencent.connect.auth.QQAuth;
import dalvivan.me.lightbookkeeping.QqAuthClient;
import com.tencent.tauth.QqError;
import com.tencent.open.log.QqLog;
import dalvivan.me.lightbookkeeping.QqLoginResultCallback;
import com.tencent.tauth.ResultCallback6;
import com.tencent.open.utils.SdkHelper;
import com.tencent.open.utils.Global;
import com.tencent.open.utils.SdkSetup;
import com.tencent.tauth.Tencent;
import dalvivan.me.lightbookkeeping.AppUtils;
import com.tencent.tauth.DefaultUiListener;
import com.tencent.connect.common.UserInfoBase;
import com.tencent.connect.UserInfoHelper;

import org.json.JSONException;
import org.json.JSONObject;

public final class ImplicitQQAuthRequestActivity extends BaseActivity {
    public Tencent tencent;
    public UserInfoHelper userInfoHelper;
    /**
     * Read once in onCreate and may be null; when it is, results are dropped but the activity
     * still finishes.
     */
    public QqAuthClient authHolder;
    public static final int DEFAULT_ERROR_CODE = 0;

    /**
     * Created with the activity so it can be handed to login and used as the fallback listener in
     * onActivityResult; it reads and writes this activity's fields.
     */
    public final TokenListener tokenListener = new TokenListener(this);


    /**
     * Logs the failure and forwards the message, or a generic text when it is null, to the
     * holder's callback if both holder and callback exist, then finishes the activity.
     */
    public final void failAuth(String errorMsg) {
        AppUtils.logDebugWithDefaultTag("TAG_QQ_AUTH", "授权失败：" + errorMsg, 0);
        QqAuthClient authHolder = this.authHolder;
        if (authHolder != null) {
            if (errorMsg == null) errorMsg = "An unknown error occurred";
            NullChecks.checkParamIsNotNull(errorMsg, "errorMsg");
            QqLoginResultCallback callback = authHolder.callback;
            if (callback != null) {
                callback.onError(errorMsg);
            }
        }
        finish();
    }

    // Always reports the failure without a message.
    public static void handleAuthFailure(ImplicitQQAuthRequestActivity implicitQQAuthRequestActivity, String s, int i) {
        implicitQQAuthRequestActivity.failAuth(null);
    }

    @Override
    public void onActivityResult(int i, int j, Intent data) {
        ResultCallback6 resultcallback6;
        super.onActivityResult(i, j, data);
        // Only login request code 11101 is decoded here; any other request code reaches only the
        // superclass.
        if (i == 11101) {
            ResultCallback6 resultCallback6 = this.tokenListener;
            String logval = "openSDK_LOG.Tencent";
            StringBuilder tag = new StringBuilder();
            tag.append("onActivityResultData() reqcode = ");
            tag.append(i);
            tag.append(", resultcode = ");
            tag.append(j);
            tag.append(", data = null ? ");
            tag.append(Objects.equals(data, null));
            tag.append(", listener = null ? ");
            tag.append(Objects.equals(resultCallback6, null));
            QqLog.debug(logval, tag.toString());
            ListenerManager uiListenerManager = ListenerManager.getInstance();
            Objects.requireNonNull(uiListenerManager);
            QqLog.debug("openSDK_LOG.UIListenerManager", "onActivityResult req=" + i + " res=" + j);

            // The request code is mapped to an action name, and a listener registered for that
            // action takes priority over tokenListener.
            String obj = SdkHelper.actionForRequest(i);
            if (obj == null) {
                QqLog.warn("openSDK_LOG.UIListenerManager", "getListner action is null! rquestCode=" + i);
                resultcallback6 = null;
            } else {
                resultcallback6 = uiListenerManager.getListener(obj);
            }
            ResultCallback6 listener2 = resultcallback6;
            // Fallback: with no registered listener, tokenListener is used instead; the warnings
            // below differ only by request code, and the method gives up only when both listeners
            // are null.
            if (listener2 == null) {
                if (resultCallback6 == null) {
                    QqLog.warn("openSDK_LOG.UIListenerManager", "onActivityResult can't find the listener");
                    return;
                }
                if (i != 11101) {
                    if (i != 11105) {
                        if (i == 11106) {
                            QqLog.warn("openSDK_LOG.UIListenerManager", "Social Api 的H5接口回调需要使用param来重新构建，暂时无法提供，先记录下来这种情况是否存在");
                        }
                    } else {
                        QqLog.warn("openSDK_LOG.UIListenerManager", "Social Api 的接口回调需要使用param来重新构建，暂时无法提供，先记录下来这种情况是否存在");
                    }
                } else {
                    QqLog.warn("openSDK_LOG.UIListenerManager", "登录的接口回调不能重新构建，暂时无法提供，先记录下来这种情况是否存在");
                }
                listener2 = resultCallback6;
            }

            // -1 is Activity.RESULT_OK; any other result code, such as the user backing out, is
            // delivered as a cancel.
            if (j == -1) {
                int k;
                if (data == null) {
                    String s3 = "onActivityResult intent data is null.";
                    // A successful result code with no Intent is reported as error -6.
                    ListenerManager.reportError(-6, s3, s3, listener2);
                } else {
                    String s5 = data.getStringExtra("key_action");
                    // Login replies carry key_error_code, where 0 means success. For example, code
                    // 0 with a key_response holding openid, access_token and expires_in is parsed,
                    // and ActivityListener.onComplete(Object) then hands it on to
                    // TokenListener.onComplete(JSONObject).
                    if ("action_login".equals(s5)) {
                        k = data.getIntExtra("key_error_code", 0);
                        if (k == 0) {
                            String s6 = data.getStringExtra("key_response");
                            if (s6 != null) {
                                try {
                                    listener2.onComplete(JsonHelper.parse(s6));
                                } catch (JSONException json1) {
                                    // An unparseable response is reported as error -4, with the
                                    // raw text as the detail.
                                    ListenerManager.reportError(-4, "服务器返回数据格式有误!", s6, listener2);
                                    QqLog.error("openSDK_LOG.UIListenerManager", "OpenUi, onActivityResult, json error", json1);
                                }
                            } else {
                                QqLog.info("openSDK_LOG.UIListenerManager", "OpenUi, onActivityResult, onComplete");
                                // Success without a body yields an empty JSONObject, which
                                // ActivityListener.onComplete treats as a failure.
                                listener2.onComplete(new JSONObject());
                            }
                        } else {
                            // A nonzero code is passed on unchanged, together with the message and
                            // detail extras.
                            QqLog.warn("openSDK_LOG.UIListenerManager", "OpenUi, onActivityResult, onError = " + k);
                            String s12 = data.getStringExtra("key_error_msg");
                            ListenerManager.reportError(k, s12, data.getStringExtra("key_error_detail"), listener2);
                        }
                    } else {
                        // Actions outside the share, avatar and emotion group use the same
                        // key_error_code scheme as login.
                        if (!"action_share".equals(s5) && !"action_request_avatar".equals(s5)
                                && !"action_request_dynamic_avatar".equals(s5)
                                && !"action_request_set_emotion".equals(s5)) {
                            k = data.getIntExtra("key_error_code", 0);
                            if (k == 0) {
                                String s9 = data.getStringExtra("key_response");
                                if (s9 != null) {
                                    try {
                                        listener2.onComplete(JsonHelper.parse(s9));
                                    } catch (JSONException json) {
                                        ListenerManager.reportError(-4, "服务器返回数据格式有误!", s9, listener2);
                                    }
                                } else {
                                    listener2.onComplete(new JSONObject());
                                }
                            } else {
                                String s = data.getStringExtra("key_error_msg");
                                ListenerManager.reportError(k, s, data.getStringExtra("key_error_detail"), listener2);
                            }
                        } else {
                            // Share-type actions use a result string of cancel, error or complete
                            // instead; any other value, including null, calls no listener method.
                            String s = data.getStringExtra("result");
                            String s11 = data.getStringExtra("response");
                            if ("cancel".equals(s)) {
                                listener2.onCancel();
                            } else if ("error".equals(s)) {
                                // An error result becomes code -6, with the response text as the
                                // detail.
                                QqError uiError = new QqError(-6, "unknown error", AppHelpers.concatPair(s11, ""));
                                listener2.onError(uiError);
                            } else if ("complete".equals(s)) {
                                try {
                                    if (s11 == null) {
                                        // A complete result with no body is treated as {"ret": 0},
                                        // a one-key object that passes the non-empty check in
                                        // ActivityListener.
                                        s11 = "{\"ret\": 0}";
                                    }
                                    listener2.onComplete(new JSONObject(s11));
                                } catch (JSONException jsonexception1) {
                                    jsonexception1.printStackTrace();
                                    QqError uiError = new QqError(-4, "json error", AppHelpers.concatPair(s11, ""));
                                    listener2.onError(uiError);
                                }
                            }
                        }
                    }
                }
            } else {
                listener2.onCancel();
            }

        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Clears the window background and the status and navigation bar colors so the activity
        // has no visible backdrop of its own.
        Window w = getWindow();
        NullChecks.checkExpressionValueIsNotNull(w, "window");
        NullChecks.checkParamIsNotNull(w, "$this$set2Transparent");
        w.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        w.setStatusBarColor(Color.TRANSPARENT);
        w.setNavigationBarColor(Color.TRANSPARENT);

        // Captured before login starts, because every outcome path reads it to deliver the result.
        authHolder = QqAuthClient.instanceHolder.get();
        Context ctx = getApplicationContext();

        Tencent tencent;
        String appId = "YOUR_QQ_APP_ID";

        // The lock on Tencent.class guards the shared Tencent.instance: it is created on first
        // use, released and replaced when its stored app id differs, and reused otherwise.
        synchronized (Tencent.class) {
            Global.appContext = ctx.getApplicationContext();
            QqLog.debug("openSDK_LOG.Tencent", "createInstance()  -- start, appId = " + appId);
            // An empty app id leaves tencent null, which fails the request below.
            if (TextUtils.isEmpty(appId)) {
                QqLog.warn("openSDK_LOG.Tencent", "appId should not be empty!");
                tencent = null;
            } else {
                if (Tencent.instance == null) {
                    Tencent.instance = new Tencent(appId, ctx);
                } else {
                    String appid = Tencent.instance.auth.appInfo.appId;
                    QqLog.debug("openSDK_LOG.Tencent", "getAppId() appid =" + appid);
                    if (!appId.equals(appid)) {
                        Tencent.instance.release();
                        Tencent.instance = new Tencent(appId, ctx);
                    }
                }
                // The instance is used only when ensureInitialized succeeds; otherwise tencent
                // stays null.
                if (Tencent.ensureInitialized(ctx, appId)) {
                    SdkSetup.init(ctx, appId);
                    QqLog.debug("openSDK_LOG.Tencent", "createInstance()  -- end");
                    tencent = Tencent.instance;
                } else {
                    tencent = null;
                }
            }
        }

        this.tencent = tencent;
        // A null instance fails the request and finishes the activity, and login below is skipped.
        if (tencent == null) failAuth(null);

        if (tencent != null) {
            String scope = "all";
            TokenListener listener = tokenListener;
            QqLog.debug("openSDK_LOG.Tencent", "login() with activity, scope is " + scope);
            QQAuth qqAuth = tencent.auth;
            QqLog.debug("openSDK_LOG.QQAuth", "login()");
            boolean isHandleHadDone = false;
            QqLog.debug("openSDK_LOG.QQAuth", "-->login activity: " + this);
            try {
                Activity activity = this;
                // When the APK path yields a non-empty channel, the OEM flag and channel fields on
                // UserInfoBase are set before login, and channelExtra is set to the text "null".
                String str = SdkHelper.getApkPath(activity);
                if (str != null) {
                    Object clz = ChannelReader.readChannel(new File(str));
                    String s7 = (String) clz;
                    boolean emptyChannel = TextUtils.isEmpty(s7);
                    if (!emptyChannel) {
                        String chan = (String) clz;
                        QqLog.verbose("openSDK_LOG.QQAuth", "-->login channelId: " + chan);
                        QqLog.debug("openSDK_LOG.QQAuth", "loginWithOEM");
                        UserInfoBase.isOemLogin = true;
                        String chan2 = "null";
                        boolean emptyChanOrDefault = s7.equals("");
                        if (emptyChanOrDefault) {
                            chan = "null";
                        }

                        UserInfoBase.channel = chan;
                        emptyChanOrDefault = s7.equals("");
                        if (emptyChanOrDefault) {
                            chan = chan2;
                        }

                        UserInfoBase.channelOrDefault = chan;
                        chan2 = "null";
                        UserInfoBase.channelExtra = chan2;
                        qqAuth.authClient.login(activity, scope, listener, false, null, false, null);
                        // Marks login as started so the fallback below does not start it a second
                        // time.
                        isHandleHadDone = true;
                    }
                }
            } catch (Throwable th) {
                // Any exception here, including one thrown by the login call, is only logged and
                // leaves isHandleHadDone false, so the plain login below runs.
                QqLog.error("openSDK_LOG.QQAuth", "-->login get channel id exception.", th);
            }
            // Plain login path, taken when no channel was found or reading it failed; isOemLogin
            // is reset so an earlier OEM flag does not carry over.
            if (true != isHandleHadDone) {
                QqLog.info("openSDK_LOG.QQAuth", "-->login channelId is null ");
                UserInfoBase.isOemLogin = false;
                Activity activity = this;
                qqAuth.authClient.login(activity, scope, listener, false, null, false, null);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Tencent currentTencent = this.tencent;
        UserInfoHelper userInfo = this.userInfoHelper;
    }


    // Forwards a non-empty JSON result to onComplete(JSONObject); anything else counts as a failure.
    public class ActivityListener extends DefaultUiListener {
        @Override
        public void onComplete(Object response) {
            if (response == null) {
                ImplicitQQAuthRequestActivity.handleAuthFailure(ImplicitQQAuthRequestActivity.this, null, 1);
                return;
            }
            // For example, a JSONObject with openid, access_token and expires_in goes on to
            // onComplete(JSONObject), while an empty {} or a non-JSON value such as a String is
            // reported as a failure.
            JSONObject jsonContent = response instanceof JSONObject ? (JSONObject) response : null;
            if (jsonContent != null && jsonContent.length() != 0) {
                onComplete(jsonContent);
                return;
            }
            ImplicitQQAuthRequestActivity.handleAuthFailure(ImplicitQQAuthRequestActivity.this, null, 1);
        }

        @Override
        public void onError(QqError error) {
            String errorMsg;
            ImplicitQQAuthRequestActivity activity;
            if (error == null) {
                errorMsg = null;
                activity = ImplicitQQAuthRequestActivity.this;
            } else {
                activity = ImplicitQQAuthRequestActivity.this;
                errorMsg = error.message;
            }
            activity.failAuth(errorMsg);
        }

        @Override
        public void onCancel() {
            ImplicitQQAuthRequestActivity qqAuthActivity = ImplicitQQAuthRequestActivity.this;
            Objects.requireNonNull(qqAuthActivity);
            AppUtils.logDebugWithDefaultTag("TAG_QQ_AUTH", "QQ授权取消", 0);
            QqAuthClient authHolder = qqAuthActivity.authHolder;
            if (authHolder != null) {
                QqLoginResultCallback callback = authHolder.callback;
                if (callback != null) {
                    callback.onCancel();
                }
            }
            qqAuthActivity.finish();
        }

        // Subclasses handle the parsed response.
        public void onComplete(JSONObject response) {
            throw null;
        }
    }

}
