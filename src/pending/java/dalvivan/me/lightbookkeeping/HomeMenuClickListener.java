/*
 * Turns a click on the toolbar's navigation view into a home menu-item selection sent to the
 * owner's window callback. The menu item is built once, with id android.R.id.home and the owner's
 * title.
 */
package dalvivan.me.lightbookkeeping;

import android.view.View;
import android.view.Window;

public class HomeMenuClickListener implements View.OnClickListener {
    public final SimpleMenuItem homeMenuItem;
    public final ToolbarWrapper owner;

    public HomeMenuClickListener(ToolbarWrapper toolbarWrapper) {
        this.owner = toolbarWrapper;
        this.homeMenuItem = new SimpleMenuItem(this.owner.toolbar.getContext(), 0, android.R.id.home, 0, this.owner.title);
    }

    @Override
    public void onClick(View view) {
        Window.Callback callback = this.owner.windowCallback;
        // Dispatch needs both a callback and a prepared menu; clicks made before that are dropped.
        if (callback != null && this.owner.menuPrepared) {
            callback.onMenuItemSelected(0, this.homeMenuItem);
        }
    }
}
