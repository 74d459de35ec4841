/*
 * Event fetcher whose getSource reports EventType.REFERRER; the sink is passed unchanged to
 * BaseEventFetcher.
 */
package dalvivan.me.lightbookkeeping;

public final class ReferrerFetcher extends BaseEventFetcher {

public ReferrerFetcher(AnalyticsEventSink analyticsEventSink) {
super(analyticsEventSink);
}

@Override
public final EventType getSource() {
return EventType.REFERRER;
}
}
