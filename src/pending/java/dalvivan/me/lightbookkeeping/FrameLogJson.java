/*
 * A log entry whose JSON is the base entry from JsonLogBase plus its counter under
 * fl.frame.log.counter.
 */
package dalvivan.me.lightbookkeeping;

import androidx.annotation.NonNull;

import org.json.JSONException;
import org.json.JSONObject;

public final class FrameLogJson extends JsonLogBase {
    public final long counter;

    @Override
    @NonNull
    public final JSONObject toJson() throws JSONException {
        // The base fields go in first; JSONObject.put then replaces any counter key already there.
        JSONObject json = super.toJson();
        long counter = FrameLogJson.this.counter;
        json.put("fl.frame.log.counter", counter);
        return json;
    }

    public FrameLogJson(long type) {
        super();
        this.counter = type;
    }
}
