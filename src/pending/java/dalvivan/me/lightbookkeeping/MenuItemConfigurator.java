/*
 * Configures one MenuItem from values fixed at construction: its title, whether it can be checked,
 * and whether it is checked. The menuHelper's context is used only to resolve a title resource
 * when no text title was given.
 */
package dalvivan.me.lightbookkeeping;

import android.view.MenuItem;

public final class MenuItemConfigurator implements ValueCallback {
    public final CharSequence title;
    public final Integer titleResId;
    public final MenuHelper menuHelper;
    public final boolean checkable;
    public final boolean checked;

    public MenuItemConfigurator(CharSequence title, Integer titleResId, MenuHelper menuHelper, boolean checkable, boolean checked) {
        this.title = title;
        this.titleResId = titleResId;
        this.menuHelper = menuHelper;
        this.checkable = checkable;
        this.checked = checked;
    }

    @Override
    public final Object invoke(Object obj) {
        MenuItem item = (MenuItem) obj;
        Intrinsics.checkNotNullParameter(item, "menuItem");
        CharSequence title = this.title;
        // Example: with title null and titleResId set, the string is resolved through
        // menuHelper.context; with a non-null title, titleResId is ignored.
        if (title == null) {
            // Fall back to the resource title, or an empty one if none is given
            Integer titleResId = this.titleResId;
            if (titleResId != null) {
                title = menuHelper.context.getString(titleResId.intValue());
            } else {
                title = "";
            }
            Intrinsics.checkNotNull(title);
        }
        item.setTitle(title);
        boolean checkable = this.checkable;
        item.setCheckable(checkable);
        // The checked flag is applied only to checkable items, so the checked value has no effect
        // on an item that cannot be checked.
        if (checkable) {
            item.setChecked(checked);
        }
        return Unit.INSTANCE;
    }
}
