/*
 * Adds the boolean optOut under the key fl.ccpa.optout to the JSON built by the parent class,
 * keeping the parent's fields and replacing any value already under that key.
 */
package dalvivan.me.lightbookkeeping;

import org.json.JSONException;
import org.json.JSONObject;

public final class OptOutJsonObject extends AnalyticsEventSink {
    public final boolean optOut;

    public OptOutJsonObject(boolean z) {
        this.optOut = z;
    }

    @Override
    public JSONObject toJson() throws JSONException {
        JSONObject json = super.toJson();
        json.put("fl.ccpa.optout", this.optOut);
        return json;
    }
}
