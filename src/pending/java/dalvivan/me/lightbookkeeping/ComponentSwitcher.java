/*
 * Turns an app component on or off at runtime through the package manager and logs the outcome at
 * debug level, whether it worked or not.
 */
package dalvivan.me.lightbookkeeping;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;

public class ComponentSwitcher {
    public static final String TAG = WorkLogger.createTag("PackageManagerHelper");

    public static void setComponentEnabled(
            Context context,
            Class<?> componentClass,
            boolean enabled
    ) {
        try {
            // DONT_KILL_APP keeps the running app process alive while the component's state
            // changes.
            context.getPackageManager().setComponentEnabledSetting(
                    new ComponentName(context, componentClass.getName()),
                    enabled ?
                            PackageManager.COMPONENT_ENABLED_STATE_ENABLED :
                            PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                    PackageManager.DONT_KILL_APP
            );
            WorkLogger.getInstance().debug(TAG, String.format("%s %s", componentClass.getName(), enabled ? "enabled" : "disabled"));
        } catch (Exception e) {
            // Any failure is logged and swallowed, so callers get no signal that the state was
            // left unchanged.
            WorkLogger.getInstance().debug(
                    TAG,
                    String.format("%s could not be %s", componentClass.getName(), enabled ? "enabled" : "disabled"),
                    e
            );
        }
    }
}
