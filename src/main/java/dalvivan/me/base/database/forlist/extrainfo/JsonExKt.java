/*
 * Serializes any object to JSON, building a new Gson instance on each call.
 */
package dalvivan.me.base.database.forlist.extrainfo;

import com.google.gson.Gson;

public final class JsonExKt {
    public static final String toJson(Object $this$toJson) {
        return new Gson().toJson($this$toJson);
    }
}
