package dalvivan.me.lightbookkeeping;

import androidx.annotation.StringRes;

import java.util.List;

import dalvivan.me.base.core.YiYuApp;

public final class StringUtils2 {
    public static final String getString2(@StringRes int i) {
        YiYuApp yiYuApp = YiYuApp.instance;
        // Reads the string through the application context, so no activity is needed.
        String string = YiYuApp.appHolder.getContext().getString(i);
        Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
        return string;
    }

    public static final String joinList(List<? extends Object> list) {
        Intrinsics.checkNotNullParameter(list, "<this>");
        // Joins with commas inside parentheses, for example [1, 2] becomes (1,2).
        return ListUtils.joinToString(list, ",", "(", ")", null, 56);
    }

    public static String flattenLines(String str) {
        Intrinsics.checkNotNullParameter(str, "<this>");
        return StringPrefixUtils.replace(str, "\n", " ");
    }

    /**
     * Null, empty and whitespace-only input all become null; anything else is returned unchanged.
     */
    public static final String nullIfBlank(String str) {
        if (str == null || StringUtils3.isBlank(str)) {
            return null;
        }
        return str;
    }
}
