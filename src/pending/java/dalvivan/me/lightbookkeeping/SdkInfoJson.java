/*
 * An event payload that adds to its parent's JSON a background-enabled flag, always true, and a
 * fixed SDK version code string.
 */
package dalvivan.me.lightbookkeeping;

import org.json.JSONException;
import org.json.JSONObject;

public final class SdkInfoJson extends AnalyticsEventSink {
    @Override
    public final JSONObject toJson() throws JSONException {
        // Starts from the parent's fields, so these two keys overwrite any parent entries with the
        // same names.
        JSONObject json = super.toJson();
        json.put("fl.background.enabled", true);
        json.put("fl.sdk.version.code", "12110000");
        return json;
    }

    public SdkInfoJson(String backgroundEnabled) {
    }
}
