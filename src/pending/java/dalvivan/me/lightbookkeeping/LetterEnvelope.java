/*
 * Pairs an envelope string with a raw body string and parses the body into a JSONObject on
 * request.
 */
package dalvivan.me.lightbookkeeping;

import android.text.TextUtils;

import org.json.JSONObject;

public final class LetterEnvelope {

    public final String envelope;
    public final String body;

    public LetterEnvelope(String envelope, String body) {
        this.envelope = envelope;
        this.body = body;
    }

    /**
     * Returns null for a null or empty body, and also for a body that fails to parse, after
     * logging the exception. Each call parses again and returns a new object.
     */
    public JSONObject parseBody() {
        if (TextUtils.isEmpty(body)) return null;
        JSONObject result;
        try {
            result = new JSONObject(body);
        } catch (Exception e) {
            DialogUtils.logException(e);
            result = null;
        }
        return result;
    }

    @Override
    public String toString() {
        return String.format("<Letter envelop=%s body=%s>", envelope, body);
    }
}
