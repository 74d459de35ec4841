/*
 * Analytics event that sends to the given sink and always reports the DEVICE_PROPERTIES category.
 */
package dalvivan.me.lightbookkeeping;

public final class DevicePropertiesItem extends AnalyticsEvent {
    public DevicePropertiesItem(AnalyticsEventSink sink) {
        super(sink);
    }

    @Override
    public final EventType getCategory() {
        return EventType.DEVICE_PROPERTIES;
    }
}
