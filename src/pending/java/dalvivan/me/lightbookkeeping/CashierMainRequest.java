/*
 * API request whose parameters are built from the fixed pair "cashier" and "main".
 */
package dalvivan.me.lightbookkeeping;

import org.json.JSONException;
import org.json.JSONObject;

public class CashierMainRequest extends ApiRequest {
    @Override
    public final JSONObject getParams() throws JSONException {
        return ApiRequest.buildParams("cashier", "main");
    }
}
