/*
 * Works out whether the app runs as an instant app and posts a ValidationResult to its observers.
 * The constructor registers an ActivityStateListener on the dispatcher so that the name of the
 * first created activity is captured. checkInstantApp posts the detection work. Both paths call
 * publishState, so observers can receive a result from either one, depending on which finishes
 * first and on the flag at that moment.
 */
package dalvivan.me.lightbookkeeping;

import android.content.Context;
import android.text.TextUtils;

import com.google.android.instantapps.InstantApps;

public final class InstantAppProvider extends ObserverRegistry<ValidationResult> {
    public String activityName;
    public ActivityDispatcher dispatcher;
    public boolean isInstantApp;
    public Callback2<LifecycleEvent> listener;

    public InstantAppProvider(ActivityDispatcher dispatcher2) {
        super("InstantAppProvider");
        this.listener = new ActivityStateListener(this);
        this.dispatcher = dispatcher2;
        dispatcher2.addObserver(this.listener);
    }

    public final void checkInstantApp() {
        post(new SenderTask() {
            @Override
            public final void execute() {
                Context context = ContextHolder.context;
                // Without a context, the check ends here and nothing is published.
                if (context == null) {
                    return;
                }
                try {
                    // The Instant Apps library may be missing at runtime.
                    Class.forName("com.google.android.instantapps.InstantApps");
                    InstantAppProvider.this.isInstantApp = InstantApps.isInstantApp(context);
                    String.valueOf(InstantAppProvider.this.isInstantApp);
                } catch (ClassNotFoundException e) {
                }
                // Publishing happens whether or not the library was found. A missing class leaves
                // isInstantApp at its current value, which is false unless it was set earlier.
                InstantAppProvider.publishState(InstantAppProvider.this);
            }
        });
    }

    /** Publishes the state; an instant app waits until its activity name is known. */
    public static void publishState(InstantAppProvider provider) {
        String activityName2 = null;
        // For an instant app whose activity name is still null, nothing is posted.
        // ActivityCreatedTask calls this again once the name is set.
        if (provider.isInstantApp) {
            if (TextUtils.isEmpty(null)) {
                activityName2 = provider.activityName;
            }
            if (activityName2 == null) {
                return;
            }
        }
        // TextUtils.isEmpty(null) is true, so the result carries the activity name only for an
        // instant app and null otherwise.
        ValidationResult result = new ValidationResult(provider.isInstantApp, (!provider.isInstantApp || !TextUtils.isEmpty(null)) ? null : provider.activityName);
        provider.post(new ListenerDispatchTask(provider, result));
    }
}
