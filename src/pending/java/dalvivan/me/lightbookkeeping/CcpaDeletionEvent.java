/*
 * Analytics event whose type is always CCPA_DELETION; the sink is handed unchanged to the
 * AnalyticsEvent constructor.
 */
package dalvivan.me.lightbookkeeping;

final public class CcpaDeletionEvent extends AnalyticsEvent {
    @Override
    public final EventType getType() {
        return EventType.CCPA_DELETION;
    }

    public CcpaDeletionEvent(AnalyticsEventSink eventsSink) {
        super(eventsSink);
    }
}
