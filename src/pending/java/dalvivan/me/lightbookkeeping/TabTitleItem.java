package dalvivan.me.lightbookkeeping;

public final class TabTitleItem implements TabTitleEntity {
    public final String title;

    public TabTitleItem(String tabTitle) {
        // A null title fails the shared check before it is stored.
        NullChecks.checkParameterNotNull(tabTitle, "tabTitle");
        this.title = tabTitle;
    }

    @Override
    public String getTabTitle() {
        return this.title;
    }
}
