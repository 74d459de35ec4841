/*
 * Parses a JSON string into a LoanInfo with Gson, returning null instead of passing on any
 * exception caused by malformed input.
 */
package dalvivan.me.base.database.forlist.extrainfo;

import com.google.gson.Gson;

public final class LoanInfoKt {
    public static final LoanInfo toLoanInfo(String $this$toLoanInfo) {
        LoanInfo info;
        try {
            info = new Gson().fromJson($this$toLoanInfo, LoanInfo.class);
        } catch (Exception e) {
            info = null;
        }

        return info;
    }
}
