/*
 * A BaseProperty built from PropertyData whose getType always reports EventType.REPORTED_ID.
 */
package dalvivan.me.lightbookkeeping;

public final class ReportedIdProperty extends BaseProperty {
    public ReportedIdProperty(PropertyData propertyData) {
        super(propertyData);
    }

    @Override
    public final EventType getType() {
        return EventType.REPORTED_ID;
    }
}
