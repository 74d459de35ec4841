/*
 * Adds an error count to the JSON built by AnalyticsEventSink. toJson takes the parent's object
 * and stores errorCount in it under the key "fl.error.count".
 */
package dalvivan.me.lightbookkeeping;

import org.json.JSONException;
import org.json.JSONObject;

public final class ErrorCountJsonObject extends AnalyticsEventSink {
   public final int errorCount;

   public ErrorCountJsonObject(int errorCount) {
      this.errorCount = errorCount;
   }

   @Override
   public final JSONObject toJson() throws JSONException {
      JSONObject json = super.toJson();
      json.put("fl.error.count", this.errorCount);
      return json;
   }
}
