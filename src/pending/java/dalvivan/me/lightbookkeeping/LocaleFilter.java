/*
 * Analytics event payload that adds language and country fields to the base JSON, writing each
 * field only when its value is non-empty.
 */
package dalvivan.me.lightbookkeeping;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

public final class LocaleFilter extends AnalyticsEventSink {
    public final String language;
    public final String country;

    public LocaleFilter(String language, String country) {
        // Null inputs become empty strings, so toJson leaves those fields out rather than writing
        // null.
        if (language == null) {
            language = "";
        }
        this.language = language;
        if (country == null) {
            country = "";
        }
        this.country = country;
    }

    @Override
    public final JSONObject toJson() throws JSONException {
        // Base fields are written first, so a base key with the same name would be overwritten
        // here.
        JSONObject json = super.toJson();
        if (!TextUtils.isEmpty(this.language)) {
            json.put("fl.language", this.language);
        }

        if (!TextUtils.isEmpty(this.country)) {
            json.put("fl.country", this.country);
        }

        return json;
    }
}
