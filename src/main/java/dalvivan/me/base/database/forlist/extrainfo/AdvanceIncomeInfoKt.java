/*
 * Parses a JSON string into an AdvanceIncomeInfo with Gson; any exception thrown while parsing is
 * caught and turns into null, so callers must check the result.
 */
package dalvivan.me.base.database.forlist.extrainfo;

import com.google.gson.Gson;

public final class AdvanceIncomeInfoKt {
    public static final AdvanceIncomeInfo tdAdvanceIncomeInfo(String $this$tdAdvanceIncomeInfo) {
        AdvanceIncomeInfo info;
        try {
            info = new Gson().fromJson($this$tdAdvanceIncomeInfo, AdvanceIncomeInfo.class);
        } catch (Exception e) {
            info = null;
        }

        return info;
    }
}
