/*
 * Supplies the last known location to registered observers as a LocationInfo that also carries the
 * enabled and queried flags. A new observer gets a posted snapshot right after registering. Each
 * foreground event from the lifecycle bus triggers a fresh query, and that snapshot is posted as a
 * LocationBroadcast. Both paths go through queryLastLocation and share lastLocation, which keeps
 * the last non-null result.
 */
package dalvivan.me.lightbookkeeping;

import android.annotation.SuppressLint;
import android.location.Location;
import android.location.LocationManager;

import java.util.concurrent.atomic.AtomicBoolean;

public final class LocationProvider extends ObserverRegistry<LocationInfo> {
   public LifecycleBus bus;
   public ResultObserver<StateEvent> lifecycleObserver;
   public Location lastLocation;
   public boolean enabled = true;
   public boolean queried = false;

   public final void addObserver(final ResultObserver<LocationInfo> observer) {
      super.addObserver(observer);
      this.post(new SessionAction() {
         public final void run() {
            Location location = LocationProvider.this.queryLastLocation();
            // A null result keeps the previous location, so observers may receive an older fix
            // rather than none.
            if (location != null) {
               LocationProvider.this.lastLocation = location;
            }

            observer.onResult(new LocationInfo(LocationProvider.this.enabled, LocationProvider.this.queried, LocationProvider.this.lastLocation));
         }
      });
   }

   @SuppressLint({"MissingPermission"})
   public final Location queryLastLocation() {
      if (!this.enabled) {
         return null;
      } else {
         if (!LocationPermissions.hasFineLocation()) {
            // The coarse location permission result is checked once and cached.
            boolean granted;
            AtomicBoolean cached = LocationPermissions.coarseGranted;
            if (cached != null) {
               granted = cached.get();
            } else {
               cached = new AtomicBoolean(LocationPermissions.isGranted("android.permission.ACCESS_COARSE_LOCATION"));
               LocationPermissions.coarseGranted = cached;
               granted = cached.get();
            }

            if (!granted) {
               this.queried = false;
               return null;
            }
         }

         String locationProvider = LocationPermissions.hasFineLocation() ? "passive" : "network";
         this.queried = true;
         LocationManager locationManager = (LocationManager)AppContext.context.getSystemService("location");
         return locationManager != null ? locationManager.getLastKnownLocation(locationProvider) : null;
      }
   }

   public LocationProvider(LifecycleBus bus) {
      super("LocationProvider");
      // Created before the subscription below, so the bus receives a ready observer.
      this.lifecycleObserver = new ResultObserver<StateEvent>() {
         public final void onResult(StateEvent event) {
            // Only foreground events cause a query; other states are ignored.
            if (event.state == ReportState.FOREGROUND) {
               Location location = LocationProvider.this.queryLastLocation();
               if (location != null) {
                  LocationProvider.this.lastLocation = location;
               }

               LocationInfo info = new LocationInfo(LocationProvider.this.enabled, LocationProvider.this.queried, LocationProvider.this.lastLocation);
               LocationProvider.this.post(new LocationBroadcast(LocationProvider.this, info));
            }

         }
      };
      this.bus = bus;
      this.bus.subscribe(this.lifecycleObserver);
   }
}
