/*
 * Tab entry that supplies only a title, which the constructor requires to be non-null; both icon
 * getters return 0.
 */
package dalvivan.me.lightbookkeeping;

import com.flyco.tablayout.listener.CustomTabEntity;

public final class TabTitleItem implements CustomTabEntity {
    public final String title;

    public TabTitleItem(String tabTitle) {
        NullChecks.checkParameterNotNull(tabTitle, "tabTitle");
        this.title = tabTitle;
    }

    @Override
    public String getTabTitle() {
        return this.title;
    }

    // A title-only tab: no icons.
    @Override
    public int getTabSelectedIcon() {
        return 0;
    }

    @Override
    public int getTabUnselectedIcon() {
        return 0;
    }
}
