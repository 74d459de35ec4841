/*
 * Analytics event that adds an origin attribute name and its parameters to the JSON produced by
 * the superclass.
 */
package dalvivan.me.lightbookkeeping;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public final class OriginAttribute extends AnalyticsEventSink {
   public final String attributeName;
   public final Map<String, String> attributeParameters;

   // Stores the given attribute name and parameters.
   public OriginAttribute(String attributeName, Map<String, String> attributeParameters) {
      this.attributeName = attributeName;
      this.attributeParameters = attributeParameters;
   }

   @Override
   public final JSONObject toJson() throws JSONException {
      JSONObject jsonObject = super.toJson();
      // The parameter map becomes a nested JSON object. Both keys are then put on the parent's
      // object, and put replaces any value the superclass already stored under the same key.
      JSONObject paramsJSON = JsonUtils.mapToJson(this.attributeParameters);
      jsonObject.put("fl.origin.attribute.name", this.attributeName);
      jsonObject.put("fl.origin.attribute.parameters", paramsJSON);
      return jsonObject;
   }
}
