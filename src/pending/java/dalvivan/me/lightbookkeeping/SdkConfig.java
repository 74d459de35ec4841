/*
 * Reports a fixed version string and loads its JSON by passing "sdkConfig" and "obtain" to the
 * inherited createJsonObject.
 */
package dalvivan.me.lightbookkeeping;

import org.json.JSONException;
import org.json.JSONObject;

public class SdkConfig extends ConfigBase {
   @Override
   public String getVersion() {
      return "5.0.0";
   }

   @Override
   public JSONObject loadConfig() throws JSONException {
      return createJsonObject("sdkConfig", "obtain");
   }
}
