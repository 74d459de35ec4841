/*
 * Adds session properties to the base event JSON: the constructor copies the outer map, and toJson
 * nests each group under "fl.session.property" as an object of string key-value pairs.
 */
package dalvivan.me.lightbookkeeping;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public final class SessionPropertiesJson extends AnalyticsEventSink {

    public final Map<String, Map<String, String>> sessionProperties;

    public SessionPropertiesJson(Map<String, Map<String, String>> sessionProperties) {
        // The copy is shallow, so the inner maps are still shared with the caller.
        this.sessionProperties = new HashMap<>(sessionProperties);
    }

    @Override
    public final JSONObject toJson() throws JSONException {
        JSONObject json = super.toJson();
        Map<String, Map<String, String>> map = this.sessionProperties;
        JSONObject groups = new JSONObject();
        if (map != null) {
            for (Map.Entry<String, Map<String, String>> entry : map.entrySet()) {
                JSONObject properties = new JSONObject();
                for (Map.Entry<String, String> property : entry.getValue().entrySet()) {
                    properties.put(property.getKey(), property.getValue());
                }
                groups.put(entry.getKey(), properties);
            }
        }
        // For {"g": {"k": "v"}} this writes "fl.session.property": {"g": {"k": "v"}}; with no
        // groups, an empty object is still written.
        json.put("fl.session.property", groups);
        return json;
    }
}
