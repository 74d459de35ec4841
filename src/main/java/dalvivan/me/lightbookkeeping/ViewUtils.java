package dalvivan.me.lightbookkeeping;

import dalvivan.me.base.core.AppPreferences;

/** Shared pieces of the pages: the settings store, made by its first user and kept here. */
public final class ViewUtils {
    public static AppPreferences appPreferences;

    private ViewUtils() {
    }

    /** Turns a view on or off; an off view is drawn half transparent. */
    public static void setEnabled(android.view.View view, boolean enabled) {
        view.setEnabled(enabled);
        view.setAlpha(enabled ? 1f : 0.5f);
    }
}
