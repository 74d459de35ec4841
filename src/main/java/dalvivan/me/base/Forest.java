/*
 * Singleton that gives Kotlin and Java callers a set of native string getters, one of which (gari)
 * takes a key, next to a plain string constant, the app's version name and a string-to-bytes
 * helper. The version name is read through the application singleton, so avn only works after
 * YiYuApp.onCreate has stored its instance.
 */
package dalvivan.me.base;

import kotlin.jvm.internal.Intrinsics;

import androidx.annotation.Keep;

import java.nio.charset.Charset;

import dalvivan.me.base.core.YiYuApp;
import dalvivan.me.lightbookkeeping.AppUtils;
import kotlin.jvm.internal.Intrinsics;

@Keep
public final class Forest {
    private Forest() {
    }

    public static final Forest INSTANCE = new Forest();

    public final String avn() {
        return AppUtils.getAppVersionName(YiYuApp.getInstance());
    }

    // The native methods below are implemented in the bundled native library.
    public final native String gan();

    public final native String psd1();

    public final native String psd2();

    public final native String psd3();

    public final native String psd4();

    public static final String sb = "664db110";

    public final native String gari(String key);

    /**
     * The bytes follow the platform default charset, which is UTF-8 on Android, and a null content
     * throws from the Kotlin parameter check before any conversion.
     */
    public final byte[] toBA(String content) {
        Intrinsics.checkNotNullParameter(content, "content");
        Charset defaultCharset = Charset.defaultCharset();
        Intrinsics.checkNotNullExpressionValue(defaultCharset, "Charset.defaultCharset()");
        byte[] bytes = content.getBytes(defaultCharset);
        Intrinsics.checkNotNullExpressionValue(bytes, "(this as java.lang.String).getBytes(charset)");
        return bytes;
    }
}
