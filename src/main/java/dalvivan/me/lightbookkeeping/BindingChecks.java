package dalvivan.me.lightbookkeeping;

import kotlin.jvm.internal.Intrinsics;

/** The null checks that Kotlin compiles into view binding code, under the names the pages use. */
public final class BindingChecks {
    private BindingChecks() {
    }

    public static void checkExpressionValue(Object value, String expression) {
        Intrinsics.checkNotNullExpressionValue(value, expression);
    }

    public static void checkParameter(Object value, String name) {
        Intrinsics.checkNotNullParameter(value, name);
    }
}
