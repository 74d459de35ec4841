/*
 * Shared locale with empty language and country, equal to Locale.ROOT.
 */
package dalvivan.me.lightbookkeeping;

import java.util.Locale;

public final class LocaleRoot {
    public static final Locale ROOT = new Locale("", "");
}
