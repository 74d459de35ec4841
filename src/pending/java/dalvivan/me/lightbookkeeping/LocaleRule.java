/*
 * Rule subclass that wraps a locale filter and reports the LOCALE event type.
 */
package dalvivan.me.lightbookkeeping;

public final class LocaleRule extends RuleBase {

    public LocaleRule(LocaleFilter condition) {
        super(condition);
    }

    @Override
    public final EventType getType() {
        return EventType.LOCALE;
    }
}
