/*
 * Parses a JSON string into a ReimbursedInfo with Gson; any parsing exception is caught and
 * becomes a null result for the caller.
 */
package dalvivan.me.base.database.forlist.extrainfo;

import com.google.gson.Gson;

public final class ReimbursedInfoKt {
    public static final ReimbursedInfo toReimbursedInfo(String $this$toReimbursedInfo) {
        ReimbursedInfo info;
        try {
            info = new Gson().fromJson($this$toReimbursedInfo, ReimbursedInfo.class);
        } catch (Exception e) {
            info = null;
        }

        return info;
    }
}
