/*
 * Stand-in for the QQ open SDK's JSON parsing in com.tencent.open.utils.Util.
 */
package com.tencent.open.utils;

import org.json.JSONException;
import org.json.JSONObject;

public final class JsonHelper {
    private JsonHelper() {
    }

    public static JSONObject parse(String text) throws JSONException {
        return new JSONObject(text == null || text.isEmpty() ? "{}" : text);
    }
}
