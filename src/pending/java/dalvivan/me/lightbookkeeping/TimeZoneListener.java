/*
 * Turns a reported time-zone identifier into a service event and dispatches it through the shared
 * service locator.
 */
package dalvivan.me.lightbookkeeping;

public final class TimeZoneListener implements Callback2 {
    @Override
    public final void onResult(Object result) {
        // The result must be a String or this cast fails.
        String zoneId = (String) result;
        TimeZoneEvent event = new TimeZoneEvent(zoneId);
        TimeZoneServiceEvent serviceEvent = new TimeZoneServiceEvent(event);
        ServiceLocator2.getInstance().dispatchEvent(serviceEvent);
        // The built tag is not used further
        "TimeZoneProvider".concat(String.valueOf(zoneId));
    }
}
