/*
 * Small string helpers: an app-wide resource lookup plus three String conversions that join,
 * flatten or blank-check text.
 */
package dalvivan.me.lightbookkeeping;

import androidx.annotation.StringRes;

import java.util.List;

import dalvivan.me.base.core.YiYuApp;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class StringUtils2 {
    /**
     * Reads YiYuApp.instance, so it needs no caller Context but only works once the application
     * object has been set.
     */
    public static final String getString2(@StringRes int i) {
        YiYuApp yiYuApp = YiYuApp.instance;
        String string = yiYuApp.getApplicationContext().getString(i);
        Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
        return string;
    }

    public static final String joinList(List<? extends Object> list) {
        Intrinsics.checkNotNullParameter(list, "<this>");
        // Limit -1 means no truncation; [1, 2, 3] yields "(1,2,3)" and an empty list yields "()".
        return CollectionsKt.joinToString(list, ",", "(", ")", -1, "...", null);
    }

    public static String flattenLines(String str) {
        Intrinsics.checkNotNullParameter(str, "<this>");
        // Only "\n" is replaced, so a "\r" before it stays: "a\r\nb" becomes "a\r b".
        return StringsKt.replace(str, "\n", " ", false);
    }

    /**
     * Whitespace-only input such as "  " becomes null, as null itself does; any other text is
     * returned unchanged.
     */
    public static final String nullIfBlank(String str) {
        if (str == null || StringsKt.isBlank(str)) {
            return null;
        }
        return str;
    }
}
