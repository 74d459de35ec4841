/*
 * Reports true for any HTTP method other than GET or HEAD.
 */
package dalvivan.me.lightbookkeeping;

public final class HttpMethodUtils {
    public static final boolean isNonReadMethod(String method) {
        Intrinsics.checkNotNullParameter(method, "method");
        // The match is exact and case-sensitive, so "get" counts as non-read and returns true.
        if(!Intrinsics.areEqual(method, "GET")) {
            if(!Intrinsics.areEqual(method, "HEAD")) {
                return true;
            }
            return false;
        }
        return false;
    }
}
