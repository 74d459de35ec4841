/*
 * A JSON payload whose toJson always returns the object JsonPayload.jsonOf builds from "cashier"
 * and "main". No instance state affects it.
 */
package dalvivan.me.lightbookkeeping;

import org.json.JSONException;
import org.json.JSONObject;

public class CashierConfig extends dalvivan.me.lightbookkeeping.JsonPayload {
    
    @java.lang.Override()
    public JSONObject toJson() throws JSONException {
        return dalvivan.me.lightbookkeeping.JsonPayload.jsonOf("cashier", "main");
    }
    
    public CashierConfig() {
        super();
    }
}
