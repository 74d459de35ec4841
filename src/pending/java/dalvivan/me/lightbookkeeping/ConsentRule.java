/*
 * Rule subclass that wraps an analytics event sink and reports the CONSENT event type.
 */
package dalvivan.me.lightbookkeeping;

public final class ConsentRule extends RuleBase {
    public ConsentRule(AnalyticsEventSink condition) {
        super(condition);
    }

    @Override
    public final EventType getType() {
        return EventType.CONSENT;
    }
}
