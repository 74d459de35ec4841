/*
 * Holds a context, a location manager and a twilight state, and reads the last known location from
 * a given provider.
 */
package dalvivan.me.lightbookkeeping;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.util.Log;

public class TwilightManager {

  public TwilightManager(Context context, LocationManager locationManager) {
      this.context = context;
      this.locationManager = locationManager;
  }

  public final Context context;
  public final LocationManager locationManager;
  public final TwilightState state = new TwilightState();
  public static TwilightManager instance;

  public final Location getLastLocation(String locationProvider) {
    Location location = null;

    // A disabled provider gives null. Any exception, such as a missing permission, is logged at
    // debug level and also gives null.
    try {
      if (this.locationManager.isProviderEnabled(locationProvider)) {
        location = this.locationManager.getLastKnownLocation(locationProvider);
      }
    } catch (Exception e) {
      Log.d("TwilightManager", "Failed to get last known location", e);
    }

    return location;
  }

  /**
   * Plain mutable holder with no synchronization; nothing in this class writes to it.
   */
  public static class TwilightState {

    public boolean isNight;
    public long nextUpdate;
  }

}
