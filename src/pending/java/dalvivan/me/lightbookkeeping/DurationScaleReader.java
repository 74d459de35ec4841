/*
 * Reads the system-wide animator duration scale, returning 1.0 when the setting is unset or not a
 * valid float.
 */
package dalvivan.me.lightbookkeeping;

import android.content.ContentResolver;
import android.provider.Settings;

public class DurationScaleReader {
    public float getDurationScale(ContentResolver resolver) {
        return Settings.Global.getFloat(resolver, "animator_duration_scale", 1.0F);
    }
}
