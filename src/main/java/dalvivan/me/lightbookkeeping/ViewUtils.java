package dalvivan.me.lightbookkeeping;

import dalvivan.me.base.core.AppPreferences;

/** Shared pieces of the pages: the settings store, made by its first user and kept here. */
public final class ViewUtils {
    public static AppPreferences appPreferences;

    private ViewUtils() {
    }

    public static void setVisible(android.view.View view, boolean visible) {
        view.setVisibility(visible ? android.view.View.VISIBLE : android.view.View.GONE);
    }

    public static void show(android.view.View view) {
        view.setVisibility(android.view.View.VISIBLE);
    }

    public static void hide(android.view.View view) {
        view.setVisibility(android.view.View.GONE);
    }

    /** Turns a view on or off; an off view is drawn half transparent. */
    public static void setEnabled(android.view.View view, boolean enabled) {
        view.setEnabled(enabled);
        view.setAlpha(enabled ? 1f : 0.5f);
    }
}
