package dalvivan.me.lightbookkeeping;

/** Whether the user swapped the income and expense colours. */
public final class ColorPreferences {
    private ColorPreferences() {
    }

    public static boolean isColorReversed() {
        return AppSettings.isExpenseGreenIncomeRed2();
    }
}
