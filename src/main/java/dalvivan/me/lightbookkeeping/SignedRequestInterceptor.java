/*
 * Adds a fixed set of headers to every outgoing OkHttp request and then sends it on down the
 * chain. Two of the headers come from Forest.INSTANCE: the gan() value, and the gari() value
 * computed from that same gan() value. The other headers come from the app context, the device,
 * the default locale, and, for a logged-in user, the stored token.
 */
package dalvivan.me.lightbookkeeping;

import android.content.Context;

import java.util.Locale;
import java.util.Objects;

import dalvivan.me.base.Forest;
import dalvivan.me.base.core.YiYuApp;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Passes reqid, nonce, avn, devid, ln, channel and, for a logged-in user, token to the builder's
 * header() before the request proceeds.
 */
public final class SignedRequestInterceptor implements Interceptor {

    @Override
    public Response intercept(Interceptor.Chain chain) throws java.io.IOException {
        Interceptor.Chain realInterceptorChain = chain;
        Request request = realInterceptorChain.request();
        // requireNonNull throws before any header is built if the lazily created instance is null.
        NativeLoader lib = (NativeLoader) NativeLoader.lazyInstance.getValue();
        Objects.requireNonNull(lib);
        String newNonce = Forest.INSTANCE.gan();
        // gari() receives the gan() value, so "reqid" and "nonce" always come from the same input.
        String buildRequestId = Forest.INSTANCE.gari(newNonce);
        AppUtils.logInfo("TAG_API", "1: " + newNonce);
        AppUtils.logInfo("TAG_API", "2: " + buildRequestId);
        Context applicationContext = YiYuApp.getInstance().getApplicationContext();
        Objects.requireNonNull(request);
        Request.Builder builder = request.newBuilder();
        // Request.Builder.header() replaces any header of the same name already on the request, so
        // a caller's own value for these names is overwritten.
        builder.header("reqid", buildRequestId);
        builder.header("nonce", newNonce);
        builder.header("avn", AppUtils.getAppVersionName(applicationContext));
        builder.header("devid", DeviceInfo.deviceId);
        Locale locale = Locale.getDefault();
        // getLanguage() returns only the language part of the locale, for example "en", and never
        // the region.
        String language = locale.getLanguage();
        builder.header("ln", language);
        builder.header("channel", AppUtils.getAppChannel(applicationContext));
        String str = null;
        String token2 = AppSettings.getToken2();
        // The token is only sent for a logged-in user with a non-empty token
        if (UserSession.loggedIn && UserSession.currentUser != null) {
            if (token2 != null && !android.text.TextUtils.isEmpty(token2)) {
                str = token2;
            }
            if (str != null) {
                if (!android.text.TextUtils.isEmpty(str)) {
                    builder.header("token", str);
                }
            }
        }
        // The original request is immutable, so the later interceptors and the network see only
        // the rebuilt copy.
        return realInterceptorChain.proceed(builder.build());
    }
}
