/*
 * Adds two notification entries to the JSON payload built by O0oD0DODDO. The key is added only
 * when it is not empty, and the enabled flag is always written.
 */
package dalvivan.me.lightbookkeeping;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

public final class DoDDoD extends O0oD0DODDO {
    public final String DOD0Oo00;

    public final boolean oOoO0o;

    @Override
    public final JSONObject OOO() throws JSONException {
        JSONObject payload = super.OOO();
        // TextUtils.isEmpty is true for both null and "", so either one leaves the key out.
        if (!TextUtils.isEmpty(this.DOD0Oo00)) {
            payload.put("fl.notification.key", this.DOD0Oo00);
        }

        payload.put("fl.notification.enabled", this.oOoO0o);
        return payload;
    }

    public DoDDoD(String key, boolean enabled) {
        this.DOD0Oo00 = key;
        this.oOoO0o = enabled;
    }
}
