/*
 * Holds a shared slot for up to three reflected methods. The static cache field holds a
 * MethodHolder, and EMPTY is a holder whose three methods are all null.
 */
package dalvivan.me.lightbookkeeping;

import java.lang.reflect.Method;

public final class MethodCache {
    /**
     * Starts as null; nothing in this class assigns it.
     */
    public static MethodHolder cache;

    public static final MethodCache INSTANCE = new MethodCache();
    public static final MethodHolder EMPTY = new MethodHolder(null, null, null);

    public static final class MethodHolder {
        public final Method method;
        public final Method secondaryMethod;
        public final Method tertiaryMethod;

        public MethodHolder(Method method, Method secondaryMethod, Method tertiaryMethod) {
            this.method = method;
            this.secondaryMethod = secondaryMethod;
            this.tertiaryMethod = tertiaryMethod;
        }
    }
}
