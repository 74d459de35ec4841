/*
 * A final JSON payload type whose toJson only delegates to its base class.
 */
package dalvivan.me.lightbookkeeping;

import org.json.JSONException;
import org.json.JSONObject;

public final class JsonPayload extends JsonPayloadBase {
    @Override
    public final JSONObject toJson() throws JSONException {
        return super.toJson();
    }
}
