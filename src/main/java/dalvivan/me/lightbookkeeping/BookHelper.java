package dalvivan.me.lightbookkeeping;

/**
 * The account book that the app currently shows.
 */
public final class BookHelper {
    private BookHelper() {
    }

    public static int getCurrentBookId() {
        return AppSettings.getCurrentBookId2();
    }
}
