/*
 * Pairs a location with whether the GPS and network providers were enabled. The two flags can
 * change after construction; the location cannot.
 */
package dalvivan.me.lightbookkeeping;

import android.location.Location;

public final class LocationInfo {
    public boolean isGpsEnabled;
    public boolean isNetworkEnabled;
    public final Location location;

    public LocationInfo(boolean isGpsEnabled, boolean isNetworkEnabled, Location location) {
        this.isGpsEnabled = isGpsEnabled;
        this.isNetworkEnabled = isNetworkEnabled;
        this.location = location;
    }
}
