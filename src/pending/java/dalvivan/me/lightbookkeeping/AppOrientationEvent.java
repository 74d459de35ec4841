/*
 * Keeps the last nonzero orientation in a shared static field and dispatches an
 * AppOrientationEvent through ServiceLocator2 each time that value changes. Repeated calls with
 * the same value send nothing.
 */
package dalvivan.me.lightbookkeeping;

public final class AppOrientationEvent extends BaseEvent {
    /**
     * Starts at 0, so the first nonzero value passed to setOrientation always triggers a dispatch.
     */
    public static int orientation;

    @Override
    public final EventType getType() {
        return EventType.APP_ORIENTATION;
    }

    public AppOrientationEvent(AnalyticsEventSink analyticsEventSink) {
        super(analyticsEventSink);
    }

    // Dispatches an event only when the orientation is set and has changed
    public static void setOrientation(int newOrientation) {
        // Zero is ignored and never stored, so the last real orientation is kept.
        if (newOrientation == 0) {
            return;
        }
        if (orientation != newOrientation) {
            orientation = newOrientation;
            AppOrientationEvent appOrientationEvent = new AppOrientationEvent(new OrientationInfo(newOrientation));
            ServiceLocator2.getInstance().dispatchEvent(appOrientationEvent);
        }
    }
}
