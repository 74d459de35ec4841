/*
 * A ContentObserver whose one shared instance, built in Holder on the main looper, tells each
 * NavigationBarListener whether the navigation bar is visible. On each change it reads the system
 * setting navigationbar_is_min and reports visible when that value is 0. The application and
 * listeners fields must be assigned by callers, and onChange does nothing until the application
 * has a content resolver and the listener list is non-empty.
 */
package dalvivan.me.lightbookkeeping;

import android.app.Application;
import android.content.Context;
import android.database.ContentObserver;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;

import java.util.ArrayList;

public final class NavBarObserver extends ContentObserver {
    public static final int NAV_BAR_DEFAULT;
    public ArrayList<NavigationBarListener> listeners;
    public Application application;
    public Boolean isRegistered;

    static {
        NAV_BAR_DEFAULT = 0;
    }

    @Override
    public final void onChange(boolean selfChange) {
        super.onChange(selfChange);
        Context context = this.application;
        if (context != null && context.getContentResolver() != null) {
            ArrayList<NavigationBarListener> list = listeners;
            if (list != null && !list.isEmpty()) {
                // An unset setting reads as 0, so listeners hear true; a value of 1 means
                // minimized, so they get false.
                int minimized = Settings.System.getInt(this.application.getContentResolver(), "navigationbar_is_min", 0);
                for (NavigationBarListener listener : listeners) {
                    listener.onVisibilityChanged(minimized == 0);
                }
            }
        }
    }

    public NavBarObserver(Handler handler) {
        super(handler);
    }

    /**
     * The instance is built when Holder is first accessed, and its handler runs change callbacks
     * on the main thread.
     */
    public static final class Holder {
        public static final NavBarObserver INSTANCE;

        static {
            NavBarObserver observer = new NavBarObserver(new Handler(Looper.getMainLooper()));
            // isRegistered starts as FALSE rather than null.
            observer.isRegistered = Boolean.FALSE;
            INSTANCE = observer;
        }
    }
}
