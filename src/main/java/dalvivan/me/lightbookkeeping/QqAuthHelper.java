/*
 * Runs a QQ login through one shared instance. login checks that one of two client packages is
 * installed, registers itself as the auth client's result callback, starts
 * ImplicitQQAuthRequestActivity and stores the caller's handlers in static fields. Results come
 * back through onSuccess, onError or onCancel. Each of these forwards to its stored handler and
 * then calls clearCallbacks, which runs the finish handler and drops the client references. The
 * static initializer fills every handler field with a no-op, so the fields are non-null before any
 * login. Stored handlers are never reset and remain until the next login replaces them.
 */
package dalvivan.me.lightbookkeeping;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.content.Intent;

import dalvivan.me.base.core.YiYuApp;
import dalvivan.me.settings.helper.qqauth.ImplicitQQAuthRequestActivity;

public final class QqAuthHelper implements QqLoginResultCallback {
    public static QqAuthClient authClient = null;
    public static Function0<Unit> onCancelCallback;
    public static Function1<? super String, Unit> onErrorCallback;
    public static Function1<? super QqUserInfo, Unit> onCompleteCallback;
    public static Function0<Unit> onFinishCallback;

    public static final QqAuthHelper INSTANCE;

    public final void login(Function0<Unit> onStart, Function0<Unit> onNoClient,
                            Function1<? super QqUserInfo, Unit> onComplete, Function1<? super String, Unit> onError,
                            Function0<Unit> onCancel, Function0<Unit> onFinish) {
        Intrinsics.checkNotNullParameter(onStart, "onStart");
        Intrinsics.checkNotNullParameter(onNoClient, "onNoClient");
        Intrinsics.checkNotNullParameter(onComplete, "onComplete");
        Intrinsics.checkNotNullParameter(onError, "onError");
        Intrinsics.checkNotNullParameter(onCancel, "onCancel");
        Intrinsics.checkNotNullParameter(onFinish, "onFinish");
        onStart.invoke();
        // onStart always runs first. When neither package is installed, only onNoClient follows:
        // no client is obtained, nothing is launched and no handlers are stored.
        if (!UiExtKt.isApkInstalled(YiYuApp.getInstance(), "com.tencent.mobileqq") && !UiExtKt.isApkInstalled(YiYuApp.getInstance(), "com.tencent.tim")) {
            onNoClient.invoke();
        } else {
            authClient = QqAuthClient.Companion.getInstance();

            QqAuthClient client = authClient;
            client.callback = (QqLoginResultCallback) this;
            Context context = YiYuApp.getInstance();
            Intent intent = new Intent(context, ImplicitQQAuthRequestActivity.class);
            // Starting an activity from a context that may not be an activity requires
            // FLAG_ACTIVITY_NEW_TASK.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
            // The handlers are static, so a second login before the first reports overwrites them.
            // The earlier caller's handlers then never run.
            onCompleteCallback = onComplete;
            onErrorCallback = onError;
            onCancelCallback = onCancel;
            onFinishCallback = onFinish;
        }
    }

    @Override
    public void onSuccess(QqUserInfo qqUserInfo) {
        Intrinsics.checkNotNullParameter(qqUserInfo, "qqUserInfo");
        onCompleteCallback.invoke(qqUserInfo);
        this.clearCallbacks();
    }

    /**
     * Runs the finish handler first. It clears the auth client's currentClient only if a client
     * had been obtained, then nulls authClient so the next login fetches the instance again.
     */
    public final void clearCallbacks() {
        onFinishCallback.invoke();
        if (authClient != null) {
            QqAuthClient.currentClient = null;
        }

        authClient = null;
    }

    @Override
    public void onCancel() {
        onCancelCallback.invoke();
        this.clearCallbacks();
    }

    @Override
    public void onError(String errorMsg) {
        Intrinsics.checkNotNullParameter(errorMsg, "errorMsg");
        onErrorCallback.invoke(errorMsg);
        this.clearCallbacks();
    }

    static {
        QqAuthHelper helper = new QqAuthHelper();
        INSTANCE = helper;
        onCancelCallback = (Function0) DefaultCancelAction.INSTANCE;
        onErrorCallback = (Function1) DefaultErrorHandler.INSTANCE;
        onCompleteCallback = (Function1) DefaultCompleteHandler.INSTANCE;
        onFinishCallback = (Function0) DefaultFinishAction.INSTANCE;
    }
}
