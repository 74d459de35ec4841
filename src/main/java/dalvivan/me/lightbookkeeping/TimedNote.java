/*
 * Holds a note text with an epoch-millisecond time and prints it as one line: the formatted time,
 * a colon and a space, the text, then a newline.
 */
package dalvivan.me.lightbookkeeping;

import java.text.SimpleDateFormat;
import java.util.Locale;

public final class TimedNote {

    /**
     * Shared by every instance; the Z adds a numeric zone offset.
     */
    public static SimpleDateFormat dateFormat =
            new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.US);

    public String text;
    public long timeMillis;


    public TimedNote(String text, long timeMillis) {
        this.text = text;
        this.timeMillis = timeMillis;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        String timeStr =
                dateFormat.format(timeMillis);

        return sb.append(timeStr).append(": ").append(text).append('\n').toString();
    }
}
