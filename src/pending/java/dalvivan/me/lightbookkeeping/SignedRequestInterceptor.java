package dalvivan.me.lightbookkeeping;

import android.content.Context;

import java.util.Locale;
import java.util.Objects;

import dalvivan.me.base.Forest;
import dalvivan.me.base.core.YiYuApp;

/**
 * Passes reqid, nonce, avn, devid, ln, channel and, for a logged-in user, token to the builder's
 * DOD0Oo00 before the request proceeds.
 */
public final class SignedRequestInterceptor implements ODoDOo {

    @Override
    public ooOOOoDDOD OOO(ooOD00Do0D.OOO chain) {
        RealInterceptorChain realInterceptorChain = (RealInterceptorChain) chain;
        oD00OD request = realInterceptorChain.request;
        NativeLoader lib = (NativeLoader) NativeLoader.lazyInstance.getValue();
        Objects.requireNonNull(lib);
        String newNonce = Forest.INSTANCE.gan();
        // The request id is computed from this nonce, so both are made per request.
        String buildRequestId = Forest.INSTANCE.gari(newNonce);
        AppUtils.logInfo("TAG_API", "1: " + newNonce);
        AppUtils.logInfo("TAG_API", "2: " + buildRequestId);
        Context applicationContext = YiYuApp.getInstance().getApplicationContext();
        Objects.requireNonNull(request);
        oD00OD.OOO builder = new oD00OD.OOO(request);
        builder.DOD0Oo00("reqid", buildRequestId);
        builder.DOD0Oo00("nonce", newNonce);
        builder.DOD0Oo00("avn", AppUtils.getAppVersionName(applicationContext));
        builder.DOD0Oo00("devid", DeviceInfo.deviceId);
        // The default locale is read for every request, so a locale change applies from the next
        // call.
        Locale locale = Locale.getDefault();
        String language = locale.getLanguage();
        builder.DOD0Oo00("ln", language);
        builder.DOD0Oo00("channel", AppUtils.getAppChannel(applicationContext));
        String str = null;
        String token2 = AppSettings.getToken2();
        // The token is only sent for a logged-in user with a non-empty token
        if (UserSession.loggedIn && UserSession.currentUser != null) {
            if (token2 != null && !StringUtils.isEmpty(token2)) {
                str = token2;
            }
            if (str != null) {
                if (!StringUtils.isEmpty(str)) {
                    builder.DOD0Oo00("token", str);
                }
            }
        }
        return realInterceptorChain.proceed(builder.OOO());
    }
}
