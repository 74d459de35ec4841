package dalvivan.me.lightbookkeeping;

import dalvivan.me.base.core.AppPreferences;

/** Shared pieces of the pages: the settings store, made by its first user and kept here. */
public final class ViewUtils {
    public static AppPreferences appPreferences;

    private ViewUtils() {
    }
}
