/*
 * A BaseProperty whose getType reports EventType.SESSION_PROPERTIES. It adds a static helper that
 * wraps one string in a new mutable map under the key "value".
 */
package dalvivan.me.lightbookkeeping;

import java.util.HashMap;
import java.util.Map;

public final class SessionPropertiesProperty extends BaseProperty {
    public SessionPropertiesProperty(PropertyData propertyData) {
        super(propertyData);
    }

    public static Map<String, String> toValueMap(String value) {
        Map<String, String> map = new HashMap<>();
        map.put("value", value);
        return map;
    }

    @Override
    public final EventType getType() {
        return EventType.SESSION_PROPERTIES;
    }

}
