/*
 * An analytics event tied to the given sink whose summary type is always EVENTS_SUMMARY.
 */
package dalvivan.me.lightbookkeeping;

public final class EventsSummaryPage extends BaseEvent {
    public EventsSummaryPage(AnalyticsEventSink analyticsEventSink) {
        super(analyticsEventSink);
    }

    @Override
    public final EventType getSummaryType() {
        return EventType.EVENTS_SUMMARY;
    }
}
