/*
 * Gathers a validation result, an API key and device details into one ListItem and hands it to its
 * own observers. The constructor subscribes a result listener to the event bus and a config
 * listener to the settings. A result goes through ResultListener and ResultRunnable, which store
 * it in pendingResult and call publishIfReady. Any settings event calls publishIfReady directly.
 * Publishing happens only once both a non-empty apiKey and a pendingResult are present, so the two
 * sources may arrive in either order.
 */
package dalvivan.me.lightbookkeeping;

import android.content.Context;
import android.text.TextUtils;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;

public final class FlurryConfigProvider extends ObserverRegistry<ListItem> {
    public FlurryConfigProvider(ResultProvider eventBus, StateProvider settings) {
        super("FlurryProvider");
        resultListener = new ResultListener(this);
        // The event itself is ignored; any settings change just retries publishing.
        configListener = (StateEvent e) -> publishIfReady(this);
        this.eventBus = eventBus;
        eventBus.subscribe(resultListener);
        this.settings = settings;
        settings.subscribe(configListener);
    }

    public enum PlayServicesStatus {
        UNAVAILABLE(-2), UNKNOWN(-1), SUCCESS(0), SERVICE_MISSING(1), SERVICE_UPDATING(2),
        SERVICE_VERSION_UPDATE_REQUIRED(3), SERVICE_DISABLED(4), SERVICE_INVALID(5);

        /**
         * This is the enum's own numbering; getPlayServicesStatus maps the library codes by switch
         * case, so code need not equal the ConnectionResult values.
         */
        public int code;
        PlayServicesStatus(int code) {
            this.code = code;
        }
    }

    /**
     * Returns without posting while either input is missing; once both are present, each call
     * posts a fresh ListenerDispatchTask, so repeated triggers publish repeatedly.
     */
    public static void publishIfReady(FlurryConfigProvider provider) {
        if (!TextUtils.isEmpty(provider.apiKey) && provider.pendingResult != null) {
            ListItem config = new ListItem(StringCache.getInstance().resolveName(), provider.secure,
                    getPlayServicesStatus(), provider.pendingResult);
            provider.post(new ListenerDispatchTask(provider, config));
        }
    }

    /**
     * Never returns UNKNOWN; any library code outside the six handled cases becomes UNAVAILABLE.
     */
    public static PlayServicesStatus getPlayServicesStatus() {
        Context context = AppContextHolder.appContext;
        try {
            GoogleApiAvailability availability = GoogleApiAvailability.getInstance();
            int code = availability.isGooglePlayServicesAvailable(context);
            switch (code) {
                case ConnectionResult.SUCCESS:
                    return PlayServicesStatus.SUCCESS;
                case ConnectionResult.SERVICE_MISSING:
                    return PlayServicesStatus.SERVICE_MISSING;
                case ConnectionResult.SERVICE_UPDATING:
                    return PlayServicesStatus.SERVICE_UPDATING;
                case ConnectionResult.SERVICE_VERSION_UPDATE_REQUIRED:
                    return PlayServicesStatus.SERVICE_VERSION_UPDATE_REQUIRED;
                case ConnectionResult.SERVICE_INVALID:
                    return PlayServicesStatus.SERVICE_INVALID;
                case ConnectionResult.SERVICE_DISABLED:
                    return PlayServicesStatus.SERVICE_DISABLED;
                default:
                    return PlayServicesStatus.UNAVAILABLE;
            }
        } catch (NoClassDefFoundError | Exception e) {
            return PlayServicesStatus.UNAVAILABLE;
        }
    }

    public Callback2<StateEvent> configListener;
    public Callback2<ValidationResult> resultListener;
    /**
     * Written by ResultRunnable; stays null until the first validation result arrives.
     */
    public ValidationResult pendingResult;
    public StateProvider settings;
    public ResultProvider eventBus;
    public String apiKey;
    public boolean secure = false;
}
