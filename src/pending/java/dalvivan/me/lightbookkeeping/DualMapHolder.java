/*
 * Keeps two separate hash maps from Digestible keys to bean factories; mapFor returns the
 * secondary when useAlt is true, else the primary.
 */
package dalvivan.me.lightbookkeeping;

import java.util.HashMap;
import java.util.Map;

public final class DualMapHolder {

    public final Map<Digestible, BeanFactory<?>> primaryMap =
            new HashMap<>();

    public final Map<Digestible, BeanFactory<?>> secondaryMap =
            new HashMap<>();

    public final Map<Digestible, BeanFactory<?>> mapFor(boolean useAlt) {
        return useAlt ? secondaryMap : primaryMap;
    }
}
