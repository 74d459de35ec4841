package dalvivan.me.lightbookkeeping;

/** One theme of the theme list: its id (1 to 8), its name and the colour resource of its preview. */
public final class ThemeItem {
    public final int themeId;
    public final String title;
    public final int colorRes;

    public ThemeItem(int themeId, String title, int colorRes) {
        this.themeId = themeId;
        this.title = title;
        this.colorRes = colorRes;
    }
}
