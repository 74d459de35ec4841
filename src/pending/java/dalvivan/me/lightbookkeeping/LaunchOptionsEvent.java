/*
 * Analytics event of type LAUNCH_OPTIONS, built on the event sink passed to its base class.
 */
package dalvivan.me.lightbookkeeping;

public final class LaunchOptionsEvent extends BaseAnalyticsEvent {
    public LaunchOptionsEvent(AnalyticsEventSink eventSink) {
        super(eventSink);
    }

    @Override
    public final EventType getEventType() {
        return EventType.LAUNCH_OPTIONS;
    }
}
