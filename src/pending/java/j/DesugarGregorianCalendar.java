/*
 * Converts a GregorianCalendar's millisecond time to an Instant and builds a ZonedDateTime from
 * it, with a zone derived from the calendar's time zone.
 */
package j$.util;

import j$.time.Instant;
import j$.time.ZoneId;
import j$.time.ZonedDateTime;
import j$.time.b;

import java.util.GregorianCalendar;
import java.util.Objects;

public final class DesugarGregorianCalendar {
    public static ZonedDateTime toZonedDateTime(GregorianCalendar gregorianCalendar) {
        long timeInMillis = gregorianCalendar.getTimeInMillis();
        Instant staticInstant = Instant.c;
        long millisPerSecond = 1000;
        // Floor division keeps the nanos non-negative before the epoch: -1500 ms gives second -2
        // plus 500,000,000 nanos.
        Instant instant = Instant.u(Math.floorDiv(timeInMillis, millisPerSecond), (int) Math.floorMod(timeInMillis, millisPerSecond) * 1000000);
        ZoneId zone = b.c(gregorianCalendar.getTimeZone());
        Objects.requireNonNull(instant, "instant");
        return ZonedDateTime.u(instant.a, instant.b, zone);
    }
}
