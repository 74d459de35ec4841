package dalvivan.me.lightbookkeeping;

/** Title helpers for the screens under BaseActivity's title bar. */
public final class ActivityExtensions {
    private ActivityExtensions() {
    }

    /** Shows titleRes in the title bar (title and mask are unused). */
    public static void setPageTitle(BaseActivity activity, int titleRes, CharSequence title, int mask, Object unused) {
        activity.setActivityTitle(titleRes);
    }
}
