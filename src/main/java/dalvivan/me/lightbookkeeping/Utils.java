package dalvivan.me.lightbookkeeping;

import java.util.Locale;

/** Number texts of the statistics lists. */
public final class Utils {
    private Utils() {
    }

    /** A share in percent, with two decimals or none. */
    public static String formatPercent(float ratio, boolean withDecimals) {
        return String.format(Locale.getDefault(), withDecimals ? "%.2f" : "%.0f", ratio);
    }
}
